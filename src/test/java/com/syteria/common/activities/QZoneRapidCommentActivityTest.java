package com.syteria.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import com.syteria.Tap;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.feed.business.model.RapidCommentDataManager;
import com.syteria.detail.ui.activity.QzoneDetailActivityTest;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.RapidCommentExpressionInfo;
import com.syteria.widget.RapidCommentTabInfo;
import com.syteria.widget.RapidCommentTabList;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.Catalogue;
import server.Post;

/**
 * The quick comment panel, opened from a mood's detail as its feed view opens it, shows the
 * server's emoticons of its first tab; the one tapped is a comment on the mood, which the server
 * keeps and the detail draws. A tap on the space above the panel closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneRapidCommentActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aTappedEmoticonCommentsOnTheFeed() throws Exception {
        Post post = FeedRun.publish("quick comment");
        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        QzoneDetailActivity detail = QzoneDetailActivityTest.open(launcher, FeedRun.first(FeedRun.pull(launcher)));
        // What the mood's feed view asks for when its quick comment button is tapped.
        detail.dispatchParcel(null, 20121207);
        Intent opened = shadowOf(detail).getNextStartedActivity();
        QZoneRapidCommentActivity panel = Robolectric.buildActivity(QZoneRapidCommentActivity.class, opened).setup().get();
        List<AsyncImageView> shown = new ArrayList<AsyncImageView>();
        FeedRun.await(() -> emoticons(panel.emoView, shown).size() == 3);
        assertEquals(Catalogue.find("emoticon", 11).pictureUrl(), shown.get(0).getAsyncImage());
        assertTrue(shown.get(0).isShown() && shown.get(0).getHeight() > 0);

        Tap.tap(shown.get(0));
        assertTrue(panel.isFinishing());
        shadowOf(detail).receiveResult(opened, shadowOf(panel).getResultCode(), shadowOf(panel).getResultIntent());
        FeedRun.await(() -> post.comments.size() == 1 && QzoneDetailActivityTest.commentRow(detail, "Smile") != null);
        assertEquals("Smile", post.comments.get(0).text);
    }

    @Test
    public void aTapAboveThePanelClosesIt() {
        Activity caller = Robolectric.buildActivity(Activity.class).get();
        QZoneRapidCommentActivity activity = Robolectric.buildActivity(QZoneRapidCommentActivity.class,
                new Intent(caller, QZoneRapidCommentActivity.class)).setup().get();
        Tap.tap(activity.findViewById(2131370474));
        assertTrue(activity.isFinishing());
    }

    /**
     * The panel's tab strip shows every tab of the list; a tab that brings no expression list
     * leaves the tabs after it their own pages: the third tab's second page is its page 1.
     */
    @Test
    public void aTabWithoutExpressionsLeavesTheNextTabsPagesTheirOwn() {
        RapidCommentTabList tabs = new RapidCommentTabList();
        tabs.rapidCommentTabInfoList = new ArrayList<RapidCommentTabInfo>();
        tabs.rapidCommentTabInfoList.add(tab(9));
        tabs.rapidCommentTabInfoList.add(new RapidCommentTabInfo());
        tabs.rapidCommentTabInfoList.add(tab(9));
        RapidCommentDataManager data = new RapidCommentDataManager();
        RapidCommentDataManager.accessSetTabList(data, tabs);
        int headerPages = RapidCommentDataManager.headerPageCount;
        int headerItems = RapidCommentDataManager.headerItemCount;
        try {
            data.setHeaderCounts(0, 0);
            assertEquals(2, data.getTabIndexOfPage(3));
            assertEquals(1, data.getPageIndexInTab(3));
        } finally {
            RapidCommentDataManager.headerPageCount = headerPages;
            RapidCommentDataManager.headerItemCount = headerItems;
        }
    }

    /** A tab of count expressions. */
    private static RapidCommentTabInfo tab(int count) {
        RapidCommentTabInfo tab = new RapidCommentTabInfo();
        tab.rcExpressionList = new ArrayList<Long>();
        for (long id = 1; id <= count; id++) {
            tab.rcExpressionList.add(id);
        }
        return tab;
    }

    /** The emoticon cells the view draws on screen (its pager's page in sight), in order. */
    private static List<AsyncImageView> emoticons(View view, List<AsyncImageView> found) {
        if (view == null) {
            return found;
        }
        if (view instanceof AsyncImageView && view.getTag() instanceof RapidCommentExpressionInfo
                && view.getGlobalVisibleRect(new Rect())) {
            found.add((AsyncImageView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                emoticons(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
