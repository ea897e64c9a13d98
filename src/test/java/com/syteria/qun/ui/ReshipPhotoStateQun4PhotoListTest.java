package com.syteria.qun.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.syteria.config.LocalConfig;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReshipPhotoStateQun4PhotoListTest {
    @Test
    public void reshipsIntoTheOpenAlbumWithoutPickingOne() {
        Intent in = new Intent().putExtra("key_qun_id", "g3")
                .putExtra("UploadPhoto.key_album_id", "open1").putExtra("UploadPhoto.key_album_name", "Open");
        QZoneUploadPhotoActivity activity = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, in).get();
        ReshipPhotoStateQun4PhotoList state = new ReshipPhotoStateQun4PhotoList(activity);
        state.init();
        state.onStateResume();
        assertNull(shadowOf(activity).getNextStartedActivity());
        state.onRefresh();
        assertEquals("open1", activity.albumInfo.getAlbumId());
        assertEquals("Open", activity.albumInfo.getAlbumName());

        state.publish(null, activity.albumInfo, 0, null, null, null, (Object[]) null);
        assertTrue(activity.isFinishing());
        assertTrue(LocalConfig.getDefaultBoolean("key_qun_need_refresh_album_list_flag", false));
    }
}
