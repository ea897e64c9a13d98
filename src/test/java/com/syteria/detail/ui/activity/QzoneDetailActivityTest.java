package com.syteria.detail.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import NS_MOBILE_FEEDS.mobile_detail_req;
import android.os.Handler;
import android.os.Looper;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.detail.business.protocol.QzoneGetFeedDetailRequest;
import com.syteria.detail.business.service.QZoneDetailService;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The detail screen's refresh asks the detail service for the feed it was opened for. */
@RunWith(RobolectricTestRunner.class)
public class QzoneDetailActivityTest {
    private final QZoneBusinessLooper looper = QZoneBusinessLooper.getInstance();
    private final Handler businessHandler = looper.handler;

    @After
    public void restore() {
        looper.handler = businessHandler;
    }

    @Test
    public void refreshLoadsTheOpenedFeedsDetail() {
        final List<QZoneTask> sent = new ArrayList<QZoneTask>();
        looper.handler = new Handler(Looper.getMainLooper(),
                m -> ((QZoneTask) m.obj).request instanceof QzoneGetFeedDetailRequest && sent.add((QZoneTask) m.obj));
        QzoneDetailActivity activity = Robolectric.buildActivity(QzoneDetailActivity.class).get();
        // What onCreate reads from the opening intent (JumpDetailUtil.startFeedDetail) and its service.
        activity.targetUin = 40004L;
        activity.appId = 311;
        activity.cellId = "cell_4";
        activity.subId = "sub_4";
        activity.getDetailServiceInstance();

        activity.doRefresh2();
        ShadowLooper.idleMainLooper();

        assertEquals(1, sent.size());
        assertSame(QZoneDetailService.getInstance(), sent.get(0).listener);
        mobile_detail_req req = (mobile_detail_req) sent.get(0).request.getJceRequest();
        assertEquals(40004L, req.uin);
        assertEquals(311, req.appid);
        assertEquals("cell_4", req.cellid);
        assertEquals("sub_4", req.subid);
    }
}
