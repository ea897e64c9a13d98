package com.syteria.gift.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.gift.business.protocol.QzoneGiftGetTemplateTypeListRequest;
import java.util.ArrayList;
import java.util.List;
import NS_MOBILE_TEMPLATE_GIFT.template_gift_type_list_req;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The gift chooser's refresh asks the server for the first page of ten gift kinds, answered to the screen. */
@RunWith(RobolectricTestRunner.class)
public class QzoneGiftListActivityTest {

    @Test
    public void refreshRequestsFirstPageOfGiftKinds() {
        QzoneGiftListActivity activity = Robolectric.buildActivity(QzoneGiftListActivity.class).get();
        final List<QZoneTask> sent = new ArrayList<QZoneTask>();
        QZoneBusinessLooper looper = QZoneBusinessLooper.getInstance();
        Handler business = looper.handler;
        looper.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (((QZoneTask) msg.obj).request instanceof QzoneGiftGetTemplateTypeListRequest) {
                    sent.add((QZoneTask) msg.obj);
                }
                return true;
            }
        });
        try {
            activity.doRefresh2();
            ShadowLooper.idleMainLooper();
        } finally {
            looper.handler = business;
        }
        assertEquals(1, sent.size());
        QZoneTask task = sent.get(0);
        assertSame(activity.getHandler(), task.getHandler());
        template_gift_type_list_req req = (template_gift_type_list_req) task.request.req;
        assertEquals(0, req.page);
        assertEquals(10, req.num);
    }
}
