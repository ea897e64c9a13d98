package com.syteria.qun.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Viewing a group album's photos: the default mode, which the user may leave and which reads the cache. */
@RunWith(RobolectricTestRunner.class)
public class TroopAblumViewPhotoStateNormalTest {

    static QzoneTroopAlbumViewPhotoActivity.State stateFor(Intent intent) throws Exception {
        QzoneTroopAlbumViewPhotoActivity page =
                Robolectric.buildActivity(QzoneTroopAlbumViewPhotoActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Trip", page.getTitleText());
        Field f = QzoneTroopAlbumViewPhotoActivity.class.getDeclaredField("state");
        f.setAccessible(true);
        return (QzoneTroopAlbumViewPhotoActivity.State) f.get(page);
    }

    @Test
    public void openedFromTheAlbumListViewsNormally() throws Exception {
        // The album list opens the page with type 0 (IntentFactory.createTroopAlbumViewPhotoIntent).
        QzoneTroopAlbumViewPhotoActivity.State state =
                stateFor(new Intent().putExtra("QzoneTroopAblumViewPhotoActivity.KEY_STATE_TYPE_SRC", 0)
                        .putExtra("key_qun_id", "7001").putExtra("key_album_id", "a-42").putExtra("key_album_name", "Trip"));
        assertTrue(state instanceof TroopAblumViewPhotoStateNormal);
        assertTrue(state.canLeave());
        assertFalse(state.isForceRefresh());
    }
}
