/*
 * Starts a seal-picker tab activity, fills its adapter with two ad-banner items and calls the item
 * click listener directly for each position. The activity's shadow keeps a queue of started
 * intents, so each click can be checked for what it opened: nothing for the item with neither
 * scheme nor link, and a view intent carrying the link for the other.
 */
package com.syteria.signin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import com.syteria.adbanner.business.BusinessADBannerData;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.SealAdvItemClickListener;

/** Tapping an event opens its scheme, else its link; an event with neither opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class SealAdvActivityTest {

    @Test
    public void tappedEventOpensItsPage() {
        // A tab of the seal picker, started as its tab host starts it.
        SealAdvActivity activity = Robolectric.buildActivity(SealAdvActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SealAdvActivity.class)).setup().get();
        // Runs what setup posted to the main looper, so the list and adapter have settled before
        // their items are replaced.
        ShadowLooper.idleMainLooper();
        BusinessADBannerData linked = new BusinessADBannerData();
        linked.strJmpUrl = "http://127.0.0.1/event/1";
        BusinessADBannerData bare = new BusinessADBannerData();
        // The order is what the clicks rely on: position 0 is the bare item and position 1 the
        // linked one.
        activity.adapter.replaceItems(new ArrayList<BusinessADBannerData>(Arrays.asList(bare, linked)));
        ListView list = (ListView) activity.advListView.getRefreshableView();
        SealAdvItemClickListener click = new SealAdvItemClickListener(activity);

        // The row view is null, so the listener can only find the item by its position.
        click.onItemClick(list, null, 0, 0);
        // getNextStartedActivity removes the intent it returns, so a null here means the bare item
        // started nothing at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
        click.onItemClick(list, null, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/event/1", opened.getDataString());
    }
}
