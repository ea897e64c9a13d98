package com.syteria.qun.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.syteria.config.LocalConfig;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.publish.business.EmptyPublishQueue;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReshipPhotoStateQun4PhotoListTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void reshipsIntoTheOpenAlbumWithoutPickingOne() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), QZoneUploadPhotoActivity.class)
                .putExtra("QZoneUploadPhotoActivity.key_state_type_src", 4).putExtra("key_qun_id", "g3")
                .putExtra("UploadPhoto.key_album_id", "open1").putExtra("UploadPhoto.key_album_name", "Open");
        QZoneUploadPhotoActivity activity = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, in).setup().get();
        ShadowLooper.idleMainLooper();
        ReshipPhotoStateQun4PhotoList state = (ReshipPhotoStateQun4PhotoList) activity.uploadState;
        assertNull(shadowOf(activity).getNextStartedActivity());
        state.onRefresh();
        assertEquals("open1", activity.albumInfo.getAlbumId());
        assertEquals("Open", activity.albumInfo.getAlbumName());

        state.publish(null, activity.albumInfo, 0, null, null, null, (Object[]) null);
        assertTrue(activity.isFinishing());
        assertTrue(LocalConfig.getDefaultBoolean("key_qun_need_refresh_album_list_flag", false));
    }
}
