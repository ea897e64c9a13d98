/*
 * Publishes a mood, builds the special-care screen, and checks its title, its one list header and
 * that it uses the shared QZoneFeedService instance. It then polls the application's sent
 * broadcasts for the unread-clearing action. It checks that broadcast's type extra, and that the
 * service's first current feed is the mood.
 */
package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.publish.business.EmptyPublishQueue;
import java.util.concurrent.Callable;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.Post;

/**
 * The special-care feed, opened from its banner, comes up with its header, refreshes through the
 * shared feed service from the server replacement (the newest mood first) and, once loaded, clears
 * its unread count.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneSpecialActiveFeedsActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void startingLoadsTheFeedsAndClearsTheUnreadCount() throws Exception {
        Post post = FeedRun.publish("special care");
        QZoneSpecialActiveFeedsActivity activity =
                Robolectric.buildActivity(QZoneSpecialActiveFeedsActivity.class, new Intent()).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals("特别关心", activity.getTitleText());
        assertEquals(1, activity.getPullToRefreshListView().getRefreshableView().getHeaderViewsCount());
        // assertSame requires the very singleton, since the getCurrentFeeds check at the end reads
        // from that same instance.
        assertSame(QZoneFeedService.getInstance(), activity.getBaseFeedService());

        // The broadcast comes after loading, so the test polls for it. cleared is called again
        // after the wait to read the extra.
        FeedRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cleared() != null;
            }
        });
        // The default of 0 means a missing extra fails the check, as would any type but 2.
        assertEquals(2, cleared().getIntExtra("clean_unread_feed_type", 0));
        assertEquals(post.text, FeedRun.text(FeedRun.first(QZoneFeedService.getInstance().getCurrentFeeds())));
    }

    /** The broadcast that cleared the unread count, or null. */
    private static Intent cleared() {
        // getBroadcastIntents keeps each broadcast sent during the test, so the loop returns the
        // first with the unread-clearing action.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.tencent.qzone.cleanunreadcount".equals(intent.getAction())) {
                return intent;
            }
        }
        // Returning null keeps the await polling until the broadcast appears.
        return null;
    }
}
