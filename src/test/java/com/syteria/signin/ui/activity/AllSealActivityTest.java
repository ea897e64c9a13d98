package com.syteria.signin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_OPERATION.GeoInfo;
import NS_MOBILE_OPERATION.operation_getsealgrouplist_req;
import android.os.Handler;
import android.os.Looper;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.task.QZoneTask;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.AllSealLoadMoreListener;

/** The category tab asks for the first page of seal groups where the user is; more waits for that page. */
@RunWith(RobolectricTestRunner.class)
public class AllSealActivityTest {
    private final QZoneBusinessLooper looper = QZoneBusinessService.getInstance().getLooper();
    private final Handler businessHandler = looper.handler;

    @After
    public void restore() {
        looper.handler = businessHandler;
        QZoneBusinessService.getInstance().getSealService().setGeoInfo(null);
    }

    @Test
    public void locationAsksForTheFirstPageOfGroups() {
        final List<QZoneTask> sent = new ArrayList<QZoneTask>();
        looper.handler = new Handler(Looper.getMainLooper(), m -> m.what == 0 && sent.add((QZoneTask) m.obj));
        AllSealActivity activity = Robolectric.buildActivity(AllSealActivity.class).get();
        activity.sealService = QZoneBusinessService.getInstance().getSealService();
        GeoInfo geo = new GeoInfo();
        activity.sealService.setGeoInfo(geo);

        // Before the first page has come, a pull up asks for nothing.
        assertEquals(false, new AllSealLoadMoreListener(activity).onLoadMore(null, null));
        activity.onGeoInfoResult(geo);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, sent.size());
        assertEquals(2, sent.get(0).taskType);
        operation_getsealgrouplist_req req = (operation_getsealgrouplist_req) sent.get(0).request.req;
        assertEquals(1, req.sealId);
        assertEquals(geo, req.geo_info);
        assertNull(activity.sealKey);
    }
}
