package com.syteria.qun.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import NS_MOBILE_QUN.qun_feeds_req;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.qun.business.protocol.QZoneQunGetFeedsRequest;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The group message board, opened for a group, shows its list and loads that group's feeds from the server for itself. */
@RunWith(RobolectricTestRunner.class)
public class QzoneQunMsgbListActivityTest {

    @Test
    public void opensTheBoardOfTheGroupItWasOpenedFor() throws Exception {
        Intent in = IntentFactory.createQunMsgListIntent(RuntimeEnvironment.getApplication(), "7001");
        final BlockingQueue<QZoneTask> sent = new LinkedBlockingQueue<QZoneTask>();
        // The first load is posted from a background thread: caught on a thread of the test's own.
        HandlerThread catcher = new HandlerThread("catcher");
        catcher.start();
        QZoneBusinessLooper looper = QZoneBusinessLooper.getInstance();
        Handler business = looper.handler;
        looper.handler = new Handler(catcher.getLooper(),
                m -> ((QZoneTask) m.obj).request instanceof QZoneQunGetFeedsRequest && sent.add((QZoneTask) m.obj));
        QzoneQunMsgbListActivity board;
        QZoneTask task;
        try {
            board = Robolectric.buildActivity(QzoneQunMsgbListActivity.class, in).setup().get();
            ShadowLooper.idleMainLooper();
            task = sent.poll(10, TimeUnit.SECONDS);
        } finally {
            looper.handler = business;
            catcher.quit();
        }
        assertEquals("群留言", board.getTitleText());
        assertTrue(board.listView.getListView().getAdapter() != null && board.adapter instanceof QzoneQunMsgbListAdapter);
        assertSame(board.getHandler(), task.getHandler());
        assertEquals("qunGetFeeds", task.request.getCmdString());
        qun_feeds_req req = (qun_feeds_req) task.request.req;
        assertEquals("7001", req.qunid);
        assertEquals(1, req.refresh_type);
        assertSame(QzoneQunMsgbListActivity.getFeedsService(board), board.getBaseFeedService());
    }
}
