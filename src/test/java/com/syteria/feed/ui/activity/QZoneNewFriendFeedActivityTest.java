package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import com.syteria.publish.business.EmptyPublishQueue;
import java.util.List;
import java.util.concurrent.Callable;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.Post;

/**
 * The new friends' feed screen comes up and lists, from the server replacement, the newest mood first.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneNewFriendFeedActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void startingListsTheNewestMood() throws Exception {
        final Post post = FeedRun.publish("new friends");
        final QZoneNewFriendFeedActivity activity = Robolectric.buildActivity(QZoneNewFriendFeedActivity.class, new Intent()).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals("新朋友动态", activity.getTitleText());

        FeedRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<?> feeds = FeedRun.shown(activity);
                return post.text.equals(FeedRun.text(FeedRun.first(feeds)));
            }
        });
    }
}
