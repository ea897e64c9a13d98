/*
 * Runs two upload paths into an album made fresh for each test, with one helper that counts
 * photo-upload tasks. The first path hands the upload page a new album as the picker's result and
 * sends two pictures; the stored files are then matched to the sources by byte length. The second
 * path removes the network so that both uploads stay queued, restarts, and checks that the queue
 * screen lists two photo rows. It then restores the network and moves the clock past the restored
 * queue's delay. It waits until the album holds both photos and the persisted queue holds no photo
 * uploads.
 */
package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import com.syteria.Tap;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.R;
import com.syteria.album.AlbumRun;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.business.PublishQueueCacheManager;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QZoneUploadPicTask;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import server.album.Album;
import server.album.Albums;

/**
 * The upload page with two chosen photos, given a new album by the album picker (the new-album
 * screen's answer): both photos are uploaded into that album and kept there.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumUploadTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void twoPhotosGoIntoTheChosenAlbum() throws Exception {
        // The timestamp makes the name unique per run, so the equality check below identifies this
        // album.
        String name = "Trip " + System.nanoTime();
        Intent picked = AlbumRun.newAlbum(name);
        BusinessAlbumInfo album = picked.getParcelableExtra("key_selected_albuminfo");
        assertEquals(name, album.albumName);

        File first = PublishRun.png("first", 5);
        File second = PublishRun.png("second", 6);
        // Entrance type 5, together with the selected paths, opens the page with both pictures
        // already chosen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneUploadPhotoActivity.class)
                .putExtra("photoactivity_key_type", 5)
                .putStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path",
                        new ArrayList<String>(Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath())));
        QZoneUploadPhotoActivity upload = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, intent).setup().get();
        // The album picker's answer (request 2).
        upload.onActivityResult(2, -1, picked);
        AlbumRun.step();
        // This confirms that the picker's answer, and not a default album, is the upload target
        // before anything is sent.
        assertEquals(album.albumId, upload.albumInfo.getAlbumId());

        Tap.tap(upload.findViewById(R.id.right_button));
        // The page closes as soon as it sends. The upload carries on without it, which is why the
        // store is polled afterwards.
        assertTrue(upload.isFinishing());
        final Album kept = Albums.get(album.albumId);
        AlbumRun.await(() -> kept.photos.size() == 2);
        List<Long> sizes = new ArrayList<Long>();
        for (Album.Photo photo : kept.photos) {
            // Each stored url must be an existing file; its length is collected so both sources
            // can be found among the stored photos.
            assertTrue(new File(photo.url).isFile());
            sizes.add(new File(photo.url).length());
        }
        assertTrue(sizes.contains(first.length()) && sizes.contains(second.length()));
    }

    /**
     * Two photos uploaded offline wait in the publish queue; after a restart the queue screen lists
     * them again, once the network is back both reach the album, and their rows leave the queue's table.
     */
    @Test
    public void photosQueuedOfflineAreSentAfterARestart() throws Exception {
        Intent picked = AlbumRun.newAlbum("Kept " + System.nanoTime());
        Album kept = Albums.get(((BusinessAlbumInfo) picked.getParcelableExtra("key_selected_albuminfo")).albumId);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the upload tasks cannot be sent and stay in the queue. The
        // earlier network info is saved so the finally block can put it back even if an assertion
        // fails.
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneUploadPhotoActivity.class)
                    .putExtra("photoactivity_key_type", 5)
                    .putStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path", new ArrayList<String>(
                            Arrays.asList(PublishRun.png("a", 5).getAbsolutePath(), PublishRun.png("b", 6).getAbsolutePath())));
            QZoneUploadPhotoActivity upload = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, intent).setup().get();
            upload.onActivityResult(2, -1, picked);
            AlbumRun.step();
            Tap.tap(upload.findViewById(R.id.right_button));
            // Only QZoneUploadPicTask entries are counted, so other kinds of task in the queue do
            // not affect the count of 2.
            AlbumRun.await(() -> photos(QZonePublishQueue.getInstance().getTaskListCopy()) == 2);
            PublishRun.restart();
            QZonePublishQueueAcitvity screen = Robolectric.buildActivity(QZonePublishQueueAcitvity.class,
                    new Intent(RuntimeEnvironment.getApplication(), QZonePublishQueueAcitvity.class)).setup().get();
            // After the restart, the queue is rebuilt from its stored state, which happens later
            // than the screen's setup, hence the second wait.
            AlbumRun.await(() -> photos(QZonePublishQueue.getInstance().getTaskListCopy()) == 2);
            QZonePublishQueueAcitvity.refreshQueue(screen);
            // Idling the main looper lets the refresh reach the list, so that its children reflect
            // the restored tasks.
            ShadowLooper.idleMainLooper();
            ViewGroup list = QZonePublishQueueAcitvity.getListView(screen);
            int rows = 0;
            for (int i = 0; i < list.getChildCount(); i++) {
                // Rows are counted by their text starting with "上传照片"; rows of any other kind add
                // 0.
                rows += String.valueOf(CellTextView.getTextLayout((CellTextView) list.getChildAt(i)
                        .findViewById(2131370438)).getText()).startsWith("上传照片") ? 1 : 0;
            }
            assertEquals(2, rows);
        } finally {
            // The network must be back before the clock moves, or the restored queue would find
            // itself still offline.
            shadowOf(cm).setActiveNetworkInfo(online);
        }
        // The restored queue sends its photos 3 s after the restart.
        ShadowSystemClock.advanceBy(3, TimeUnit.SECONDS);
        // Both conditions are needed: the photos in the album show they were sent, and an empty
        // persisted task list shows their rows left the queue's table.
        FeedRun.await(() -> kept.photos.size() == 2 && photos(new PublishQueueCacheManager().getTasks()) == 0);
    }

    /** How many photo uploads the tasks hold. */
    private static int photos(List<?> tasks) {
        int photos = 0;
        // A null task list counts as empty and gives 0. For example, two photo uploads plus one
        // other task give 2.
        for (Object task : tasks == null ? new ArrayList<Object>() : tasks) {
            photos += task instanceof QZoneUploadPicTask ? 1 : 0;
        }
        return photos;
    }
}
