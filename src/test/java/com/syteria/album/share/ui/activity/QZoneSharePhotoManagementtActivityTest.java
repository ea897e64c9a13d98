/*
 * Tests the shared album's photo management page against albums kept in server.album. Photos get
 * in by uploads, through another test's helper or the real upload screen. The page is built from a
 * plain intent or the one the album feed starts, and tests drive it by calling updateRequestState
 * and doRefresh2 or by tapping. The tests check the cells that pulls bring in and the reship
 * intent made by the share button. They also check that the loading image can be shown again after
 * a pull hid it. The EmptyPublishQueue rule is applied around every test.
 */
package com.syteria.album.share.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.album.AlbumRun;
import com.syteria.album.share.business.QZoneShareAlbumService;
import com.syteria.album.share.business.model.SharePhotoCacheData;
import com.syteria.album.share.ui.adapter.QZoneSharePhotoListAdapter;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.util.image.NetImageInfo;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import server.album.Album;
import server.album.Albums;

@RunWith(RobolectricTestRunner.class)
public class QZoneSharePhotoManagementtActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    /**
     * A photo added to the shared album from another device (here: uploaded, then its rows
     * forgotten by this one) is a cell of the management page after its pull.
     */
    @Test
    public void itsPullShowsAPhotoAddedElsewhere() throws Exception {
        String name = "Ours " + System.nanoTime();
        // Uploads one picture into a new album shared with member 31000001; kept is the server's
        // copy of that album.
        Album kept = QzoneShareAlbumFeedActivityTest.upload(AlbumRun.newSharedAlbum(name, 31000001L), PublishRun.png("theirs", 9));
        QZoneShareAlbumService service = QZoneShareAlbumService.getInstance();
        // Removes every cached photo row of the album, so that this device knows only what the
        // next pull brings.
        for (Object photo : service.getPhotoList(kept.id)) {
            service.removePhoto(((SharePhotoCacheData) photo).lloc, kept.id);
        }
        QZoneSharePhotoManagementtActivity screen = Robolectric.buildActivity(QZoneSharePhotoManagementtActivity.class,
                new Intent().putExtra("key_album_id", kept.id).putExtra("key_album_name", name)).setup().get();
        ListView rows = (ListView) QZoneSharePhotoManagementtActivity.getRefreshListView(screen).getRefreshableView();
        AlbumRun.step();
        // Before its pull the page has no photo cell.
        assertEquals(0, AlbumRun.photoCells(rows).size());
        // Sets the request state the pull uses, then pulls from the server.
        screen.updateRequestState(1);
        screen.doRefresh2();
        AlbumRun.await(() -> AlbumRun.photoCells(rows).size() == 1);
        // The cell's photo is the one the server kept, matched by its lloc.
        assertEquals(kept.photos.get(0).id, ((QZoneSharePhotoListAdapter.ImageViewTag) AlbumRun.photoCells(rows).get(0).getTag()).photoData.lloc);
    }

    /**
     * A photo uploaded into the album, seen in its photo list, is a cell of the management page the
     * album's feed opens; picked there and shared, it goes to the reship page with its urls.
     */
    @Test
    public void forwardHandsThePickedPhotosToTheReshipPage() throws Exception {
        String name = "Ours " + System.nanoTime();
        Intent opened = AlbumRun.newSharedAlbum(name);
        QZoneSharePhotoListActivity list = Robolectric.buildActivity(QZoneSharePhotoListActivity.class, opened).setup().get();
        // Starts the upload page from the list; the started intent is taken and finished below.
        list.openUploadPage(0);
        File picture = PublishRun.png("managed", 8);
        // Adds a type and the picture's path to the started intent, so the upload screen opens
        // with this one picture picked.
        Intent start = shadowOf(list).getNextStartedActivity().putExtra("photoactivity_key_type", 5)
                .putStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path",
                        new ArrayList<String>(Collections.singletonList(picture.getAbsolutePath())));
        // Tapping the upload screen's right button sends the picture.
        Tap.tap(Robolectric.buildActivity(QZoneUploadPhotoActivity.class, start).setup().get().findViewById(R.id.right_button));
        Album kept = Albums.get(opened.getStringExtra("UploadPhoto.key_album_id"));
        // Waits until the server album holds the uploaded photo, then refreshes the list until it
        // shows one row.
        AlbumRun.await(() -> kept.photos.size() == 1);
        list.doRefresh2();
        AlbumRun.await(() -> list.photoRows.size() == 1);

        QzoneShareAlbumFeedActivity feed = Robolectric.buildActivity(QzoneShareAlbumFeedActivity.class,
                new Intent().putExtra("key_album_id", kept.id).putExtra("key_album_name", name)
                        .putExtra("refer", "share_album_zushou")).setup().get();
        // The feed starts the management page; the page is built from exactly that started intent.
        feed.openPhotoManagement();
        QZoneSharePhotoManagementtActivity screen = Robolectric.buildActivity(QZoneSharePhotoManagementtActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();
        ListView rows = (ListView) QZoneSharePhotoManagementtActivity.getRefreshListView(screen).getRefreshableView();
        // Waits until the pull has drawn at least one cell.
        AlbumRun.await(() -> !AlbumRun.photoCells(rows).isEmpty());
        assertFalse(screen.isFinishing());
        View cell = AlbumRun.photoCells(rows).get(0);
        assertEquals(View.VISIBLE, cell.getVisibility());
        // The user taps the photo's cell, then the share button.
        Tap.tap(cell);
        Tap.tap(screen.findViewById(R.id.share_button));
        // The share button starts the upload screen for a result with the page's select request
        // code.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(QZoneSharePhotoManagementtActivity.selectRequestCode, started.requestCode);
        assertEquals(QZoneUploadPhotoActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(8, started.intent.getIntExtra("QZoneUploadPhotoActivity.key_state_type_src", 0));
        // Exactly the one picked photo is sent, and its big url is the one held by the tapped
        // cell's photo data.
        ArrayList<NetImageInfo> sent = started.intent.getParcelableArrayListExtra(QZoneUploadPhotoActivity.KEY_QUN_PHOTO_INFO);
        assertEquals(1, sent.size());
        assertEquals(kept.photos.get(0).id, ((QZoneSharePhotoListAdapter.ImageViewTag) cell.getTag()).photoData.lloc);
        assertEquals(((QZoneSharePhotoListAdapter.ImageViewTag) cell.getTag()).photoData.picItem.bigUrl.url, sent.get(0).bigUrl);
    }

    /** The loading image, hidden when the page's pull is answered, shows again when asked. */
    @Test
    public void theLoadingImageShowsAgainAfterTheLoadHidIt() throws Exception {
        String name = "Ours " + System.nanoTime();
        Intent opened = AlbumRun.newSharedAlbum(name);
        // A page for a new, empty album, opened with its id and name.
        QZoneSharePhotoManagementtActivity screen = Robolectric.buildActivity(QZoneSharePhotoManagementtActivity.class,
                new Intent().putExtra("key_album_id", opened.getStringExtra("UploadPhoto.key_album_id"))
                        .putExtra("key_album_name", name)).setup().get();
        // Same state and pull as in the first test; the wait ends once the answer hides the
        // loading view.
        screen.updateRequestState(1);
        screen.doRefresh2();
        AlbumRun.await(() -> screen.loadingView.getVisibility() == View.GONE);
        // Takes effect at once: the check follows without stepping the looper.
        screen.showLoadingImage();
        assertEquals(View.VISIBLE, screen.loadingView.getVisibility());
    }
}
