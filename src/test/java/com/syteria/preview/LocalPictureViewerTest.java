package com.syteria.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.syteria.Tap;
import cooperation.qzone.model.PhotoInfo;
import cooperation.qzone.model.GpsInfo4LocalImage;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Local preview: the bottom bar shows the pick button beside the count of picked photos; the selected
 * photos go to the upload page with the place of the newest one, and the viewer closes.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalPictureViewerTest {

    @Test
    public void submitHandsTheSelectedPhotosToTheUploadPage() {
        ArrayList<PhotoInfo> photos = new ArrayList<PhotoInfo>();
        GpsInfo4LocalImage newest = new GpsInfo4LocalImage(22.5, 113.9);
        long[] times = {5, 9, 7};
        for (int i = 0; i < 3; i++) {
            PhotoInfo photo = new PhotoInfo();
            photo.path = "/sdcard/DCIM/" + i + ".jpg";
            photo.timestamp = times[i];
            photo.isSelected = i > 0;
            photo.gpsInfo = i == 1 ? newest : new GpsInfo4LocalImage(1, 2);
            photos.add(photo);
        }
        // The extras PictureViewerFactory.showLocalPictureViewerForRecent starts the viewer with
        // (recent photos, picking: mode 7, type 2).
        Intent in = new Intent().putExtra("picturelist", photos).putExtra("curindex", 0).putExtra("mode", 7)
                .putExtra("type", 2).putExtra("show_menu", false).putExtra("preview_local", true)
                .putExtra("select_picture_num", 2);
        LocalPictureViewer viewer = Robolectric.buildActivity(LocalPictureViewer.class, in).setup().get();
        ShadowLooper.idleMainLooper();
        TextView submit = (TextView) viewer.findViewById(2131370280);
        assertEquals("已选择2张照片", submit.getText().toString());
        // The pick button sits in the bottom bar beside the count, not over the picture nor under the count.
        View select = viewer.findViewById(2131367696);
        int[] at = new int[2];
        int[] count = new int[2];
        select.getLocationInWindow(at);
        submit.getLocationInWindow(count);
        assertTrue(select.isShown() && submit.isShown());
        assertTrue(select.getHeight() > 0 && select.getHeight() < viewer.getWindow().getDecorView().getHeight() / 4);
        assertTrue(at[0] + select.getWidth() <= count[0]);

        Tap.tap(submit);
        Intent upload = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Arrays.asList("/sdcard/DCIM/1.jpg", "/sdcard/DCIM/2.jpg"),
                upload.getStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path"));
        assertSame(newest, upload.getParcelableExtra("QZoneUploadPhotoActivity.key_gps_info"));
        assertEquals(6, upload.getIntExtra("photoactivity_key_type", 0));
        assertEquals(-1, shadowOf(viewer).getResultCode());
        assertTrue(viewer.isFinishing());
    }
}
