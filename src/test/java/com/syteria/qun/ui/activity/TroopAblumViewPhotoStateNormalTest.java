package com.syteria.qun.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Viewing a group album's photos: the default mode, which the user may leave and which reads the cache. */
@RunWith(RobolectricTestRunner.class)
public class TroopAblumViewPhotoStateNormalTest {

    static QzoneTroopAlbumViewPhotoActivity.State stateFor(Intent intent) throws Exception {
        QzoneTroopAlbumViewPhotoActivity page =
                Robolectric.buildActivity(QzoneTroopAlbumViewPhotoActivity.class, intent).get();
        page.initState(page.getIntent());
        Field f = QzoneTroopAlbumViewPhotoActivity.class.getDeclaredField("state");
        f.setAccessible(true);
        return (QzoneTroopAlbumViewPhotoActivity.State) f.get(page);
    }

    @Test
    public void openedFromTheAlbumListViewsNormally() throws Exception {
        // The album list opens the page with type 0 (IntentFactory.createTroopAlbumViewPhotoIntent).
        QzoneTroopAlbumViewPhotoActivity.State state =
                stateFor(new Intent().putExtra("QzoneTroopAblumViewPhotoActivity.KEY_STATE_TYPE_SRC", 0));
        assertTrue(state instanceof TroopAblumViewPhotoStateNormal);
        assertTrue(state.canLeave());
        assertFalse(state.isForceRefresh());
    }
}
