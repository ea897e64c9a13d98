package com.syteria.album.share.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.syteria.R;
import com.syteria.album.share.ui.adapter.QZoneSharePhotoListAdapter;
import com.syteria.album.share.business.model.SharePhotoCacheData;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.util.image.NetImageInfo;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Forwarding picked shared-album photos: their normal and biggest urls go to the reship upload page. */
@RunWith(RobolectricTestRunner.class)
public class QZoneSharePhotoManagementtActivityTest {

    @Test
    public void forwardHandsThePickedPhotosToTheReshipPage() throws Exception {
        QZoneSharePhotoManagementtActivity screen = Robolectric.buildActivity(QZoneSharePhotoManagementtActivity.class,
                new Intent().putExtra("key_album_id", "s6").putExtra("key_album_name", "Ours")
                        .putExtra("refer", "share_album_zushou")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        SharePhotoCacheData photo = new SharePhotoCacheData();
        photo.albumid = "s6";
        photo.picItem = new PictureItem();
        photo.picItem.currentUrl = new PictureUrl("http://127.0.0.1/p1_m.jpg", 640, 480);
        photo.picItem.bigUrl = new PictureUrl("http://127.0.0.1/p1_b.jpg", 1600, 1200);
        // The user taps the photo's cell, then the share button.
        QZoneSharePhotoListAdapter.ImageViewTag tag = new QZoneSharePhotoListAdapter.ImageViewTag();
        tag.photoData = photo;
        View cell = new View(screen);
        cell.setTag(tag);
        QZoneSharePhotoManagementtActivity.onPhotoViewClick(screen, cell);
        screen.findViewById(R.id.share_button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(QZoneSharePhotoManagementtActivity.selectRequestCode, started.requestCode);
        assertEquals(QZoneUploadPhotoActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(8, started.intent.getIntExtra("QZoneUploadPhotoActivity.key_state_type_src", 0));
        ArrayList<NetImageInfo> sent = started.intent.getParcelableArrayListExtra(QZoneUploadPhotoActivity.KEY_QUN_PHOTO_INFO);
        assertEquals(1, sent.size());
        assertEquals("http://127.0.0.1/p1_m.jpg", sent.get(0).smallUrl);
        assertEquals("http://127.0.0.1/p1_b.jpg", sent.get(0).bigUrl);
    }
}
