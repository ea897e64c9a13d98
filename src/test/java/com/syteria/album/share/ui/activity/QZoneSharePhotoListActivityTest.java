package com.syteria.album.share.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import com.syteria.album.share.business.protocol.QZoneSharePhotoListRequest;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.task.QZoneTask;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A shared album's photo list, opened from the albums list, shows the album's name and asks the server for its photos as it opens. */
@RunWith(RobolectricTestRunner.class)
public class QZoneSharePhotoListActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void openingAsksForTheAlbumsPhotos() {
        // As the shared albums list opens an album.
        Intent in = new Intent()
                .putExtra("QzoneShareAblumViewPhotoActivity.KEY_STATE_TYPE_SRC", 0)
                .putExtra("UploadPhoto.key_album_id", "s5")
                .putExtra("UploadPhoto.key_album_name", "Ours");
        QZoneSharePhotoListActivity list =
                Robolectric.buildActivity(QZoneSharePhotoListActivity.class, in).setup().get();
        // The refresh it starts as it comes up asks after the list's short delay.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(list.isFinishing());
        assertEquals("Ours", list.getTitleText());

        List<QZoneTask> photoLists = sent.tasks.stream()
                .filter(t -> t.request instanceof QZoneSharePhotoListRequest).collect(Collectors.toList());
        assertEquals(1, photoLists.size());
        assertSame(list.getHandler(), photoLists.get(0).getHandler());
        assertEquals("s5", ((QZoneSharePhotoListRequest) photoLists.get(0).request).albumId);
    }
}
