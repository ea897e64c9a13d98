package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The "about me" list comes up as the feed's link opens it; a feed of it opens its detail screen,
 * a charge feed opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneMyFeedActivityTest {

    @Test
    public void feedOpensItsDetailButAChargeFeedDoesNot() {
        Intent open = new Intent().putExtra("refer", "getActiveFeeds");
        QZoneMyFeedActivity activity =
                Robolectric.buildActivity(QZoneMyFeedActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertEquals("与我相关", activity.getTitleText());

        BusinessFeedData feed = new BusinessFeedData();
        feed.getFeedCommInfo().appId = 311;
        feed.getUser().uin = 20002L;
        feed.getIdInfo().cellId = "cell_9";

        activity.openFeedDetail(feed, 0, false);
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
}
