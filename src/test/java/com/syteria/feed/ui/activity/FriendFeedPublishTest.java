package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.album.AlbumRun;
import com.syteria.common.business.thread.QzoneBaseThread;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;
import com.syteria.module.feedcomponent.ui.FeedAttachView;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.syteria.setting.Shown;
import com.tencent.common.app.BaseApplicationImpl;
import cooperation.qzone.LbsDataV2;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import server.Post;
import server.Posts;

/**
 * The friends' feed and its publishing: the publish panel (beside the queue's icon), a mood sent
 * after the feed opened and a mood's local row with its place.
 */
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

    /**
     * A mood sent with the place the picker gave back for the shooting spot: the row the feed draws
     * at once (the mood waits offline, so the row stays the local one) names the place.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aMoodWithAPlaceShowsThePlaceInItsLocalRow() throws Exception {
        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        QZonePublishMoodActivity mood = Robolectric.buildActivity(QZonePublishMoodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class)).setup().get();
        Tap.tap(mood.findViewById(2131304038)); // the place row opens the picker
        LbsDataV2.PoiInfo pier = new LbsDataV2.PoiInfo();
        pier.poiId = "88";
        pier.poiName = pier.name = "Harbour Pier " + System.nanoTime();
        shadowOf(mood).receiveResult(shadowOf(mood).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra(QZoneMoodSelectLocation.EXTRA_SELECT_POI, pier)
                .putExtra(QZoneMoodSelectLocation.EXTRA_HAS_SHOOT_INFO, true));
        mood.contentEditText.setText("at the pier " + System.nanoTime());
        offline(() -> {
            Tap.tap(mood.getRightButton());
            // The row's line under the text: the shooting place (its name and the spot's address, none here).
            FeedRun.await(() -> FeedRun.drawn(launcher, FeedAttachView.class).contains(pier.poiName + " "));
        });
    }

    /**
     * With a mood waiting in the publish queue the title bar shows the queue's icon beside the
     * publish button: a touch at the button's centre opens the panel, a tap on the icon the queue.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the button's word as wide as it draws
    public void withTasksQueuedATouchAtThePublishButtonsCentreOpensThePanel() throws Exception {
        QZonePublishMoodActivity mood = Robolectric.buildActivity(QZonePublishMoodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class)).setup().get();
        mood.contentEditText.setText("waiting " + System.nanoTime());
        offline(() -> {
            Tap.tap(mood.getRightButton());
            QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
            View[] icon = new View[1];
            FeedRun.await(() -> {
                Object box = ReflectionHelpers.getField(launcher, "publishBox");
                icon[0] = box != null ? ReflectionHelpers.getField(box, "iconView") : null;
                return icon[0] != null && icon[0].isShown();
            });
            View button = launcher.findViewById(R.id.loading_view_stub);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            float x = at[0] + button.getWidth() / 2f;
            float y = at[1] + button.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            launcher.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            launcher.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            FeedRun.step();
            assertTrue(Shown.shows(launcher.getWindow().getDecorView(), "视频"));
            while (shadowOf(launcher).getNextStartedActivity() != null) {
                // what the screen started before the icon's tap
            }
            Tap.tap(icon[0]);
            assertEquals(QZonePublishQueueAcitvity.class.getName(),
                    shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        });
    }

    /** Runs work with no network (a mood sent then waits in the publish queue), the network back afterwards. */
    private static void offline(Work work) throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            work.run();
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }

    private interface Work {
        void run() throws Exception;
    }
}
