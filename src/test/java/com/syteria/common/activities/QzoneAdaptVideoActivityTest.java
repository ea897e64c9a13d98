package com.syteria.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.protocol.request.QzoneAdaptVideoRequest;
import NS_MOBILE_EXTRA.mobile_video_adapter_req;
import com.qq.jce.wup.UniAttribute;
import NS_MOBILE_EXTRA.mobile_video_adapter_rsp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The video URL is sent to be resolved; an answer of type 1 (a direct mp4) opens it in a video player. */
@RunWith(RobolectricTestRunner.class)
public class QzoneAdaptVideoActivityTest {
    private static Intent answer(QzoneAdaptVideoActivity activity, QZoneTask task) throws InterruptedException {
        task.onProtocolResult(new UniAttribute(), 0, 0, null);
        Intent started = null;
        for (int i = 0; i < 300 && started == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            started = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void resolvesUrlAndPlaysDirectMp4() throws Exception {
        String url = "http://127.0.0.1/page/video1";
        final QZoneTask[] sent = new QZoneTask[1];
        QZoneBusinessLooper looper = QZoneBusinessLooper.getInstance();
        Handler businessThread = looper.handler;
        looper.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                QZoneTask t = (QZoneTask) msg.obj;
                sent[0] = t.request instanceof QzoneAdaptVideoRequest ? t : sent[0];
                return true;
            }
        });
        QzoneAdaptVideoActivity activity;
        try {
            activity = Robolectric.buildActivity(QzoneAdaptVideoActivity.class, new Intent().putExtra("videoUrl", url)).setup().get();
            ShadowLooper.idleMainLooper();
        } finally {
            looper.handler = businessThread;
        }
        assertEquals(url, ((mobile_video_adapter_req) sent[0].request.getJceRequest()).strVideoUrl);

        mobile_video_adapter_rsp rsp = new mobile_video_adapter_rsp();
        rsp.iType = 1;
        rsp.strData = "http://127.0.0.1/v/clip.mp4";
        sent[0].request.setResponse(rsp);
        Intent started = answer(activity, sent[0]);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(rsp.strData), started.getData());
        assertEquals("video/mp4", started.getType());
        assertFalse(activity.isFinishing());

        // type 0: the data is handed to whatever app views it, and the screen ends
        rsp.iType = 0;
        assertEquals(Uri.parse(rsp.strData), answer(activity, sent[0]).getData());
        assertTrue(activity.isFinishing());
    }
}
