package com.syteria.detail.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import NS_MOBILE_FEEDS.mobile_detail_req;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.detail.business.protocol.QzoneGetFeedDetailRequest;
import com.syteria.detail.business.service.QZoneDetailService;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The detail screen's refresh asks the detail service for the feed it was opened for. */
@RunWith(RobolectricTestRunner.class)
public class QzoneDetailActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void refreshLoadsTheOpenedFeedsDetail() {
        QzoneDetailActivity activity = Robolectric.buildActivity(QzoneDetailActivity.class).get();
        // What onCreate reads from the opening intent (JumpDetailUtil.startFeedDetail) and its service.
        activity.targetUin = 40004L;
        activity.appId = 311;
        activity.cellId = "cell_4";
        activity.subId = "sub_4";
        activity.getDetailServiceInstance();

        activity.doRefresh2();
        ShadowLooper.idleMainLooper();

        List<QZoneTask> details = sent.tasks.stream()
                .filter(t -> t.request instanceof QzoneGetFeedDetailRequest).collect(Collectors.toList());
        assertEquals(1, details.size());
        assertSame(QZoneDetailService.getInstance(), details.get(0).listener);
        mobile_detail_req req = (mobile_detail_req) details.get(0).request.getJceRequest();
        assertEquals(40004L, req.uin);
        assertEquals(311, req.appid);
        assertEquals("cell_4", req.cellid);
        assertEquals("sub_4", req.subid);
    }
}
