package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.feed.business.protocol.QZoneGetFriendFeedsRequest;
import com.syteria.feed.business.service.QZoneFeedService;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.NewFriendFeedRefreshTask;

/** The new-friends feed screen's refresh task asks the new-friend feed service for the newest feeds. */
@RunWith(RobolectricTestRunner.class)
public class QZoneNewFriendFeedActivityTest {
    private final QZoneBusinessLooper looper = QZoneBusinessLooper.getInstance();
    private final Handler businessHandler = looper.handler;

    @After
    public void restore() {
        looper.handler = businessHandler;
    }

    @Test
    public void refreshTaskAsksTheNewFriendServiceForFeeds() throws Exception {
        final List<QZoneTask> sent = new ArrayList<QZoneTask>();
        looper.handler = new Handler(Looper.getMainLooper(),
                m -> ((QZoneTask) m.obj).request instanceof QZoneGetFriendFeedsRequest && sent.add((QZoneTask) m.obj));
        QZoneNewFriendFeedActivity activity = Robolectric.buildActivity(QZoneNewFriendFeedActivity.class).get();

        // As onCreate does outside hot mode: the screen follows the network state, takes the
        // new-friend feed service, then posts this task.
        activity.setNetworkListening(true);
        Field service = QZoneNewFriendFeedActivity.class.getDeclaredField("feedService");
        service.setAccessible(true);
        service.set(activity, QZoneFeedService.getNewFriendFeedService());
        new NewFriendFeedRefreshTask(activity).run();
        for (int i = 0; i < 50 && sent.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            shadowOf(QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").getLooper()).idle();
        }
        assertEquals(1, sent.size());
        assertSame(QZoneFeedService.getNewFriendFeedService(), sent.get(0).listener);
    }
}
