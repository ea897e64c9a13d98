/*
 * Publishes a mood whose visibility is set by handing the mood screen the result a two-friend pick
 * returns, and waits until Posts lists a post with that text. It then refreshes the feed to find
 * the matching feed data and opens its detail. The permission area of the detail's title is tapped
 * by a real touch, which starts the user-list screen; that screen must draw exactly the two chosen
 * uins in order. The helpers find the shown title in the view tree, tap a named private area of
 * it, and read a row's name.
 */
package com.syteria.permissionsetting.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.syteria.Tap;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.detail.ui.activity.QzoneDetailActivityTest;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.module.feedcomponent.ui.FeedTitleView;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.QZoneMoodPrivSettingActivity;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import server.Post;
import server.Posts;

/**
 * A mood made visible to two friends: its detail names who may see it, and a tap on that entry
 * opens the list of them, which lists those two.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneUGCPermissionUserListActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    /**
     * Robolectric's native graphics mode measures and draws views with real graphics code rather
     * than stubs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aMoodShownToTwoFriendsListsThem() throws Exception {
        QZonePublishMoodActivity mood = Robolectric.buildActivity(QZonePublishMoodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class)).setup().get();
        // The nanoTime suffix makes the text unique, so the searches below match this run's post
        // and not one left from an earlier run.
        String text = "for two " + System.nanoTime();
        mood.contentEditText.setText(text);
        // What the visibility screen hands back when two friends were picked.
        mood.onActivityResult(QZonePublishMoodActivity.REQUEST_PERMISSION_CODE, Activity.RESULT_OK, new Intent()
                .putExtra(QZoneMoodPrivSettingActivity.KEY_PERMISSION_CODE, 16)
                .putStringArrayListExtra(QZoneMoodPrivSettingActivity.KEY_UIN_LIST,
                        new ArrayList<String>(Arrays.asList("20002", "20003"))));
        // The right button publishes the mood with the text and visibility set above.
        Tap.tap(mood.getRightButton());
        // A one-element array carries the found post out of the lambda, which may only capture
        // effectively final locals.
        Post[] post = new Post[1];
        FeedRun.await(() -> {
            // There is no break, so if several posts matched, the one kept is the last in
            // newest-first order; the unique text makes a single match expected.
            for (Post one : Posts.newestFirst()) {
                if (text.equals(one.text)) {
                    post[0] = one;
                }
            }
            return post[0] != null;
        });

        // Stays null if no refreshed feed carries the text, which makes the detail open with null.
        BusinessFeedData listed = null;
        for (BusinessFeedData feed : FeedRun.refresh(QZoneFeedService.getInstance())) {
            listed = text.equals(FeedRun.text(feed)) ? feed : listed;
        }
        QzoneDetailActivity detail = QzoneDetailActivityTest.open(Robolectric.buildActivity(Activity.class).setup().get(), listed);
        // The detail's title names who may see the mood; a finger on that entry opens the list.
        FeedTitleView title = title(detail.getWindow().getDecorView());
        // isShown is true only when the view and every ancestor are visible and attached.
        assertTrue(title.isShown());
        assertTrue(QzoneDetailActivityTest.drawn(title).contains("部分好友可见"));
        // The string is the name of a private field of FeedTitleView, read by reflection in tap.
        tap(title, "permissionShell");
        // The intent the tap started, consumed here so it can build the user-list screen.
        Intent started = shadowOf(detail).getNextStartedActivity();
        QZoneUGCPermissionUserListActivity activity =
                Robolectric.buildActivity(QZoneUGCPermissionUserListActivity.class, started).setup().get();
        ListView list = (ListView) activity.findViewById(2131301821);
        // Polls because the list may be filled after setup; exactly two rows are expected, not at
        // least two.
        FeedRun.await(() -> list.getChildCount() == 2);
        // name returns null for a hidden name view, which would fail this comparison.
        assertEquals(Arrays.asList("20002", "20003"), Arrays.asList(name(list.getChildAt(0)), name(list.getChildAt(1))));
    }

    /** The shown title view of a view's tree (the detail's feed), or null. */
    private static FeedTitleView title(View view) {
        // Only a shown title is accepted, so a hidden FeedTitleView elsewhere in the tree is
        // passed over.
        if (view instanceof FeedTitleView && view.isShown()) {
            return (FeedTitleView) view;
        }
        // The ViewGroup check sits in the loop condition, so a leaf view runs zero iterations; the
        // search is depth-first and returns the first shown match in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            FeedTitleView found = title(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger's tap on the start of the area of the title that the view draws as that shell. */
    private static void tap(FeedTitleView title, String shell) throws Exception {
        // Throws NoSuchFieldException if the name given does not match a field.
        Field field = FeedTitleView.class.getDeclaredField(shell);
        field.setAccessible(true);
        SubAreaShell area = (SubAreaShell) field.get(title);
        // A point one area-height in from the left edge, at mid height: an area with left 100, top
        // 10, bottom 50 and height 40 is tapped at x 140, y 30.
        float x = area.getLeft() + area.getHeight();
        float y = (area.getTop() + area.getBottom()) / 2f;
        // Down at time 0 and up at event time 50 ms at the same point form a single tap.
        title.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        title.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        FeedRun.step();
    }

    /** The name a row shows (its text beside the avatar). */
    private static String name(View row) {
        // Assumes the row is a ViewGroup whose second child is the name's TextView; any other
        // layout throws a ClassCastException.
        TextView name = (TextView) ((ViewGroup) row).getChildAt(1);
        return name.isShown() ? name.getText().toString() : null;
    }
}
