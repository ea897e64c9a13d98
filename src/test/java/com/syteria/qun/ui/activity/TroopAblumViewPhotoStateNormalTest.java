/*
 * Tests the group album photo page in its normal mode. stateFor builds
 * QzoneTroopAlbumViewPhotoActivity from a given intent, checks that its title is the album name
 * "Trip", and reads the page's state object by reflection; the upload-photo test in the same
 * package reuses it. Before each test the GroupSpace event center is reset. The delete test runs
 * against a group made for it: it creates an album, uploads two photos, opens the album list and
 * the photo page, deletes one photo through the manage sheet, and checks what the page and the
 * list then show.
 */
package com.syteria.qun.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.qun.business.model.QunPhotoCacheData;
import com.syteria.setting.Shown;
import java.io.File;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Viewing a group album's photos: the default mode, which the user may leave and which reads the cache. */
@RunWith(RobolectricTestRunner.class)
public class TroopAblumViewPhotoStateNormalTest {

    /**
     * Package-visible and static so other state tests can call it. Every intent passed here must
     * name the album "Trip", or the title assertion fails before the state is read.
     */
    static QzoneTroopAlbumViewPhotoActivity.State stateFor(Intent intent) throws Exception {
        QzoneTroopAlbumViewPhotoActivity page =
                Robolectric.buildActivity(QzoneTroopAlbumViewPhotoActivity.class, intent).setup().get();
        // Runs the tasks queued on the main looper during setup, so the title and state are read
        // only after that work is done.
        ShadowLooper.idleMainLooper();
        assertEquals("Trip", page.getTitleText());
        // getDeclaredField looks only at fields declared on this class, not inherited ones. A
        // missing field throws NoSuchFieldException, which the method passes on to the test.
        Field f = QzoneTroopAlbumViewPhotoActivity.class.getDeclaredField("state");
        // Lets the reflective read go through whatever access modifier the field has.
        f.setAccessible(true);
        // Throws ClassCastException if the field holds another type; a null state is returned as
        // null.
        return (QzoneTroopAlbumViewPhotoActivity.State) f.get(page);
    }

    @Before
    public void freshEvents() throws Exception {
        // No other step resets the GroupSpace event center, so each test starts from the fresh one
        // this call makes.
        GroupSpace.freshEventCenter();
    }

    /**
     * The page's manage menu lists its items; its "批量管理" picks a photo to delete, which is then
     * gone from the album the server lists (the page says the delete succeeded, not that the album
     * went), while the group's open album list shows the album once.
     */
    @Test
    public void aPhotoDeletedOnThePageIsGoneFromTheAlbum() throws Exception {
        String qunId = GroupSpace.newGroup();
        // The nanoTime suffix keeps this album's name distinct from albums left by earlier runs,
        // so times(shelf, name) counts only this album.
        String name = "Delete " + System.nanoTime();
        String albumId = GroupSpace.createAlbum(qunId, name);
        // Two separate files, so uploaded() can find each photo on the page by its file.
        File kept = PublishRun.png("group", 3);
        File deleted = PublishRun.png("group", 4);
        GroupSpace.upload(qunId, albumId, name, kept);
        // Only the second upload's cache data is kept. Its lloc finds the photo's view later, and
        // isSelected checks it at the end.
        QunPhotoCacheData photo = GroupSpace.upload(qunId, albumId, name, deleted);
        QZoneTroopAlbumListActivity list = GroupSpace.openAlbumList(qunId);
        View shelf = list.getWindow().getDecorView();
        // The list must show the album exactly once before the photo page opens. This gives the
        // same count that the final assertion checks after the delete.
        Shown.await(() -> GroupSpace.times(shelf, name) == 1);

        QzoneTroopAlbumViewPhotoActivity page = GroupSpace.openPhotos(qunId, albumId, name);
        GroupSpace.awaitPhotos(page, () -> GroupSpace.uploaded(page, deleted) != null);
        // The right button opens the manage sheet as a dialog. Idling the looper lets it show
        // before getLatestDialog reads it.
        Tap.tap(page.findViewById(R.id.right_button));
        ShadowLooper.idleMainLooper();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Shown.shows(sheet, "编辑群相册") && Shown.shows(sheet, "批量管理"));
        // The tap goes to the label's parent, the row view, not to the text itself.
        Tap.tap((View) Shown.text(sheet, "批量管理").getParent());
        Tap.tap(GroupSpace.photoView(page, photo.lloc));
        // The view with this id is tapped after the photo is picked. The dialog it brings up is
        // expected to hold the "删除" button.
        Tap.tap(page.findViewById(2131301524));
        Button delete = Shown.button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        Tap.tap(delete);
        // Waits for the toast only. The photo's removal from the server-listed album is checked
        // separately below.
        Shown.await(() -> "删除成功".equals(Shown.toast()));
        // Once the photo is deleted, the page no longer counts it as selected.
        assertFalse(page.isSelected(photo));
        // Waits until the deleted file is gone from the photos the page shows, then checks that
        // the other upload is still there.
        GroupSpace.awaitPhotos(page, () -> GroupSpace.uploaded(page, deleted) == null);
        assertNotNull(GroupSpace.uploaded(page, kept));
        // Settling first means the album's count on the list is taken only after pending work has
        // run, not just once.
        Shown.settle();
        assertEquals(1, GroupSpace.times(shelf, name));
    }

    @Test
    public void openedFromTheAlbumListViewsNormally() throws Exception {
        // The album list opens the page with type 0 (IntentFactory.createTroopAlbumViewPhotoIntent).
        QzoneTroopAlbumViewPhotoActivity.State state =
                stateFor(new Intent().putExtra("QzoneTroopAblumViewPhotoActivity.KEY_STATE_TYPE_SRC", 0)
                        .putExtra("key_qun_id", "7001").putExtra("key_album_id", "a-42").putExtra("key_album_name", "Trip"));
        // Type 0 under the state-type key gives the normal state, which lets the user leave and
        // does not force a refresh.
        assertTrue(state instanceof TroopAblumViewPhotoStateNormal);
        assertTrue(state.canLeave());
        assertFalse(state.isForceRefresh());
    }
}
