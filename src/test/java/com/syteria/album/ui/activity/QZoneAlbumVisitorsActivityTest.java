package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_MAIN_PAGE.mobile_sub_get_ugc_visit_req;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.syteria.album.business.protocol.QZoneGetAlbumVisitorsRequest;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The visitors screen, opened as the album viewer opens it, asks the server for the album's first page of visitors. */
@RunWith(RobolectricTestRunner.class)
public class QZoneAlbumVisitorsActivityTest {

    @Test
    public void refreshAsksForTheFirstPageOfTheAlbumsVisitors() throws Exception {
        Intent in = new Intent().putExtra("key_uin", 5005L).putExtra("key_album_id", "a9")
                .putExtra("key_album_name", "Sea").putExtra("key_appid", 4);
        QZoneAlbumVisitorsActivity screen = Robolectric.buildActivity(QZoneAlbumVisitorsActivity.class, in).get();
        Method read = QZoneAlbumVisitorsActivity.class.getDeclaredMethod("readIntentExtras");
        read.setAccessible(true);
        read.invoke(screen);

        final List<QZoneTask> sent = new ArrayList<QZoneTask>();
        QZoneBusinessLooper looper = QZoneBusinessLooper.getInstance();
        Handler business = looper.handler;
        looper.handler = new Handler(Looper.getMainLooper(),
                m -> ((QZoneTask) m.obj).request instanceof QZoneGetAlbumVisitorsRequest && sent.add((QZoneTask) m.obj));
        try {
            screen.doRefresh2();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            looper.handler = business;
        }
        assertEquals(1, sent.size());
        assertSame(screen.getUiHandler(), sent.get(0).getHandler());
        assertEquals(100, sent.get(0).taskType);
        mobile_sub_get_ugc_visit_req req = (mobile_sub_get_ugc_visit_req) sent.get(0).request.requestBody;
        assertEquals(5005L, req.uin);
        assertEquals(4, req.appid);
        assertEquals("a9", req.ugcId.cellid);
        assertEquals("", req.page);
        assertEquals("a9", sent.get(0).getParam("task_key_album_id"));
    }
}
