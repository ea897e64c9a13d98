/*
 * Uploads two pictures into a new shared album through the album's own photo list and checks that
 * the list, once refreshed, draws exactly the photos the album store kept. The photo list only
 * records the upload page's start, so the test reads that intent back, adds the chosen picture
 * paths and builds the upload page itself. Sending is asynchronous, so both the store and the list
 * are polled rather than read once.
 */
package com.syteria.album.share.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.album.AlbumRun;
import com.syteria.album.share.ui.adapter.QZoneSharePhotoListAdapter;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.album.Album;
import server.album.Albums;

/**
 * The upload page in its shared-album state (9), as a shared album's photo list opens it: two
 * pictures sent go into that shared album, and the photo list's refresh shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadPhotoStateShareAlbumTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void picturesSentFromTheSharedAlbumsUploadPageAreInItsPhotoList() throws Exception {
        Intent opened = AlbumRun.newSharedAlbum("Ours " + System.nanoTime());
        QZoneSharePhotoListActivity list = Robolectric.buildActivity(QZoneSharePhotoListActivity.class, opened).setup().get();
        // Under Robolectric this does not open the upload page; it only records the started intent
        // that the next step takes back from the list's shadow.
        list.openUploadPage(0);
        // The pictures picked before the page opens (entrance 5), as the album pages hand them.
        Intent start = shadowOf(list).getNextStartedActivity().putExtra("photoactivity_key_type", 5)
                .putStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path", new ArrayList<String>(Arrays.asList(
                        PublishRun.png("first", 5).getAbsolutePath(), PublishRun.png("second", 6).getAbsolutePath())));
        QZoneUploadPhotoActivity upload = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, start).setup().get();
        Tap.tap(upload.findViewById(R.id.right_button));
        Album kept = Albums.get(opened.getStringExtra("UploadPhoto.key_album_id"));
        // The upload finishes after the tap returns, so the test polls the album store until it
        // holds both pictures.
        AlbumRun.await(() -> kept.photos.size() == 2);

        Set<String> ids = new HashSet<String>();
        for (Album.Photo photo : kept.photos) {
            ids.add(photo.id);
        }
        // The ids are read from the store before the refresh, so the list is compared against what
        // the server kept. The comparison is between sets, so the order of the cells does not
        // matter.
        list.doRefresh2();
        AlbumRun.await(() -> ids.equals(shown(list)));
    }

    /** The photos whose cells the list draws. */
    private static Set<String> shown(QZoneSharePhotoListActivity list) {
        Set<String> ids = new HashSet<String>();
        for (View cell : AlbumRun.photoCells(list.getWindow().getDecorView())) {
            // Each drawn cell's tag carries its photo data, whose lloc is the same value as the
            // stored photo's id.
            ids.add(((QZoneSharePhotoListAdapter.ImageViewTag) cell.getTag()).photoData.lloc);
        }
        return ids;
    }
}
