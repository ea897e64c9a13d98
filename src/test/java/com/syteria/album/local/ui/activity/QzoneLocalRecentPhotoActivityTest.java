package com.syteria.album.local.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.syteria.util.image.ImageInfo;
import cooperation.qzone.model.GpsInfo4LocalImage;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Recent photos: the confirm button hands the picked photos, with the newest one's place, to the upload page. */
@RunWith(RobolectricTestRunner.class)
public class QzoneLocalRecentPhotoActivityTest {

    @Test
    public void confirmHandsThePickedPhotosToTheUploadPage() throws Exception {
        QzoneLocalRecentPhotoActivity screen = Robolectric.buildActivity(QzoneLocalRecentPhotoActivity.class,
                new Intent().putExtra("refer", "feedBanner")).get();
        ImageInfo older = new ImageInfo("/sdcard/DCIM/a.jpg", false);
        older.lastModified = 100L;
        ImageInfo newer = new ImageInfo("/sdcard/DCIM/b.jpg", false);
        newer.lastModified = 200L;
        newer.gpsInfo = new GpsInfo4LocalImage(22.5, 113.9);
        // The picks, as selectImage keeps them (its counter label is a host string).
        Field picks = QzoneLocalRecentPhotoActivity.class.getDeclaredField("selectedImages");
        picks.setAccessible(true);
        ((List) picks.get(screen)).addAll(Arrays.asList(older, newer));

        View confirm = new View(screen);
        confirm.setId(2131301406);
        screen.onClick(confirm);
        Intent upload = shadowOf(screen).getNextStartedActivity();
        assertEquals(Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg"),
                upload.getStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path"));
        assertSame(newer.gpsInfo, upload.getParcelableExtra("QZoneUploadPhotoActivity.key_gps_info"));
        assertEquals("feedBanner", upload.getStringExtra("refer"));
        assertTrue(upload.getBooleanExtra("QZoneLocalRecent.key_is_local_recent_photo", false));
        assertTrue(screen.isFinishing());
    }
}
