package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.syteria.Tap;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.R;
import com.syteria.album.AlbumRun;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.album.Album;
import server.album.Albums;

/**
 * The upload page with two chosen photos, given a new album by the album picker (the new-album
 * screen's answer): both photos are uploaded into that album and kept there.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumUploadTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void twoPhotosGoIntoTheChosenAlbum() throws Exception {
        String name = "Trip " + System.nanoTime();
        Intent picked = AlbumRun.newAlbum(name);
        BusinessAlbumInfo album = picked.getParcelableExtra("key_selected_albuminfo");
        assertEquals(name, album.albumName);

        File first = PublishRun.png("first", 5);
        File second = PublishRun.png("second", 6);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneUploadPhotoActivity.class)
                .putExtra("photoactivity_key_type", 5)
                .putStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path",
                        new ArrayList<String>(Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath())));
        QZoneUploadPhotoActivity upload = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, intent).setup().get();
        // The album picker's answer (request 2).
        upload.onActivityResult(2, -1, picked);
        AlbumRun.step();
        assertEquals(album.albumId, upload.albumInfo.getAlbumId());

        Tap.tap(upload.findViewById(R.id.right_button));
        assertTrue(upload.isFinishing());
        final Album kept = Albums.get(album.albumId);
        AlbumRun.await(() -> kept.photos.size() == 2);
        List<Long> sizes = new ArrayList<Long>();
        for (Album.Photo photo : kept.photos) {
            assertTrue(new File(photo.url).isFile());
            sizes.add(new File(photo.url).length());
        }
        assertTrue(sizes.contains(first.length()) && sizes.contains(second.length()));
    }
}
