package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.album.AlbumRun;
import com.syteria.common.business.thread.QzoneBaseThread;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.setting.Shown;
import com.tencent.common.app.BaseApplicationImpl;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.Post;
import server.Posts;

/** The friends' feed and its publishing: the publish panel and a mood sent after the feed opened. */
@RunWith(RobolectricTestRunner.class)
public class FriendFeedPublishTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    /**
     * The feed opened by a new user, with no cache (its cache check on the RealTime thread running
     * once the feed is on screen, as on a busy phone), a mood sent afterwards reaches the server:
     * the RealTime thread, which the publish queue sends from, lives on.
     */
    @Test
    public void aMoodSentAfterTheFeedOpenedWithoutCacheReachesTheServer() throws Exception {
        String owner = BaseApplicationImpl.sAccount;
        AlbumRun.switchTo("20073");
        try {
            QZonePublishQueue.getInstance();
            QzoneBaseThread realTime = QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread");
            assertFalse(QZoneFeedService.getInstance().hasCache());
            CountDownLatch shown = new CountDownLatch(1);
            realTime.post(() -> {
                try {
                    shown.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Robolectric.buildActivity(QZoneFriendFeedActivity.class, launch).setup().windowFocusChanged(true);
            shown.countDown();
            CountDownLatch checked = new CountDownLatch(1);
            realTime.post(checked::countDown);
            checked.await(10, TimeUnit.SECONDS);
            assertTrue(realTime.getThread().isAlive());

            Post post = FeedRun.publish("after the first opening");
            assertEquals(post.text, Posts.get(post.id).text);
        } finally {
            AlbumRun.switchTo(owner);
        }
    }

    /** One tap on the publish button ("打开发表面板") shows the panel with its entries. */
    @Test
    public void oneTapOnThePublishButtonShowsThePanel() throws Exception {
        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        View button = launcher.findViewById(R.id.loading_view_stub);
        assertEquals("打开发表面板", button.getContentDescription().toString());
        Tap.tap(button);
        FeedRun.step();
        View panel = launcher.getWindow().getDecorView();
        for (String entry : new String[] {"视频", "说说", "照片", "链接"}) {
            assertTrue(entry, Shown.shows(panel, entry));
        }
    }
}
