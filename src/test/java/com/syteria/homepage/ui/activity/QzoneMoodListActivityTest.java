package com.syteria.homepage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import NS_MOBILE_FEEDS.mobile_applist_req;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.homepage.business.protocol.QzoneAppListRequest;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A user's mood list, opened from the home page, shows its title and asks for the user's moods. */
@RunWith(RobolectricTestRunner.class)
public class QzoneMoodListActivityTest {

    @Test
    public void openingAsksForTheUsersMoods() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QzoneMoodListActivity.class)
                .putExtra("key_uin", 8008L).putExtra("key_nickname", "小明").putExtra("refer", "getMainPage");
        final BlockingQueue<QZoneTask> sent = new LinkedBlockingQueue<QZoneTask>();
        HandlerThread catcher = new HandlerThread("catcher");
        catcher.start();
        QZoneBusinessLooper looper = QZoneBusinessLooper.getInstance();
        Handler business = looper.handler;
        looper.handler = new Handler(catcher.getLooper(),
                m -> ((QZoneTask) m.obj).request instanceof QzoneAppListRequest && sent.add((QZoneTask) m.obj));
        QzoneMoodListActivity list;
        QZoneTask task;
        try {
            list = Robolectric.buildActivity(QzoneMoodListActivity.class, intent).setup().get();
            ShadowLooper.idleMainLooper();
            task = sent.poll(10, TimeUnit.SECONDS);
        } finally {
            looper.handler = business;
            catcher.quit();
        }
        assertEquals("说说", list.getTitleText());
        assertNotNull(list.getPullToRefreshListView().getListView().getAdapter());
        assertNotNull(task);
        mobile_applist_req req = (mobile_applist_req) task.request.req;
        assertEquals(8008L, req.uin);
        assertEquals(311, req.appid);
        assertEquals(1, req.refresh_type);
    }
}
