/*
 * Publishes a mood with a place attached through the write service. It then builds the
 * nearby-event screen with an event id in its intent. It checks that the screen stays open, has
 * its title and one list header, and in time draws the mood's text.
 */
package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import com.syteria.detail.ui.activity.QzoneDetailActivityTest;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.publish.business.EmptyPublishQueue;
import cooperation.qzone.LbsDataV2;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The feeds of a nearby event come up, as an event's link opens them: the title, the header and,
 * drawn in the list, a mood posted with a place.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneLbsFeedActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void eventFeedsComeUpWithTheirHeaderAndAMoodPostedWithAPlace() throws Exception {
        LbsDataV2.PoiInfo park = new LbsDataV2.PoiInfo();
        park.poiId = "77";
        park.poiName = park.name = "Riverside Park";
        park.location = new LbsDataV2.GpsInfo(31230400, 121473700, -10000000, 0, 0);
        // System.nanoTime() makes the text unique, so the final check matches only this run's
        // mood.
        String text = "by the river " + System.nanoTime();
        // Only the text and the place are given. The list check below polls with FeedRun.await
        // rather than asserting once.
        QZoneWriteOperationService.getInstance().publishMood(text, null, null, null, null, null, null, park, false,
                false, 0, null, null, 0, 0L, 1, null, null, null, null, 0, null);

        // The screen is given an event id, so hasNoEventId, checked below, reports false.
        Intent open = new Intent().putExtra(QZoneLbsFeedActivity.EVENT_ID_EXTRA, 7001L);
        QZoneLbsFeedActivity activity =
                Robolectric.buildActivity(QZoneLbsFeedActivity.class, open).setup().get();
        assertFalse(activity.isFinishing());
        assertFalse(activity.hasNoEventId());
        assertEquals("附近动态", activity.getTitleText());
        assertEquals(1, activity.getPullToRefreshListView().getRefreshableView().getHeaderViewsCount());
        // drawn gathers the text the list's views render. Waiting until it holds the text covers a
        // refresh that finishes after setup.
        FeedRun.await(() -> QzoneDetailActivityTest.drawn(activity.getPullToRefreshListView().getRefreshableView()).contains(text));
    }
}
