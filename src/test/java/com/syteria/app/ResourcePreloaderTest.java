package com.syteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.EventSource;
import com.syteria.feed.business.protocol.QZoneGetFriendFeedsRequest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The runtime's friend-feed preload intent makes the preloader fetch the friend feed once. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePreloaderTest {
    private final QZoneBusinessLooper looper = QZoneBusinessLooper.getInstance();
    private final Handler businessHandler = looper.handler;

    @After
    public void restore() {
        looper.handler = businessHandler;
        EventCenter.getInstance().removeObserver(ResourcePreloader.getInstance());
    }

    @Test
    public void friendFeedPreloadFetchesTheFeedOnce() throws Exception {
        final List<QZoneTask> sent = new ArrayList<QZoneTask>();
        looper.handler = new Handler(Looper.getMainLooper(),
                m -> ((QZoneTask) m.obj).request instanceof QZoneGetFriendFeedsRequest && sent.add((QZoneTask) m.obj));
        ResourcePreloader.getInstance().registerObserver();
        Intent intent = new Intent("com.syteria.intent.action.PRELOAD_FRIEND_FEEDS");

        EventCenter.getInstance().sendEvent(new EventSource("Runtime"), 3, intent);
        for (int i = 0; i < 50 && sent.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(1, sent.size());
        assertTrue(ResourcePreloader.isFeedPreloaded());

        // A second preload intent finds the feed preloaded and fetches nothing more.
        EventCenter.getInstance().sendEvent(new EventSource("Runtime"), 3, intent);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(1, sent.size());
    }
}
