package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.business.service.QZoneFeedService;

import java.util.ArrayList;
import java.util.List;

import com.syteria.publish.business.EmptyPublishQueue;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A feed list event of the screen's own service reaches the screen's list state on the UI thread;
 * a row's "more" (the screen's loadComments) merges each further page of comments into the feed.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneOtherFeedbaseActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void moreMergesEachPageOfComments() throws Exception {
        server.Post post = FeedRun.publish("many comments");
        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        BusinessFeedData listed = FeedRun.first(FeedRun.pull(launcher));
        int at = 0;
        while (launcher.getPullToRefreshListView().getRefreshableView().getItemAtPosition(at) != listed) {
            at++;
        }
        for (int i = 0; i < 23; i++) {
            launcher.sendComment("remark " + i, at, null, null, null, false, false, null, null);
            int n = i + 1;
            FeedRun.await(() -> post.comments.size() == n);
        }
        QZoneFeedService service = QZoneFeedService.getInstance();
        for (int merged : new int[] {20, 23}) {
            // What loadComments asks: 20 comments after the page merged before; its answer comes to the
            // handler once merged (the loading flag drops before the merge, on the answer's thread).
            List<Object> answers = new ArrayList<Object>();
            Handler answered = new Handler(Looper.getMainLooper(), message -> answers.add(message.obj));
            service.requestFeedDetail(listed.getUser().uin, listed.getFeedCommInfo().appId, listed.getIdInfo().cellId,
                    listed.getIdInfo().subId, listed.getAllCommentData().attachInfo, 20, listed.getOperationInfo().busiParam,
                    0, listed, answered);
            FeedRun.await(() -> !answers.isEmpty() && answered != null); // the task holds its handler weakly
            assertFalse(listed.getAllCommentData().loading);
            assertEquals(merged, listed.getAllCommentData().cellCommentInfo.comments.size());
        }
        assertEquals("remark 22", ((com.syteria.proxy.feedcomponent.model.Comment) listed.getAllCommentData().cellCommentInfo.comments.get(22)).content);
    }

    @Test
    public void feedListEventsOfItsServiceShowOrHideTheEmptyView() {
        QZoneOtherFeedbaseActivity activity = Robolectric.buildActivity(QZoneOtherFeedbaseActivity.class).get();
        activity.feedService = new QZoneFeedService("key_other_feed_test", 0);
        activity.emptyView = new View(activity);
        activity.reqType = QZoneOtherFeedbaseActivity.TYPE_REFRESH;
        List<BusinessFeedData> feeds = new ArrayList<BusinessFeedData>();
        feeds.add(new BusinessFeedData());

        activity.onEvent(activity.feedService, 26, feeds, Integer.valueOf(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.emptyView.getVisibility());

        // Another sender's list, and a load-more answer while refreshing, leave the screen as it is.
        activity.onEvent(new Object(), 26, new ArrayList<BusinessFeedData>(), Integer.valueOf(1));
        activity.onEvent(activity.feedService, 26, new ArrayList<BusinessFeedData>(), Integer.valueOf(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.emptyView.getVisibility());

        activity.onEvent(activity.feedService, 26, new ArrayList<BusinessFeedData>(), Integer.valueOf(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }
}
