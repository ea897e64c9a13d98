package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TabHost;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.SentTasks;
import cooperation.qzone.widget.ExtendButton;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The album home comes up with the owner's two tabs (albums, photos; albums first) in the title bar; photos
 * picked for a dynamic album open the album maker with them.
 */
@RunWith(RobolectricTestRunner.class)
public class QZonePersonalAlbumActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void comesUpWithItsTabsAndOpensTheDynamicAlbumPage() {
        Intent start = IntentFactory.createPersonalAlbumIntent(RuntimeEnvironment.getApplication(), 20001L, 0);
        ActivityController<QZonePersonalAlbumActivity> controller =
                Robolectric.buildActivity(QZonePersonalAlbumActivity.class, start).setup();
        ShadowLooper.idleMainLooper();
        QZonePersonalAlbumActivity activity = controller.get();

        assertFalse(activity.isFinishing());
        TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
        Intent albumsTab = shadowOf(shadowOf(tabHost).getSpecByTag("tag_album_list")).getContentAsIntent();
        Intent photosTab = shadowOf(shadowOf(tabHost).getSpecByTag("tag_album_recent")).getContentAsIntent();
        assertEquals(QZonePersonalAlbumListTab.class.getName(), albumsTab.getComponent().getClassName());
        assertEquals(20001L, albumsTab.getLongExtra("key_album_owner_uin", 0));
        assertEquals(QZonePersonalAlbumRecentTab.class.getName(), photosTab.getComponent().getClassName());
        ExtendButton albums = (ExtendButton) activity.findViewById(2131369982);
        ExtendButton photos = (ExtendButton) activity.findViewById(2131369983);
        assertEquals("相册", albums.getText().toString());
        assertEquals("照片", photos.getText().toString());
        assertTrue(albums.isChecked());
        assertFalse(photos.isChecked());

        ArrayList<String> picked = new ArrayList<String>(Arrays.asList("/sdcard/DCIM/1.jpg", "/sdcard/DCIM/2.jpg", "/sdcard/DCIM/3.jpg"));
        controller.newIntent(new Intent().putStringArrayListExtra("PhotoConst.PHOTO_PATHS", picked));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertTrue(started.toUri(0).contains("dynamic/album"));
        assertEquals(Arrays.asList("/sdcard/DCIM/1.jpg", "/sdcard/DCIM/2.jpg", "/sdcard/DCIM/3.jpg"),
                QzoneDynamicAlbumService.getInstance().takeSelectedPaths());
    }
}
