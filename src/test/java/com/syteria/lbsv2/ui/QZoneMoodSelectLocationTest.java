package com.syteria.lbsv2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import cooperation.qzone.LbsDataV2;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The places the mood page passes are listed, and a tapped one goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class QZoneMoodSelectLocationTest {

    @Test
    public void aTappedPlaceIsReturnedToTheCaller() {
        LbsDataV2.PoiInfo cafe = new LbsDataV2.PoiInfo();
        cafe.poiId = "poi-42";
        cafe.poiName = "Lakeside Cafe";
        cafe.address = "1 Lake Road";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneMoodSelectLocation.class)
                .putParcelableArrayListExtra(QZoneMoodSelectLocation.EXTRA_CURRENT_POI_LIST_INFOS,
                        new ArrayList<LbsDataV2.PoiInfo>(Arrays.asList(cafe)))
                .putExtra(QZoneMoodSelectLocation.EXTRA_APP_ID, 100203)
                .putExtra(QZoneMoodSelectLocation.EXTRA_LBS_STATE, 1);
        QZoneMoodSelectLocation location = Robolectric.buildActivity(QZoneMoodSelectLocation.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("所在位置", location.getTitleText());

        ListView list = location.listView.getListView();
        int row = -1;
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof LbsDataV2.PoiInfo && "poi-42".equals(((LbsDataV2.PoiInfo) item).poiId)) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        list.performItemClick(null, row, row);

        assertTrue(location.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(location).getResultCode());
        Intent result = shadowOf(location).getResultIntent();
        LbsDataV2.PoiInfo chosen = result.getParcelableExtra(QZoneMoodSelectLocation.EXTRA_SELECT_POI);
        assertEquals("Lakeside Cafe", chosen.poiName);
        assertEquals(false, result.getBooleanExtra(QZoneMoodSelectLocation.EXTRA_HAS_SHOOT_INFO, true));
    }
}
