package com.syteria.homepage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_FEEDS.mobile_applist_req;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.homepage.business.protocol.QzoneAppListRequest;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A user's blog list, opened for that user, asks the server for the first page of the user's blogs. */
@RunWith(RobolectricTestRunner.class)
public class QZoneBlogListActivityTest {

    @Test
    public void refreshAsksForTheUsersBlogs() throws Exception {
        QZoneBlogListActivity list = Robolectric.buildActivity(QZoneBlogListActivity.class,
                new Intent().putExtra("key_uin", 6006L)).get();
        // onCreate's steps before its layout: the arguments, then the list's service.
        list.loadArguments(null);
        Field service = QZoneSubPageBase.class.getDeclaredField("appListService");
        service.setAccessible(true);
        service.set(list, list.createAppListService());

        final List<QZoneTask> sent = new ArrayList<QZoneTask>();
        QZoneBusinessLooper looper = QZoneBusinessLooper.getInstance();
        Handler business = looper.handler;
        looper.handler = new Handler(Looper.getMainLooper(),
                m -> ((QZoneTask) m.obj).request instanceof QzoneAppListRequest && sent.add((QZoneTask) m.obj));
        try {
            list.doRefresh2();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            looper.handler = business;
        }
        assertEquals(1, sent.size());
        assertSame(list.getHandler(), sent.get(0).getHandler());
        mobile_applist_req req = (mobile_applist_req) sent.get(0).request.request;
        assertEquals(6006L, req.uin);
        assertEquals(2, req.appid);
        assertEquals(1, req.refresh_type);
        assertEquals(Long.valueOf(6006L), sent.get(0).request.getExtra("owner_uin"));
    }
}
