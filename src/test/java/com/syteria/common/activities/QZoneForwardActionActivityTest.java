package com.syteria.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A confirmed forward goes back to the feed screen with the words, the feed and its draft key. */
@RunWith(RobolectricTestRunner.class)
public class QZoneForwardActionActivityTest {

    @Test
    public void confirmReturnsTheForwardToTheCaller() {
        BusinessFeedData feed = new BusinessFeedData();
        feed.getFeedCommInfo().ugcKey = "k1";
        feed.getFeedCommInfo().appId = 311;
        Intent intent = new Intent().putExtra("extraRequestCode", 20121206).putExtra("extraIntentKeyParcelable", feed);
        QZoneForwardActionActivity activity = Robolectric.buildActivity(QZoneForwardActionActivity.class, intent).get();
        activity.readIntentExtras(null);
        QZoneForwardActionActivity.accessApplyShareKey(activity, feed, null);
        activity.inputView = new EditText(activity);
        activity.inputView.setText("worth a read");

        activity.confirmForward();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("worth a read", result.getStringExtra("contentIntentKey"));
        assertSame(feed, result.getParcelableExtra("extraIntentKeyParcelable"));
        // A forward's draft is kept under the feed's key with the forward suffix.
        assertEquals("k1_FORWARD", result.getStringExtra("extraCacheKey"));
    }
}
