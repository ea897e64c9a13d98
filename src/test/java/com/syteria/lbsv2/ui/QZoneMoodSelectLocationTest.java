package com.syteria.lbsv2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cooperation.qzone.LbsDataV2;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PoiItemClickListener;

/** A place tapped in the list (the screen's item listener) goes back to the caller and ends the search. */
@RunWith(RobolectricTestRunner.class)
public class QZoneMoodSelectLocationTest {

    @Test
    public void aTappedPlaceIsReturnedToTheCaller() {
        QZoneMoodSelectLocation location = Robolectric.buildActivity(QZoneMoodSelectLocation.class, new Intent()).get();
        location.keyword = "cafe";
        LbsDataV2.PoiInfo cafe = new LbsDataV2.PoiInfo();
        cafe.poiId = "poi-42";
        cafe.poiName = "Lakeside Cafe";
        ListView list = new ListView(location);
        list.setAdapter(new ArrayAdapter<LbsDataV2.PoiInfo>(location, 0, Arrays.asList(cafe)));

        new PoiItemClickListener(location).onItemClick(list, null, 0, 0);

        assertTrue(location.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(location).getResultCode());
        Intent result = shadowOf(location).getResultIntent();
        assertSame(cafe, result.getParcelableExtra(QZoneMoodSelectLocation.EXTRA_SELECT_POI));
        assertEquals(false, result.getBooleanExtra(QZoneMoodSelectLocation.EXTRA_HAS_SHOOT_INFO, true));
        assertEquals("", location.keyword);
    }
}
