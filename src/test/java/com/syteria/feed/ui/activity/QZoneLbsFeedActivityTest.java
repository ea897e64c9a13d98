package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The feeds of a nearby event come up, as an event's link opens them: the title, header and list. */
@RunWith(RobolectricTestRunner.class)
public class QZoneLbsFeedActivityTest {

    @Test
    public void eventFeedsComeUpWithTheirHeaderAndList() {
        Intent open = new Intent().putExtra(QZoneLbsFeedActivity.EVENT_ID_EXTRA, 7001L);
        QZoneLbsFeedActivity activity =
                Robolectric.buildActivity(QZoneLbsFeedActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();

        assertFalse(activity.isFinishing());
        assertFalse(activity.hasNoEventId());
        assertEquals("附近动态", activity.getTitleText());
        assertTrue(activity.getPullToRefreshListView().getRefreshableView().getAdapter() != null);
        assertEquals(1, activity.getPullToRefreshListView().getRefreshableView().getHeaderViewsCount());
    }
}
