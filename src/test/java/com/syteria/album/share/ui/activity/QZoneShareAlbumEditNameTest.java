/*
 * Makes a shared album, opens the rename screen with its id and old name, types a new name and
 * fires the submit listener, then waits for the screen to finish. It checks the result code and
 * returned name, that the latest broadcast is the name-changed action, and that the shared album
 * list finds the new name under the same album id.
 */
package com.syteria.album.share.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.syteria.album.AlbumRun;
import com.syteria.util.broadcast.BroadcastManager;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.EditNameSubmitClickListener;

/**
 * Renaming a shared album, as its info page opens the name editor: the server keeps the new name,
 * the editor hands it back and tells other screens, and the shared album list shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneShareAlbumEditNameTest {

    @Test
    public void theNewNameIsKeptAndListed() throws Exception {
        String old = "Old " + System.nanoTime();
        String albumId = AlbumRun.newSharedAlbum(old).getStringExtra("UploadPhoto.key_album_id");

        QZoneShareAlbumEditName screen = Robolectric.buildActivity(QZoneShareAlbumEditName.class,
                new Intent().putExtra("albumId", albumId).putExtra("albumName", old)).setup().get();
        // The editor opens prefilled with the name it was given.
        assertEquals(old, screen.editText.getText().toString());
        String beach = "Beach " + System.nanoTime();
        screen.editText.setText(beach);
        // Runs the submit listener directly rather than finding and tapping its button.
        new EditNameSubmitClickListener(screen).onClick(null);
        AlbumRun.await(() -> screen.isFinishing());
        // -1 is Activity.RESULT_OK.
        assertEquals(-1, shadowOf(screen).getResultCode());
        assertEquals(beach, shadowOf(screen).getResultIntent().getStringExtra("albumName"));
        List<Intent> told = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the latest broadcast is checked, so earlier broadcasts from other screens do not
        // matter.
        assertEquals(BroadcastManager.ACTION_ALBUM_NAME_CHANGED, told.get(told.size() - 1).getAction());

        QZoneShareAlbumListActivity list = AlbumRun.sharedAlbums();
        AlbumRun.await(() -> AlbumRun.listed(list, beach) != null);
        // The listed album under the new name has the original id, so the album was renamed rather
        // than a new one made.
        assertEquals(albumId, AlbumRun.listed(list, beach).albumId);
    }
}
