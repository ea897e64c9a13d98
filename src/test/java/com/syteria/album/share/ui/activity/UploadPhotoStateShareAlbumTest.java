package com.syteria.album.share.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UploadPhotoStateShareAlbumTest {
    @Test
    public void uploadsToTheSharedAlbumItWasOpenedForAndPicksFromTheList() {
        Intent in = new Intent().putExtra("UploadPhoto.key_album_id", "s1").putExtra("UploadPhoto.key_album_name", "Ours");
        QZoneUploadPhotoActivity activity = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, in).get();
        UploadPhotoStateShareAlbum state = new UploadPhotoStateShareAlbum(activity);
        state.init();
        assertEquals("s1", activity.albumInfo.getAlbumId());
        state.onRefresh();
        long uin = LoginData.getInstance().getUin();
        assertEquals("s1", LocalConfig.getString4Uin("key_upload_photo_albun_id_share", "", uin));
        assertEquals("Ours", LocalConfig.getString4Uin("key_upload_photo_albun_name_share", "", uin));

        state.setRefer("feed");
        state.openAlbumList();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, started.requestCode);
        assertEquals(QZoneShareAlbumListActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getBooleanExtra("select_mode", false));
        assertEquals("feed", started.intent.getStringExtra("refer"));
    }
}
