/*
 * Tests QZoneTroopAlbumListActivity in upload mode (state type 1), titled "选择群相册". pick builds a
 * list with the is-from-qq flag, selects the album, and asserts that the list finishes with
 * RESULT_OK. The test calls pick twice with the same album to compare the two result shapes.
 */
package com.syteria.qun.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.syteria.album.business.model.BusinessAlbumInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowActivity;

/** Picking a group album to upload into: the choice goes back to the caller as the result. */
@RunWith(RobolectricTestRunner.class)
public class TroopAlbumListStateUploadPhotoTest {

    /**
     * Each call builds a new activity, so the two result intents never mix.
     */
    private static ShadowActivity pick(boolean fromQq, BusinessAlbumInfo album) {
        QZoneTroopAlbumListActivity list = Robolectric.buildActivity(QZoneTroopAlbumListActivity.class,
                new Intent().putExtra("QZoneTroopAlbumListActivity.key_state_type_src", 1)
                        .putExtra("QZoneTroopAlbumListActivity.key_troop_album_is_from_qq", fromQq)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("选择群相册", list.getTitleText());
        list.onAlbumSelected(album);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        return shadowOf(list);
    }

    @Test
    public void qqCallersGetIdAndNameOthersTheWholeAlbum() {
        BusinessAlbumInfo album = new BusinessAlbumInfo("a-7");
        album.albumName = "Party";

        // With the QQ flag, the album comes back as plain id and name strings, with no parcel.
        Intent toQq = pick(true, album).getResultIntent();
        assertEquals("a-7", toQq.getStringExtra("key_album_id"));
        assertEquals("Party", toQq.getStringExtra("key_album_name"));
        assertNull(toQq.getParcelableExtra("key_selected_albuminfo"));

        // Without the flag, the whole album comes back as a parcel, and no id string is set.
        Intent toOthers = pick(false, album).getResultIntent();
        BusinessAlbumInfo back = toOthers.getParcelableExtra("key_selected_albuminfo");
        assertEquals("a-7", back.getAlbumId());
        assertNull(toOthers.getStringExtra("key_album_id"));
    }
}
