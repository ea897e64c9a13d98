package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import java.util.ArrayList;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.publish.business.EmptyPublishQueue;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UploadPhotoStateQun4PhotoListTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void uploadsIntoTheAlbumItWasOpenedFor() {
        Intent in = IntentFactory.createUploadPhotoIntent(RuntimeEnvironment.getApplication(), 2, "g1", null, "alb9", "Trip",
                "http://127.0.0.1/c.jpg", null);
        QZoneUploadPhotoActivity activity = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, in).setup().get();
        ShadowLooper.idleMainLooper();
        UploadPhotoStateQun4PhotoList state = (UploadPhotoStateQun4PhotoList) activity.uploadState;
        assertEquals("alb9", activity.albumInfo.getAlbumId());
        assertEquals("Trip", activity.albumInfo.getAlbumName());
        assertEquals("http://127.0.0.1/c.jpg", activity.coverUrl);
        assertEquals("alb9", LocalConfig.getString("key_upload_photo_albun_id_qun", "", LoginData.getInstance().getUin()));

        state.publish(new ArrayList(), activity.albumInfo, 0, null, null, null);
        assertTrue(activity.isFinishing());
        assertTrue(LocalConfig.getDefaultBoolean("key_qun_need_refresh_album_list_flag", false));
    }
}
