package com.syteria.album.share.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.syteria.album.share.business.protocol.QZoneSharePhotoListRequest;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A shared album's photo list, opened for an album, asks the server for that album's photos on refresh. */
@RunWith(RobolectricTestRunner.class)
public class QZoneSharePhotoListActivityTest {

    @Test
    public void refreshAsksForTheAlbumsPhotos() throws Exception {
        QZoneSharePhotoListActivity list = Robolectric.buildActivity(QZoneSharePhotoListActivity.class,
                new Intent().putExtra("UploadPhoto.key_album_id", "s5").putExtra("UploadPhoto.key_album_name", "Ours")).get();
        // onCreate's steps before its layout: the album, then its lists and the shared album service.
        for (String step : new String[] {"readIntent", "initLists"}) {
            Method m = QZoneSharePhotoListActivity.class.getDeclaredMethod(step);
            m.setAccessible(true);
            m.invoke(list);
        }

        final List<QZoneTask> sent = new ArrayList<QZoneTask>();
        QZoneBusinessLooper looper = QZoneBusinessLooper.getInstance();
        Handler business = looper.handler;
        looper.handler = new Handler(Looper.getMainLooper(),
                m -> ((QZoneTask) m.obj).request instanceof QZoneSharePhotoListRequest && sent.add((QZoneTask) m.obj));
        try {
            list.doRefresh2();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            looper.handler = business;
        }
        assertEquals(1, sent.size());
        assertSame(list.getHandler(), sent.get(0).getHandler());
        assertEquals("s5", ((QZoneSharePhotoListRequest) sent.get(0).request).albumId);
    }
}
