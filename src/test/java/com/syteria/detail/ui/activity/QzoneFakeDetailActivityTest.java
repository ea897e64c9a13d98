/*
 * Drives the fake detail screen under Robolectric with the intent that
 * JumpDetailUtil.startFakeDetail builds, so the screen reads the same extras the album viewer
 * passes. The SentTasks rule records the tasks the code sends, which lets the test inspect the
 * delete request without a server. The reply is delivered by calling handleMessage directly with a
 * succeeded result. The progress dialog and the finishing state are checked on each side of that
 * reply.
 */
package com.syteria.detail.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_VIDEO.batch_del_videos_req;
import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import com.syteria.R;
import com.syteria.album.business.protocol.QzoneBatchDeleteVideoRequest;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.util.JumpDetailUtil;
import com.syteria.widget.QZonePullToRefreshListView;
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

/**
 * The video's detail screen comes up from the album's viewer showing the video's feed, deletes the
 * video it was opened for, and closes once the delete succeeded.
 */
@RunWith(RobolectricTestRunner.class)
public class QzoneFakeDetailActivityTest {
    /**
     * Records every task sent during the test; filtering by request type below keeps the delete
     * count meaningful even if other tasks are recorded.
     */
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void deleteSendsTheVideoAndASucceededDeleteClosesTheScreen() throws Exception {
        BusinessFeedData feed = new BusinessFeedData();
        // The uin, app id and cell id match the ids passed to startFakeDetail, so the feed handed
        // over describes the same item the screen is opened for.
        feed.getUser().uin = 30003L;
        feed.getFeedCommInfo().appId = 311;
        feed.getIdInfo().cellId = "tid_1";
        // A bare activity acts as the caller; getNextStartedActivity then returns the intent
        // startFakeDetail started.
        Activity viewer = Robolectric.buildActivity(Activity.class).setup().get();
        JumpDetailUtil.startFakeDetail(viewer, 30003L, 311, "tid_1", "vid_1", "album_1", feed);
        Intent intent = shadowOf(viewer).getNextStartedActivity();
        QzoneFakeDetailActivity activity =
                Robolectric.buildActivity(QzoneFakeDetailActivity.class, intent).setup().get();
        // Runs posted main-looper work so the list and its header exist before they are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        QZonePullToRefreshListView list =
                (QZonePullToRefreshListView) activity.findViewById(R.id.qz_refreshable_listview);
        // Exactly one header view is expected once the feed is shown.
        assertEquals(1, list.getRefreshableView().getHeaderViewsCount());

        // Static entry that starts the delete for the video id the screen was opened with.
        QzoneFakeDetailActivity.deleteVideoOf(activity);
        ShadowLooper.idleMainLooper();
        List<QZoneTask> deletes = sent.tasks.stream()
                .filter(t -> t.request instanceof QzoneBatchDeleteVideoRequest).collect(Collectors.toList());
        assertEquals(1, deletes.size());
        // The Jce payload must carry the owner's uin and only the video id from the intent; the
        // album id travels as a task parameter instead.
        batch_del_videos_req req = (batch_del_videos_req) deletes.get(0).request.getJceRequest();
        assertEquals(30003L, req.uin);
        assertEquals(Collections.singletonList("vid_1"), req.vids);
        assertEquals("album_1", deletes.get(0).getParameter("album_id"));
        // A dialog is up while the delete is pending.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The result code equals the message's what, and the result is marked succeeded; on it the
        // screen must finish and dismiss the dialog.
        QZoneResult done = new QZoneResult(1000082);
        done.setSucceed(true);
        // Checked again just before the reply, so the finishing can only come from the message.
        assertFalse(activity.isFinishing());
        activity.handleMessage(Message.obtain(null, 1000082, done));
        assertTrue(activity.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
