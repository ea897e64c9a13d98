package com.syteria.album.share.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.syteria.album.share.business.protocol.QZoneSharePhotoListRequest;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.task.QZoneTask;
import java.lang.reflect.Method;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A shared album's photo list, opened for an album, asks the server for that album's photos on refresh. */
@RunWith(RobolectricTestRunner.class)
public class QZoneSharePhotoListActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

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

        list.doRefresh2();
        shadowOf(Looper.getMainLooper()).idle();
        List<QZoneTask> photoLists = sent.tasks.stream()
                .filter(t -> t.request instanceof QZoneSharePhotoListRequest).collect(Collectors.toList());
        assertEquals(1, photoLists.size());
        assertSame(list.getHandler(), photoLists.get(0).getHandler());
        assertEquals("s5", ((QZoneSharePhotoListRequest) photoLists.get(0).request).albumId);
    }
}
