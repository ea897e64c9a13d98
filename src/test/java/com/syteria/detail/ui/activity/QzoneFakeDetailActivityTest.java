package com.syteria.detail.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import NS_MOBILE_VIDEO.batch_del_videos_req;
import android.content.Intent;
import android.os.Message;
import com.syteria.album.business.QZoneVideoService;
import com.syteria.album.business.protocol.QzoneBatchDeleteVideoRequest;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The video's detail screen deletes the video it was opened for, and closes once the delete succeeded. */
@RunWith(RobolectricTestRunner.class)
public class QzoneFakeDetailActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void deleteSendsTheVideoAndASucceededDeleteClosesTheScreen() throws Exception {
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
        List<QZoneTask> deletes = sent.tasks.stream()
                .filter(t -> t.request instanceof QzoneBatchDeleteVideoRequest).collect(Collectors.toList());
        assertEquals(1, deletes.size());
        batch_del_videos_req req = (batch_del_videos_req) deletes.get(0).request.getJceRequest();
        assertEquals(30003L, req.uin);
        assertEquals(Collections.singletonList("vid_1"), req.vids);
        assertEquals("album_1", deletes.get(0).getParameter("album_id"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        QZoneResult done = new QZoneResult(1000082);
        done.setSucceed(true);
        assertFalse(activity.isFinishing());
        activity.handleMessage(Message.obtain(null, 1000082, done));
        assertTrue(activity.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
