package com.syteria.thoseyears.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The "today in history" feeds come up as a feed's link opens them: the title and the feed list. */
@RunWith(RobolectricTestRunner.class)
public class QzoneTodayInHistoryFeedActivityTest {

    @Test
    public void feedsComeUpWithTheirList() {
        Intent open = new Intent().putExtra("isTodayInHistoryFeed", true);
        QzoneTodayInHistoryFeedActivity activity =
                Robolectric.buildActivity(QzoneTodayInHistoryFeedActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();

        assertFalse(activity.isFinishing());
        assertEquals("那年今日", activity.getTitleText());
        assertTrue(activity.getPullToRefreshListView().getRefreshableView().getAdapter() != null);
    }
}
