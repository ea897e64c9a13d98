/*
 * Creates a fresh group and album, writes two PNG files and passes them to
 * QZoneUploadPhotoActivity as reship photos for that album. It checks that the activity chose the
 * ReshipPhotoStateQun4PhotoList state and took the album id, then taps send. It then opens the
 * album's photo page and polls it until both files appear as real photos.
 */
package com.syteria.qun.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.syteria.Tap;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.qun.business.model.QunPhotoCacheData;
import com.syteria.qun.ui.activity.GroupSpace;
import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import com.syteria.util.image.NetImageInfo;
import java.io.File;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Photos of one's own space reshipped into the group album that is open: the album's photo page shows them. */
@RunWith(RobolectricTestRunner.class)
public class ReshipPhotoStateQun4PhotoListTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Before
    public void freshEvents() throws Exception {
        // Runs before every test, so no test inherits a dispatcher that an earlier test left
        // waiting.
        GroupSpace.freshEventCenter();
    }

    @Test
    public void reshippedPhotosAreInTheOpenAlbum() throws Exception {
        String qunId = GroupSpace.newGroup();
        // The nanoTime suffix gives each run an album name that differs from the names of earlier
        // runs.
        String name = "Reship " + System.nanoTime();
        String albumId = GroupSpace.createAlbum(qunId, name);
        File first = PublishRun.png("group", 3);
        File second = PublishRun.png("group", 4);
        ArrayList<NetImageInfo> photos = new ArrayList<NetImageInfo>();
        // Both URL arguments are the file's absolute path, and shows later expects the album
        // photo's big URL to equal exactly this path.
        photos.add(new NetImageInfo(first.getAbsolutePath(), first.getAbsolutePath(), null));
        photos.add(new NetImageInfo(second.getAbsolutePath(), second.getAbsolutePath(), null));
        Intent in = new Intent(RuntimeEnvironment.getApplication(), QZoneUploadPhotoActivity.class)
                .putExtra("QZoneUploadPhotoActivity.key_state_type_src", 4).putExtra("key_qun_id", qunId)
                .putExtra("UploadPhoto.key_album_id", albumId).putExtra("UploadPhoto.key_album_name", name)
                .putExtra("photoactivity_key_type", 9);
        // The reship list goes in under its own key through ParcelableWrapper's helper, not as a
        // plain extra.
        ParcelableWrapper.putArrayListExtra(in, "QZoneUploadPhotoActivity.key_reship_photos", photos);
        // setup() runs the activity through create, start and resume, so the extras have already
        // chosen the state and the album by the next assertions.
        QZoneUploadPhotoActivity activity = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, in).setup().get();
        assertTrue(activity.uploadState instanceof ReshipPhotoStateQun4PhotoList);
        assertEquals(albumId, activity.albumInfo.getAlbumId());
        // The page must already be finishing right after the tap, while the photos reach the album
        // later; this is why the page is polled instead of checked once.
        Tap.tap(activity.getRightButton());
        assertTrue(activity.isFinishing());

        QzoneTroopAlbumViewPhotoActivity page = GroupSpace.openPhotos(qunId, albumId, name);
        GroupSpace.awaitPhotos(page, () -> shows(page, first) && shows(page, second));
    }

    /**
     * Skips fake entries and returns true on the first photo whose big URL equals the file's path;
     * an empty page gives false.
     */
    private static boolean shows(QzoneTroopAlbumViewPhotoActivity page, File file) {
        for (QunPhotoCacheData photo : GroupSpace.shown(page)) {
            if (!photo.isFake() && file.getAbsolutePath().equals(photo.picItem.bigUrl.url)) {
                return true;
            }
        }
        return false;
    }
}
