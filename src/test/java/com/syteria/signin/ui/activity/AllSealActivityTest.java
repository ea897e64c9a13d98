package com.syteria.signin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import NS_MOBILE_OPERATION.GeoInfo;
import NS_MOBILE_OPERATION.operation_getsealgrouplist_req;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.SentTasks;
import android.content.Intent;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AllSealLoadMoreListener;

/** The category tab asks for the first page of seal groups where the user is; more waits for that page. */
@RunWith(RobolectricTestRunner.class)
public class AllSealActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @After
    public void restore() {
        QZoneBusinessService.getInstance().getSealService().setGeoInfo(null);
    }

    @Test
    public void locationAsksForTheFirstPageOfGroups() {
        // A tab of the seal picker, started as its tab host starts it.
        AllSealActivity activity = Robolectric.buildActivity(AllSealActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllSealActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        sent.tasks.clear();
        GeoInfo geo = new GeoInfo();
        activity.sealService.setGeoInfo(geo);

        // Before the first page has come, a pull up asks for nothing.
        assertEquals(false, new AllSealLoadMoreListener(activity).onLoadMore(null, null));
        activity.onGeoInfoResult(geo);
        ShadowLooper.idleMainLooper();

        assertEquals(1, sent.tasks.size());
        assertEquals(2, sent.tasks.get(0).taskType);
        operation_getsealgrouplist_req req = (operation_getsealgrouplist_req) sent.tasks.get(0).request.req;
        assertEquals(1, req.sealId);
        assertEquals(geo, req.geo_info);
        assertNull(activity.sealKey);
    }
}
