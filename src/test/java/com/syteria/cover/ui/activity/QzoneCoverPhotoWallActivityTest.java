/*
 * Opens the photo wall on a given cover uin with a set_source extra. It checks the title and the
 * values read through the activity's static accessors. It then reads the private uploadCallback
 * field by reflection and requires the cover service's custom upload callback to be that same
 * object. A second wall opened with uin 10000 must finish during setup and leave the first wall's
 * callback registered.
 */
package com.syteria.cover.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.syteria.cover.business.service.QZoneCoverService;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The photo wall opened on a friend's cover comes up titled and takes the cover service's upload events; a bad uin closes it. */
@RunWith(RobolectricTestRunner.class)
public class QzoneCoverPhotoWallActivityTest {

    /**
     * setClass replaces only the component and keeps the caller's extras. Idling the main looper
     * lets the work queued during setup run before anything is checked.
     */
    private static QzoneCoverPhotoWallActivity open(Intent intent) {
        QzoneCoverPhotoWallActivity activity = Robolectric.buildActivity(QzoneCoverPhotoWallActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), QzoneCoverPhotoWallActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void wallListensForUploadsAndBadUinCloses() throws Exception {
        QzoneCoverPhotoWallActivity wall = open(new Intent().putExtra("cover_uin", 20001L).putExtra("set_source", 1));
        assertFalse(wall.isFinishing());
        assertEquals("照片墙", wall.getTitleText());
        assertFalse(QzoneCoverPhotoWallActivity.isHost(wall));
        assertEquals(20001L, QzoneCoverPhotoWallActivity.getCoverUin(wall));
        assertTrue(QzoneCoverPhotoWallActivity.isPhotoWallMode(wall));
        assertEquals(1, QzoneCoverPhotoWallActivity.getSourceType(wall));
        // Reflection on the private "uploadCallback" field: a rename throws NoSuchFieldException.
        Field callback = QzoneCoverPhotoWallActivity.class.getDeclaredField("uploadCallback");
        callback.setAccessible(true);
        assertSame(callback.get(wall), QZoneCoverService.getCustomUploadCallback(QZoneCoverService.getInstance()));

        // Opened with uin 10000 and set_source 0, this wall is expected to finish while it is
        // being set up.
        QzoneCoverPhotoWallActivity bad = open(new Intent().putExtra("cover_uin", 10000L).putExtra("set_source", 0));
        assertTrue(bad.isFinishing());
        // Checked again after the closing wall, which must not have replaced the service's
        // callback with its own.
        assertSame(callback.get(wall), QZoneCoverService.getCustomUploadCallback(QZoneCoverService.getInstance()));
    }
}
