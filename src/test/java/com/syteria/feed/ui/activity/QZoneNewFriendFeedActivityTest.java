/*
 * Publishes a mood, then opens the new friends' feed screen with an empty intent. It checks that
 * the screen did not finish and shows its title, then polls until the drawn list holds the mood's
 * text.
 */
package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import com.syteria.publish.business.EmptyPublishQueue;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.Post;

/**
 * The new friends' feed screen comes up and draws, from the server replacement, the mood posted.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneNewFriendFeedActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void startingListsTheNewestMood() throws Exception {
        final Post post = FeedRun.publish("new friends");
        // FeedRun.touchMode runs before the build, so it applies to the screen from its creation.
        FeedRun.touchMode();
        final QZoneNewFriendFeedActivity activity = Robolectric.buildActivity(QZoneNewFriendFeedActivity.class, new Intent()).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals("新朋友动态", activity.getTitleText());

        // The list fills after setup, so the check waits rather than asserting once.
        FeedRun.await(() -> FeedRun.drawn(activity).contains(post.text));
    }
}
