package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.syteria.album.AlbumRun;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.feed.ui.component.FeedRelationListItemView;
import com.syteria.feed.utils.QZoneFeedUtil;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.publish.business.EmptyPublishQueue;
import com.tencent.common.app.BaseApplicationImpl;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.Post;
import server.Posts;

/**
 * The relation feed screen, opened from the relation row of the "about me" list, lists, from the
 * server replacement, a friend's forward of the owner's mood: its row draws the title (what the
 * friend did, whose mood, the friend's words) and the forwarded mood's text as its summary.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneRelationFeedActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();
    private final String host = BaseApplicationImpl.sAccount;

    @After
    public void backToTheHostAccount() {
        AlbumRun.switchTo(host);
    }

    @Test
    public void aFriendsForwardShowsItsTitleAndTheMoodsText() throws Exception {
        final Post post = FeedRun.publish("relation");
        final String words = "worth a read " + System.nanoTime();
        AlbumRun.switchTo(String.valueOf(50000000L + System.nanoTime() % 1000000L));
        for (BusinessFeedData feed : FeedRun.refresh(QZoneFeedService.getInstance())) {
            if (post.text.equals(FeedRun.text(feed))) {
                QZoneFeedUtil.forwardFeed(feed, words, 1, null, null, null, false);
            }
        }
        FeedRun.await(() -> Posts.newestFirst().get(0).text.equals(words));
        AlbumRun.switchTo(host);

        FeedRun.touchMode();
        final QZoneRelationFeedActivity activity = Robolectric.buildActivity(QZoneRelationFeedActivity.class, new Intent()).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals("好友关系动态", activity.getTitleText());
        final View[] row = new View[1];
        final String title = "转发了" + host + words;
        FeedRun.await(() -> (row[0] = row(activity.getPullToRefreshListView().getRefreshableView(), title)) != null);
        assertEquals(post.text, drawn(row[0], 2131370487));
    }

    /** The relation row the list draws with that title, or null. */
    private static View row(View view, String title) {
        if (view instanceof FeedRelationListItemView && view.isShown() && view.getHeight() > 0) {
            return title.equals(drawn(view, 2131366508)) ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text the row's view of that id draws; null when it is not shown. */
    private static String drawn(View row, int id) {
        CellTextView text = row.findViewById(id);
        return text.isShown() && text.getHeight() > 0 ? CellTextView.getTextLayout(text).getText().toString() : null;
    }
}
