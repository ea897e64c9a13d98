package com.syteria.album.share.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The shared albums list opened from the upload screen to pick an album: its list shows the cached albums. */
@RunWith(RobolectricTestRunner.class)
public class QZoneShareAlbumListActivityTest {
    @Test
    public void opensWithTheAlbumList() {
        Intent in = new Intent().putExtra("select_mode", true).putExtra("refer", "feed");
        QZoneShareAlbumListActivity activity =
                Robolectric.buildActivity(QZoneShareAlbumListActivity.class, in).setup().get();
        ShadowLooper.idleMainLooper();

        assertFalse(activity.isFinishing());
        assertEquals("共享相册", activity.getTitleText());
        assertNotNull(activity.listView.getListView().getAdapter());
    }
}
