/*
 * Publishes a post through FeedRun and refreshes the friends' feed to get it as the first item. It
 * then builds a new feed object that holds only that item's feed key and owner uin, and sends
 * operation 0 for it. The test waits until the server's post lists its owner in hiddenFor. A
 * second refresh must return no item with the post's text.
 */
package com.syteria.common.business.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.publish.business.EmptyPublishQueue;
import java.util.concurrent.Callable;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.Post;

/**
 * Hiding a feed (the feed's negative feedback, as the feed list sends it): the server hides it
 * for the account, and the next refresh of the friends' feed leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneWriteOperationServiceHideTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void aHiddenFeedIsLeftOutOfTheFeed() throws Exception {
        final Post post = FeedRun.publish("hidden post");
        QZoneFeedService feeds = QZoneFeedService.getInstance();
        // The post just published is expected at the head of the refresh.
        BusinessFeedData listed = FeedRun.first(FeedRun.refresh(feeds));
        assertEquals(post.text, FeedRun.text(listed));

        // Only the key and the uin are copied, so these two fields are all the operation has to
        // identify the feed.
        com.syteria.proxy.feedcomponent.model.BusinessFeedData feed = new com.syteria.proxy.feedcomponent.model.BusinessFeedData();
        feed.getFeedCommInfo().feedKey = listed.getFeedCommInfo().feedKey;
        feed.getUser().uin = listed.getUser().uin;
        QZoneWriteOperationService.getInstance().sendFeedOperation(0, feed);
        FeedRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends only once the server side has recorded the hide for the post's
                // owner.
                return post.hiddenFor.contains(post.owner);
            }
        });
        // Each refreshed item is checked, so an empty refresh also passes.
        for (Object one : FeedRun.refresh(feeds)) {
            assertFalse(post.text.equals(FeedRun.text((BusinessFeedData) one)));
        }
    }
}
