package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadPhotoStateQun4PhotoListTest {
    @Test
    public void uploadsIntoTheAlbumItWasOpenedFor() {
        Intent in = new Intent().putExtra("key_qun_id", "g1")
                .putExtra("UploadPhoto.key_album_id", "alb9").putExtra("UploadPhoto.key_album_name", "Trip")
                .putExtra("UploadPhoto.key_album_cover", "http://127.0.0.1/c.jpg");
        QZoneUploadPhotoActivity activity = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, in).get();
        UploadPhotoStateQun4PhotoList state = new UploadPhotoStateQun4PhotoList(activity);
        state.init();
        state.onRefresh();
        assertEquals("alb9", activity.albumInfo.getAlbumId());
        assertEquals("Trip", activity.albumInfo.getAlbumName());
        assertEquals("http://127.0.0.1/c.jpg", activity.coverUrl);
        assertEquals("alb9", LocalConfig.getString("key_upload_photo_albun_id_qun", "", LoginData.getInstance().getUin()));

        state.publish(new ArrayList(), activity.albumInfo, 0, null, null, null);
        assertTrue(activity.isFinishing());
        assertTrue(LocalConfig.getDefaultBoolean("key_qun_need_refresh_album_list_flag", false));
    }
}
