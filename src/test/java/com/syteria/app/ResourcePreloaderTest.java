/*
 * Registers the preloader singleton as an event-center observer and sends it the preload intent as
 * event 3 from a source named Runtime. It counts the friend-feed requests that the SentTasks rule
 * captures. Because the fetch may finish off the main thread, each wait alternates 100 ms of
 * looper time with a short real sleep. The @After step removes the observer so later tests do not
 * receive these events.
 */
package com.syteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.syteria.common.business.SentTasks;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.EventSource;
import com.syteria.feed.business.protocol.QZoneGetFriendFeedsRequest;
import java.time.Duration;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The runtime's friend-feed preload intent makes the preloader fetch the friend feed once. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePreloaderTest {
    /**
     * The rule collects the requests sent during the test in its tasks list, which feedFetches
     * filters.
     */
    @Rule
    public final SentTasks sent = new SentTasks();

    @After
    public void restore() {
        EventCenter.getInstance().removeObserver(ResourcePreloader.getInstance());
    }

    @Test
    public void friendFeedPreloadFetchesTheFeedOnce() throws Exception {
        ResourcePreloader.getInstance().registerObserver();
        Intent intent = new Intent("com.syteria.intent.action.PRELOAD_FRIEND_FEEDS");

        EventCenter.getInstance().sendEvent(new EventSource("Runtime"), 3, intent);
        // At most 50 rounds, each 100 ms of main-looper time plus 20 ms of real sleep, stopping
        // early once a fetch appears.
        for (int i = 0; i < 50 && feedFetches() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(1, feedFetches());
        assertTrue(ResourcePreloader.isFeedPreloaded());

        // A second preload intent finds the feed preloaded and fetches nothing more.
        EventCenter.getInstance().sendEvent(new EventSource("Runtime"), 3, intent);
        // Runs a fixed ten rounds with no early exit, because this check is that nothing more
        // arrives.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(1, feedFetches());
    }

    private long feedFetches() {
        // Counts only friend-feed requests, so other requests sent meanwhile do not change the
        // totals.
        return sent.tasks.stream().filter(t -> t.request instanceof QZoneGetFriendFeedsRequest).count();
    }
}
