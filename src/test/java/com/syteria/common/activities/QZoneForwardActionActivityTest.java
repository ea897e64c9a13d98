package com.syteria.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.syteria.common.business.SentTasks;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The forward editor comes up for a feed with its title bar buttons; a confirmed forward goes back
 * to the feed screen with the words, the feed and its draft key.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneForwardActionActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void confirmReturnsTheForwardToTheCaller() {
        BusinessFeedData feed = new BusinessFeedData();
        feed.getFeedCommInfo().ugcKey = "k1";
        feed.getFeedCommInfo().appId = 311;
        Intent intent = new Intent().putExtra("extraRequestCode", 20121206).putExtra("extraIntentKeyParcelable", feed);
        QZoneForwardActionActivity activity = Robolectric.buildActivity(QZoneForwardActionActivity.class, intent)
                .setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("转发", activity.rightButton.getText().toString());
        activity.inputView.setText("worth a read");

        activity.rightButton.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("worth a read", result.getStringExtra("contentIntentKey"));
        assertSame(feed, result.getParcelableExtra("extraIntentKeyParcelable"));
        // A forward's draft is kept under the feed's key with the forward suffix.
        assertEquals("k1_FORWARD", result.getStringExtra("extraCacheKey"));
    }
}
