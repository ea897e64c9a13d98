/*
 * Tests QZoneTroopAlbumListActivity in its normal mode (state type 0), titled "群相册". The first
 * test calls onAlbumSelected directly with a locally built album and inspects the intents the list
 * starts. The other three work against a group made through GroupSpace and wait on the screen with
 * Shown.await: an album's cover, an album deleted while the list is open, and the "+" panel's
 * upload row.
 */
package com.syteria.qun.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.syteria.R;
import com.syteria.Tap;

import com.syteria.Tap;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.setting.Shown;
import com.syteria.widget.AsyncImageView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Browsing a group's albums: tapping an album opens that album's photos in the group. */
@RunWith(RobolectricTestRunner.class)
public class TroopAlbumListStateNormalTest {

    @Test
    public void openAlbumOpensItsPhotosButALockedAlbumStaysShut() {
        // State type 0 selects the normal mode. The group id "7001" is what the started intent
        // must carry back.
        QZoneTroopAlbumListActivity list = Robolectric.buildActivity(QZoneTroopAlbumListActivity.class,
                new Intent().putExtra("QZoneTroopAlbumListActivity.key_state_type_src", 0)
                        .putExtra("key_qun_id", "7001")).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("群相册", list.getTitleText());
        // The album exists only in memory, so this test needs no server.
        BusinessAlbumInfo album = new BusinessAlbumInfo("a-42");
        album.albumName = "Trip";
        album.ownerUin = 10001L;

        list.onAlbumSelected(album);
        // getNextStartedActivity removes the intent it returns. The null check further down
        // therefore sees only what the second selection started.
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(QzoneTroopAlbumViewPhotoActivity.class.getName(), opened.getComponent().getClassName());
        // The keys QzoneTroopAlbumViewPhotoActivity reads back (parseIntent).
        assertEquals("7001", opened.getStringExtra("key_qun_id"));
        assertEquals("a-42", opened.getStringExtra("key_album_id"));
        assertEquals("Trip", opened.getStringExtra("key_album_name"));
        // The owner's uin travels under the list's own key. A missing extra would read as the
        // default 0 and fail the check.
        assertEquals(10001L, opened.getLongExtra("QZoneTroopAlbumListActivity.key_album_uin", 0));

        // With privacy set to RIGHTS_QUESTION, the same album starts no activity when selected.
        album.privacy = BusinessAlbumInfo.Privacy.RIGHTS_QUESTION;
        list.onAlbumSelected(album);
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** An album with a photo shows it as its cover on the group's album list. */
    @Test
    public void anAlbumShowsItsPhotoAsItsCover() throws Exception {
        // This class has no @Before, so each server-backed test resets the event center itself.
        GroupSpace.freshEventCenter();
        String qunId = GroupSpace.newGroup();
        String name = "Cover " + System.nanoTime();
        String albumId = GroupSpace.createAlbum(qunId, name);
        File picture = PublishRun.png("cover", 8);
        GroupSpace.upload(qunId, albumId, name, picture);

        QZoneTroopAlbumListActivity list = GroupSpace.openAlbumList(qunId);
        Shown.await(() -> {
            // The first cover slot must have loaded a URL ending in an underscore followed by the
            // uploaded file's name. The await stays false while nothing has loaded yet.
            String loaded = ((AsyncImageView) list.findViewById(R.id.qz_troop_album_bookshelf_item_cover_1)).getLoadedUrl();
            return loaded != null && loaded.endsWith("_" + picture.getName());
        });
    }

    /**
     * An album deleted while the group's list is open goes from the list, which shows the others
     * once each, as the server lists them (its photo page, opened before, kept it too).
     */
    @Test
    public void anAlbumDeletedGoesFromTheOpenListWhichShowsTheOthersOnce() throws Exception {
        GroupSpace.freshEventCenter();
        String qunId = GroupSpace.newGroup();
        String oak = "Oak " + System.nanoTime();
        String pine = "Pine " + System.nanoTime();
        GroupSpace.createAlbum(qunId, oak);
        // Only pine's id is kept, since only pine is opened and deleted; oak stays as the control.
        String pineId = GroupSpace.createAlbum(qunId, pine);
        QZoneTroopAlbumListActivity list = GroupSpace.openAlbumList(qunId);
        View screen = list.getWindow().getDecorView();
        Shown.await(() -> GroupSpace.times(screen, oak) == 1 && GroupSpace.times(screen, pine) == 1);
        // Opens pine's photo page before the delete and waits until the page shows the album name.
        QzoneTroopAlbumViewPhotoActivity page = GroupSpace.openPhotos(qunId, pineId, pine);
        GroupSpace.awaitPhotos(page, () -> Shown.shows(page.getWindow().getDecorView(), pine));

        // Opens the modify form for pine through IntentFactory, with an empty string as the last
        // argument.
        QZoneQunEditAlbumActivity form = GroupSpace.openForm(
                IntentFactory.createQunAlbumModifyIntent(GroupSpace.starter(), qunId, pineId, pine, ""));
        // Tapping this view in the form brings up a dialog whose "删除" button confirms the delete.
        Tap.tap(form.findViewById(2131301458));
        Tap.tap(Shown.button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        // Waits for the form to finish before watching the list, which must then drop pine.
        Shown.await(() -> form.isFinishing());
        Shown.await(() -> GroupSpace.times(screen, pine) == 0);
        // After pending work settles, pine must still be absent and oak shown exactly once.
        Shown.settle();
        assertEquals(0, GroupSpace.times(screen, pine));
        assertEquals(1, GroupSpace.times(screen, oak));
    }

    /** The title bar's "+" opens the add panel over the list; its upload row opens the uploader for the group. */
    @Test
    public void thePlusShowsThePanelWhoseUploadRowOpensTheUploader() {
        QZoneTroopAlbumListActivity list = GroupSpace.openAlbumList(GroupSpace.newGroup());
        ShadowLooper.idleMainLooper();
        // The panel starts hidden and shows only after the title bar's right container is tapped.
        View panel = list.findViewById(2131296573);
        assertTrue(!panel.isShown());

        Tap.tap(list.getRightContainer());
        ShadowLooper.idleMainLooper();
        assertTrue(panel.isShown());
        View screen = list.getWindow().getDecorView();
        assertTrue(Shown.shows(screen, "上传照片") && Shown.shows(screen, "新建相册"));
        Tap.tap(Shown.text(screen, "上传照片"));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(QZoneUploadPhotoActivity.class.getName(), opened.getComponent().getClassName());
        // The uploader is started with type 1. The default of 0 means a missing extra fails the
        // check.
        assertEquals(1, opened.getIntExtra("photoactivity_key_type", 0));
    }
}
