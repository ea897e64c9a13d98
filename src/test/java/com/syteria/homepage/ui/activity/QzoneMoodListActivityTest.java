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
import java.lang.reflect.Method;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A user's mood list loads the first page of that user's moods from the server when it opens. */
@RunWith(RobolectricTestRunner.class)
public class QzoneMoodListActivityTest {

    @Test
    public void openingAsksForTheUsersMoods() throws Exception {
        QzoneMoodListActivity list = Robolectric.buildActivity(QzoneMoodListActivity.class,
                new Intent().putExtra("key_uin", 8008L)).get();
        final BlockingQueue<QZoneTask> sent = new LinkedBlockingQueue<QZoneTask>();
        HandlerThread catcher = new HandlerThread("catcher");
        catcher.start();
        QZoneBusinessLooper looper = QZoneBusinessLooper.getInstance();
        Handler business = looper.handler;
        looper.handler = new Handler(catcher.getLooper(),
                m -> ((QZoneTask) m.obj).request instanceof QzoneAppListRequest && sent.add((QZoneTask) m.obj));
        QZoneTask task;
        try {
            // onCreate's steps but the layout one: the owner, the mood service, then the first load.
            call(list, "readBundleArgs", (Object) null);
            call(list, "showRecommendFriends");
            call(list, "reportCombinedEditionClick");
            task = sent.poll(10, TimeUnit.SECONDS);
        } finally {
            looper.handler = business;
            catcher.quit();
        }
        assertNotNull(task);
        mobile_applist_req req = (mobile_applist_req) task.request.request;
        assertEquals(8008L, req.uin);
        assertEquals(311, req.appid);
        assertEquals(1, req.refresh_type);
    }

    private static void call(Object target, String name, Object... args) throws Exception {
        for (Method m : target.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                m.invoke(target, args);
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }
}
