/*
 * Follows one seal end to end against the server replacement. The picker rule opens the picker
 * with a location set, and tapping the first recommended row yields the post screen's intent. The
 * post screen sends a unique text. The test then waits for the seal service's recent seals, then
 * for the feed's first item to carry that text, and finally reads the first grid cell of the
 * my-seals screen. Every wait goes through Shown or FeedRun, because answers arrive on background
 * threads.
 */
package com.syteria.signin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import com.syteria.Tap;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.setting.Shown;
import com.syteria.widget.AsyncImageView;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.Catalogue;

/**
 * A seal picked from the picker's recommended seals is posted as a sign-in:
 * the server keeps it with the catalogue's picture of the seal, the friends' feed shows it with
 * that picture, and "my seals" draws its cell.
 */
@RunWith(RobolectricTestRunner.class)
public class MySealActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();
    /**
     * This reuses the select test's rule, which sets a location on the seal service and swaps the
     * sandbox feature flags, restoring both afterwards.
     */
    @Rule
    public final QzoneSealSelectActivityTest.Picker seals = new QzoneSealSelectActivityTest.Picker();

    /**
     * The tall screen leaves room for list and grid rows to be laid out. The two shadows let the
     * picker's tab host actually start its tab activities.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp",
            shadows = {QzoneSealSelectActivityTest.FrameworkTabHost.class, QzoneSealSelectActivityTest.FrameworkTabSpec.class})
    public void aSealPostedShowsInTheFeedAndMySeals() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        QzoneSealSelectActivity picker = seals.open(new Intent(app, QzoneSealSelectActivity.class));
        RecommendSealActivity recommend = (RecommendSealActivity) picker.getCurrentActivity();
        ListView list = (ListView) recommend.recommendListView.getRefreshableView();
        // The row is tapped only once all five recommended seals are in the adapter.
        Shown.await(() -> recommend.recommendAdapter.getCount() == 5);
        // The first recommended seal (none was used yet: the catalogue's first), as a tap opens it.
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row), row, 0);
        Intent picked = shadowOf(picker).getNextStartedActivity();
        // Robolectric does not start activities from recorded intents, so the post screen is built
        // from that intent by hand.
        QZonePublishSealActivity post = Robolectric.buildActivity(QZonePublishSealActivity.class, picked).setup().get();
        // nanoTime makes the text unique, so the feed wait can only match this run's post.
        String text = "signed in " + System.nanoTime();
        post.contentEditText.setText(text);
        Tap.tap(post.getRightButton());

        // Later checks compare URLs against the catalogue's picture for seal 101.
        String picture = Catalogue.find("seal", 101).pictureUrl();
        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        // The seal is among the account's own (recent) seals once the service kept it.
        Shown.await(() -> QZoneBusinessService.getInstance().getSealService().getRecentSeals().stream()
                .anyMatch(seal -> picture.equals(seal.getSmallPicture().imageUrl.url)));
        // Each try pulls the feed again and compares the first item's text.
        FeedRun.await(() -> {
            List<BusinessFeedData> feeds = FeedRun.pull(launcher);
            return text.equals(FeedRun.text(FeedRun.first(feeds)));
        });
        // After the wait, the feed shown on screen must carry the seal's picture as its first big
        // picture, and its first drawn row must contain the text.
        BusinessFeedData feed = FeedRun.first(FeedRun.shown(launcher));
        assertEquals(picture, ((PictureItem) feed.getPictureInfo().pictures.get(0)).bigUrl.url);
        assertTrue(FeedRun.drawn(launcher).get(0).contains(text));

        MySealActivity mine = Robolectric.buildActivity(MySealActivity.class,
                new Intent(app, MySealActivity.class)).setup().get();
        // Nothing on screen signals when the seals have come, so half a second of settling is used
        // instead of a wait.
        Shown.settle();
        // The content's first child is a frame whose first child is the grid.
        ViewGroup frame = (ViewGroup) ((ViewGroup) mine.findViewById(android.R.id.content)).getChildAt(0);
        View cell = ((GridView) frame.getChildAt(0)).getChildAt(0);
        assertTrue(Shown.shows(cell, "Good morning"));
        AsyncImageView image = (AsyncImageView) cell.findViewById(2131299823);
        // A height above zero shows the image was laid out, not only attached.
        assertTrue(image.isShown() && image.getHeight() > 0);
        assertEquals(picture, image.getAsyncImage());
    }
}
