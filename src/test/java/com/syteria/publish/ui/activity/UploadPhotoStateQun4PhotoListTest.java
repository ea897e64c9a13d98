/*
 * Runs a whole upload from a group album's photo page through GroupSpace. The test creates a group
 * and an album, opens the album's photo page, and calls startUploadPhoto(1). It builds the
 * uploader from the intent the page started, and passes the chosen file path in through newIntent
 * under PhotoConst.PHOTO_PATHS. After send it waits until the page lists a photo for the file,
 * then compares that photo's stored size with the source file.
 */
package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.syteria.Tap;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.qun.business.model.QunPhotoCacheData;
import com.syteria.qun.ui.activity.GroupSpace;
import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Uploading from a group album's photo page: the photo is uploaded into that album and the page shows it. */
@RunWith(RobolectricTestRunner.class)
public class UploadPhotoStateQun4PhotoListTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Before
    public void freshEvents() throws Exception {
        GroupSpace.freshEventCenter();
    }

    @Test
    public void aPhotoUploadedIntoTheAlbumIsInItsPhotoList() throws Exception {
        String qunId = GroupSpace.newGroup();
        // The nanoTime suffix keeps the album name unique across runs.
        String name = "Party " + System.nanoTime();
        String albumId = GroupSpace.createAlbum(qunId, name);
        QzoneTroopAlbumViewPhotoActivity page = GroupSpace.openPhotos(qunId, albumId, name);

        // The page's upload entry opens the uploader for its album.
        page.startUploadPhoto(1);
        // The uploader is started without a request code, so it is read with
        // getNextStartedActivity.
        Intent started = shadowOf(page).getNextStartedActivity();
        File photo = PublishRun.png("group", 7);
        // setup runs with the page's intent; newIntent then delivers the picked path the way a
        // returning picker would.
        QZoneUploadPhotoActivity uploader = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, started).setup()
                .newIntent(new Intent().putStringArrayListExtra("PhotoConst.PHOTO_PATHS",
                        new ArrayList<String>(Collections.singletonList(photo.getAbsolutePath()))))
                .get();
        // The page's intent selects the group photo-list upload state.
        assertTrue(uploader.uploadState instanceof UploadPhotoStateQun4PhotoList);
        assertEquals(1, uploader.getSelectedImages().size());
        Tap.tap(uploader.getRightButton());
        assertTrue(uploader.isFinishing());

        // The upload ends on another thread, so the test waits until the page lists the file
        // instead of checking right after the tap.
        GroupSpace.awaitPhotos(page, () -> GroupSpace.uploaded(page, photo) != null);
        QunPhotoCacheData shown = GroupSpace.uploaded(page, photo);
        // The size of the file at the shown photo's bigUrl must equal the source file's size.
        assertEquals(photo.length(), new File(shown.picItem.bigUrl.url).length());
    }
}
