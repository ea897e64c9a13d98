package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import com.syteria.Tap;
import com.syteria.album.AlbumRun;
import com.syteria.common.activities.FeedActionPanelActivity;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import org.robolectric.util.ReflectionHelpers;
import com.syteria.detail.ui.activity.QzoneDetailActivityTest;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.setting.Shown;
import com.tencent.common.app.BaseApplicationImpl;
import java.util.HashMap;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.Post;

/**
 * The "about me" list comes up as the feed's link opens it: a friend commented on my mood from
 * their feed, and the list draws the mood's row (my name as its title, the mood's text and the
 * friend's comment) and its spinner stops. A feed of it opens its detail screen, a charge feed opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneMyFeedActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    private final String host = BaseApplicationImpl.sAccount;

    @After
    public void backToTheHostAccount() {
        AlbumRun.switchTo(host);
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void listsAFriendsCommentOnMyMoodAndAFeedOpensItsDetailButAChargeFeedDoesNot() throws Exception {
        Post post = FeedRun.publish("about me");
        QZoneMyFeedActivity activity = aboutMe(post);
        ListView list = activity.getPullToRefreshListView().getRefreshableView();
        // The row's title (my name) is drawn first.
        assertTrue(QzoneDetailActivityTest.drawn(list).startsWith(host));
        // The refresh it started as it opened showed the title bar's spinner, which stops with the answer.
        FeedRun.await(() -> activity.findViewById(com.syteria.R.id.loading_stub) != null
                && !activity.findViewById(com.syteria.R.id.loading_stub).isShown());

        // What the account switches started is not this screen's doing.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        BusinessFeedData feedData = new BusinessFeedData();
        feedData.getFeedCommInfo().appId = 311;
        feedData.getUser().uin = 20002L;
        feedData.getIdInfo().cellId = "cell_9";

        activity.openFeedDetail(feedData, 0, false);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(QzoneDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(20002L, detail.getLongExtra("uin", 0L));
        assertEquals(311, detail.getIntExtra("appid", 0));
        assertEquals("cell_9", detail.getStringExtra("cellid"));

        BusinessFeedData charge = new BusinessFeedData();
        charge.getFeedCommInfo().actionType = 30;
        charge.getOperationInfo().busiParam = new HashMap();
        activity.openFeedDetail(charge, 0, false);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A tap on my mood's text shows its sheet, whose "回复" opens the comment panel on the mood. */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aTapOnMyMoodShowsItsSheetWhoseReplyOpensTheCommentPanel() throws Exception {
        Post post = FeedRun.publish("about me, replied");
        QZoneMyFeedActivity activity = aboutMe(post);
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the account switches started
        }
        Dialog sheet = StartTest.sheet(activity, post.text);
        assertTrue(Shown.shows(sheet.getWindow().getDecorView(), "查看详情"));
        Tap.tap(Shown.button(sheet.getWindow().getDecorView(), "回复"));
        FeedRun.step();

        assertFalse(sheet.isShowing());
        Intent panel = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedActionPanelActivity.class.getName(), panel.getComponent().getClassName());
    }

    /** An operation feed (action type 20) tapped in the list runs its operation: here it opens its url. */
    @Test
    public void anOperationFeedOpensItsUrl() {
        QZoneMyFeedActivity activity = Robolectric.buildActivity(QZoneMyFeedActivity.class).setup().get();
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        BusinessFeedData operation = new BusinessFeedData();
        operation.getFeedCommInfo().actionType = 20;
        operation.getOperationInfo().actionType = 22;
        operation.getOperationInfo().actionUrl = "https://example.com/op";
        activity.handleFeedClickAction(operation, 1, false);
        assertEquals("https://example.com/op", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * A friend comments on my mood from their feed; the "about me" list, opened as the feed's link
     * opens it, draws the mood's row with the comment.
     */
    private QZoneMyFeedActivity aboutMe(Post post) throws Exception {
        // A friend comments on it from the mood's row in their feed (what the comment panel hands back).
        AlbumRun.switchTo(String.valueOf(30000000L + System.nanoTime() % 1000000L));
        QZoneFriendFeedActivity feed = FeedRun.launcher().get();
        FeedRun.pull(feed);
        // The pull ends when the feed service's refresh has: wait for the list to show the mood.
        FeedRun.await(() -> FeedRun.shown(feed).stream().anyMatch(shown -> post.text.equals(FeedRun.text(shown))));
        BusinessFeedData listed = null;
        for (BusinessFeedData shown : FeedRun.shown(feed)) {
            if (post.text.equals(FeedRun.text(shown))) {
                listed = shown;
            }
        }
        ListView rows = feed.getPullToRefreshListView().getRefreshableView();
        int at = 0;
        while (rows.getItemAtPosition(at) != listed) {
            at++;
        }
        feed.sendComment("well said", at, null, null, null, false, false, null, null);
        FeedRun.await(() -> post.comments.size() == 1);
        AlbumRun.switchTo(host);

        FeedRun.touchMode();
        Intent open = new Intent().putExtra("refer", "getActiveFeeds");
        QZoneMyFeedActivity activity =
                Robolectric.buildActivity(QZoneMyFeedActivity.class, open).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals("与我相关", activity.getTitleText());
        ListView list = activity.getPullToRefreshListView().getRefreshableView();
        // Drawn from the server's answer to the screen's refresh (a list shown before it is replaced).
        FeedRun.await(() -> {
            String drawn = QzoneDetailActivityTest.drawn(list);
            return drawn.contains(post.text) && drawn.contains("well said")
                    && (Long) ReflectionHelpers.getField(activity, "refreshEndTime") > 0L;
        });
        return activity;
    }
}
