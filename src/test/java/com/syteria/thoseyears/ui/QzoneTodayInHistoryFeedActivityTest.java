package com.syteria.thoseyears.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.publish.business.EmptyPublishQueue;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.Post;

/**
 * The "today in history" feeds come up as a feed's link opens them: the title and the feed list,
 * which asks for the feeds and draws a posted mood's text in its row.
 */
@RunWith(RobolectricTestRunner.class)
public class QzoneTodayInHistoryFeedActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void feedsComeUpWithTheirList() throws Exception {
        final Post post = FeedRun.publish("today");
        FeedRun.touchMode();
        Intent open = new Intent().putExtra("isTodayInHistoryFeed", true);
        final QzoneTodayInHistoryFeedActivity activity =
                Robolectric.buildActivity(QzoneTodayInHistoryFeedActivity.class, open).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals("那年今日", activity.getTitleText());
        assertTrue(activity.getPullToRefreshListView().getRefreshableView().getAdapter() != null);
        FeedRun.await(() -> FeedRun.drawn(activity).contains(post.text));
    }
}
