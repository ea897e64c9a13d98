package com.syteria.qun.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import NS_MOBILE_QUN.qun_feeds_req;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.qun.business.protocol.QZoneQunGetFeedsRequest;
import java.lang.reflect.Method;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The group message board, opened for a group, loads that group's feeds from the server for itself. */
@RunWith(RobolectricTestRunner.class)
public class QzoneQunMsgbListActivityTest {

    @Test
    public void opensTheBoardOfTheGroupItWasOpenedFor() throws Exception {
        QzoneQunMsgbListActivity board = Robolectric.buildActivity(QzoneQunMsgbListActivity.class,
                new Intent().putExtra(QzoneQunMsgbListActivity.QUN_ID_KEY, "7001")).get();
        final BlockingQueue<QZoneTask> sent = new LinkedBlockingQueue<QZoneTask>();
        // Caught on a thread of the test's own: the board's list (a host layout) stays out of it.
        HandlerThread catcher = new HandlerThread("catcher");
        catcher.start();
        QZoneBusinessLooper looper = QZoneBusinessLooper.getInstance();
        Handler business = looper.handler;
        looper.handler = new Handler(catcher.getLooper(),
                m -> ((QZoneTask) m.obj).request instanceof QZoneQunGetFeedsRequest && sent.add((QZoneTask) m.obj));
        QZoneTask task;
        try {
            // onCreate's steps that need no layout: the group id, then the feeds service and first load.
            Method restore = QzoneQunMsgbListActivity.class.getDeclaredMethod("restoreQunId", android.os.Bundle.class);
            restore.setAccessible(true);
            restore.invoke(board, (Object) null);
            Method init = QzoneQunMsgbListActivity.class.getDeclaredMethod("initFeeds");
            init.setAccessible(true);
            init.invoke(board);
            task = sent.poll(10, TimeUnit.SECONDS);
        } finally {
            looper.handler = business;
            catcher.quit();
        }
        assertSame(board.getHandler(), task.getHandler());
        assertEquals("qunGetFeeds", task.request.getCommandName());
        qun_feeds_req req = (qun_feeds_req) task.request.request;
        assertEquals("7001", req.qunid);
        assertEquals(1, req.refresh_type);
        assertSame(QzoneQunMsgbListActivity.getFeedsService(board), board.getBaseFeedService());
    }
}
