package com.syteria.qun.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Viewing a group album right after an upload: the page may not be left while photos go up. */
@RunWith(RobolectricTestRunner.class)
public class TroopAblumViewPhotoStateUploadPhotoTest {

    @Test
    public void afterUploadThePageHoldsTheUser() throws Exception {
        QzoneTroopAlbumViewPhotoActivity.State state = TroopAblumViewPhotoStateNormalTest.stateFor(
                new Intent().putExtra("QzoneTroopAblumViewPhotoActivity.KEY_STATE_TYPE_SRC", 1)
                        .putExtra("key_qun_id", "7001").putExtra("key_album_id", "a-42").putExtra("key_album_name", "Trip"));
        assertTrue(state instanceof TroopAblumViewPhotoStateUploadPhoto);
        assertFalse(state.canLeave());
    }
}
