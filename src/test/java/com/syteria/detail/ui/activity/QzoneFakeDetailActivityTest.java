package com.syteria.detail.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import NS_MOBILE_VIDEO.batch_del_videos_req;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.syteria.album.business.QZoneVideoService;
import com.syteria.album.business.protocol.QzoneBatchDeleteVideoRequest;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The video's detail screen deletes the video it was opened for, and closes once the delete succeeded. */
@RunWith(RobolectricTestRunner.class)
public class QzoneFakeDetailActivityTest {
    private final QZoneBusinessLooper looper = QZoneBusinessLooper.getInstance();
    private final Handler businessHandler = looper.handler;

    @After
    public void restore() {
        looper.handler = businessHandler;
    }

    @Test
    public void deleteSendsTheVideoAndASucceededDeleteClosesTheScreen() throws Exception {
        final List<QZoneTask> sent = new ArrayList<QZoneTask>();
        looper.handler = new Handler(Looper.getMainLooper(),
                m -> ((QZoneTask) m.obj).request instanceof QzoneBatchDeleteVideoRequest && sent.add((QZoneTask) m.obj));
        Intent intent = new Intent().putExtra("uin", 30003L).putExtra("vid", "vid_1").putExtra("albumId", "album_1");
        // The screen's onCreate stops at the base screens' numeric resources; its arguments and
        // video service are set up as onCreate does.
        QzoneFakeDetailActivity activity = Robolectric.buildActivity(QzoneFakeDetailActivity.class, intent).get();
        activity.loadArguments();
        Field videoService = QzoneFakeDetailActivity.class.getDeclaredField("videoService");
        videoService.setAccessible(true);
        videoService.set(activity, new QZoneVideoService());

        QzoneFakeDetailActivity.deleteVideoOf(activity);
        ShadowLooper.idleMainLooper();
        assertEquals(1, sent.size());
        batch_del_videos_req req = (batch_del_videos_req) sent.get(0).request.getJceRequest();
        assertEquals(30003L, req.uin);
        assertEquals(Collections.singletonList("vid_1"), req.vids);
        assertEquals("album_1", sent.get(0).getParameter("album_id"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        QZoneResult done = new QZoneResult(1000082);
        done.setSucceed(true);
        assertFalse(activity.isFinishing());
        activity.handleMessage(Message.obtain(null, 1000082, done));
        assertTrue(activity.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
