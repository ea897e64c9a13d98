package com.syteria.signin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_OPERATION.GeoInfo;
import NS_MOBILE_OPERATION.operation_getrecommendseallist_req;
import android.os.Handler;
import android.os.Looper;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.task.QZoneTask;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Once located, the recommend tab asks for recommended seals, naming the seals the user signed with. */
@RunWith(RobolectricTestRunner.class)
public class RecommendSealActivityTest {
    private final QZoneBusinessLooper looper = QZoneBusinessService.getInstance().getLooper();
    private final Handler businessHandler = looper.handler;

    @After
    public void restore() {
        looper.handler = businessHandler;
        QZoneBusinessService.getInstance().getSealService().setGeoInfo(null);
    }

    @Test
    public void locationAsksForRecommendations() {
        final List<QZoneTask> sent = new ArrayList<QZoneTask>();
        looper.handler = new Handler(Looper.getMainLooper(), m -> m.what == 0 && sent.add((QZoneTask) m.obj));
        RecommendSealActivity activity = Robolectric.buildActivity(RecommendSealActivity.class).get();
        // As onCreate does: the service, the user's seal and the ids of the recent seals.
        activity.sealService = QZoneBusinessService.getInstance().getSealService();
        activity.sealId = 31L;
        activity.sealIdList = new ArrayList<Integer>(Arrays.asList(31, 32));
        GeoInfo geo = new GeoInfo();
        activity.sealService.setGeoInfo(geo);

        activity.onGeoInfoResult(geo);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, sent.size());
        assertEquals(4, sent.get(0).taskType);
        operation_getrecommendseallist_req req = (operation_getrecommendseallist_req) sent.get(0).request.req;
        assertSame(geo, req.geo_info);
        assertEquals(8, req.businessSealType);
        assertEquals(Arrays.asList(31, 32), req.manual_signin_seals);
    }
}
