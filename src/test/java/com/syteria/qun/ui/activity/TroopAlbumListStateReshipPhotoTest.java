/*
 * Tests QZoneTroopAlbumListActivity in reship mode (state type 2), titled "转存到群相册". The test calls
 * onActivityResult directly with request code 0 and a new album, then checks that the list
 * finishes with RESULT_OK and returns that album under "key_selected_albuminfo".
 */
package com.syteria.qun.ui.activity;

import static org.junit.Assert.assertEquals;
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

/** Picking a group album to reship photos into: the whole album goes back as the result. */
@RunWith(RobolectricTestRunner.class)
public class TroopAlbumListStateReshipPhotoTest {

    @Test
    public void newAlbumFromTheEditorIsHandedBackToTheCaller() {
        // Only the state type is given; no group id is needed for this result path.
        QZoneTroopAlbumListActivity list = Robolectric.buildActivity(QZoneTroopAlbumListActivity.class,
                new Intent().putExtra("QZoneTroopAlbumListActivity.key_state_type_src", 2)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("转存到群相册", list.getTitleText());
        BusinessAlbumInfo created = new BusinessAlbumInfo("a-9");
        created.albumName = "New";

        // The album editor (request 0) answers with the album it created.
        list.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("key_selected_albuminfo", created));

        // Finishing and the OK result both follow from the single onActivityResult call above.
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The returned album is compared by its id and name getters.
        BusinessAlbumInfo back = shadowOf(list).getResultIntent().getParcelableExtra("key_selected_albuminfo");
        assertEquals("a-9", back.getAlbumId());
        assertEquals("New", back.getAlbumName());
    }
}
