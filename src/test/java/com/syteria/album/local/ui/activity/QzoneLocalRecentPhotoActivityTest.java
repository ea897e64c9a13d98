package com.syteria.album.local.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.util.image.ImageInfo;
import cooperation.qzone.model.GpsInfo4LocalImage;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Recent photos: the confirm button hands the picked photos, with the newest one's place, to the upload page. */
@RunWith(RobolectricTestRunner.class)
public class QzoneLocalRecentPhotoActivityTest {

    @Test
    public void confirmHandsThePickedPhotosToTheUploadPage() throws Exception {
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        QzoneLocalRecentPhotoActivity screen = Robolectric.buildActivity(QzoneLocalRecentPhotoActivity.class,
                IntentFactory.createLocalRecentPhotoIntent(feed).putExtra("refer", "feedBanner")).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("最近照片", screen.getTitleText());
        TextView confirm = (TextView) screen.findViewById(2131301406);
        assertFalse(confirm.isEnabled());

        ImageInfo older = new ImageInfo("/sdcard/DCIM/a.jpg", false);
        older.lastModified = 100L;
        ImageInfo newer = new ImageInfo("/sdcard/DCIM/b.jpg", false);
        newer.lastModified = 200L;
        newer.gpsInfo = new GpsInfo4LocalImage(22.5, 113.9);
        // The picks, as selectImage keeps them (its counter label is a host string).
        Field picks = QzoneLocalRecentPhotoActivity.class.getDeclaredField("selectedImages");
        picks.setAccessible(true);
        ((List) picks.get(screen)).addAll(Arrays.asList(older, newer));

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
