package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Photos picked for a dynamic album come back to the album home, which opens the album maker with them. */
@RunWith(RobolectricTestRunner.class)
public class QZonePersonalAlbumActivityTest {

    @Test
    public void pickedPhotosOpenTheDynamicAlbumPage() {
        QZonePersonalAlbumActivity activity = Robolectric.buildActivity(QZonePersonalAlbumActivity.class).get();
        ArrayList<String> photos = new ArrayList<String>(Arrays.asList("/sdcard/DCIM/1.jpg", "/sdcard/DCIM/2.jpg", "/sdcard/DCIM/3.jpg"));

        activity.onNewIntent(new Intent().putStringArrayListExtra("PhotoConst.PHOTO_PATHS", photos));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertTrue(started.toUri(0).contains("dynamic/album"));
        assertEquals(Arrays.asList("/sdcard/DCIM/1.jpg", "/sdcard/DCIM/2.jpg", "/sdcard/DCIM/3.jpg"),
                QzoneDynamicAlbumService.getInstance().takeSelectedPaths());
    }
}
