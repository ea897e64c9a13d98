package com.syteria.album.share.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import com.syteria.R;
import com.syteria.album.AlbumRun;
import com.syteria.feed.ui.component.FriendFeedView;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.widget.util.DateUtil;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import server.album.Album;
import server.album.Albums;

/**
 * A shared album's feed: two pictures uploaded into the album from its photo list, the feed screen
 * opened for the album lists that upload (one entry, its two photos, in the album) and draws its row.
 */
@RunWith(RobolectricTestRunner.class)
public class QzoneShareAlbumFeedActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void listsAndDrawsWhatWasUploadedIntoTheAlbum() throws Exception {
        String name = "Ours " + System.nanoTime();
        Intent opened = AlbumRun.newSharedAlbum(name);
        QZoneSharePhotoListActivity photos = Robolectric.buildActivity(QZoneSharePhotoListActivity.class, opened).setup().get();
        photos.openUploadPage(0);
        Intent start = shadowOf(photos).getNextStartedActivity().putExtra("photoactivity_key_type", 5)
                .putStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path", new ArrayList<String>(Arrays.asList(
                        PublishRun.png("first", 5).getAbsolutePath(), PublishRun.png("second", 6).getAbsolutePath())));
        Robolectric.buildActivity(QZoneUploadPhotoActivity.class, start).setup().get().findViewById(R.id.right_button).performClick();
        final String albumId = opened.getStringExtra("UploadPhoto.key_album_id");
        final Album kept = Albums.get(albumId);
        AlbumRun.await(() -> kept.photos.size() == 2);

        // The extras the feed screen reads (no screen of the program starts it by name).
        Intent in = new Intent().putExtra("key_album_id", albumId).putExtra("key_album_name", name)
                .putExtra("refer", "share_album_zushou");
        ActivityController<QzoneShareAlbumFeedActivity> screen = Robolectric.buildActivity(QzoneShareAlbumFeedActivity.class, in)
                .create().start().postCreate(null).resume().visible();
        final QzoneShareAlbumFeedActivity feed = screen.get();
        // The screen asks for its feed half a second after its cached list shows (message 87).
        AlbumRun.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return adapter(feed).getCount() == 1;
        });

        BusinessFeedData upload = (BusinessFeedData) adapter(feed).getItem(0);
        assertEquals(name, feed.getTitleText());
        assertEquals(albumId, upload.getPictureInfo().albumId);
        Set<String> sent = new HashSet<String>();
        for (Object picture : upload.getPictureInfo().pictures) {
            sent.add(((PictureItem) picture).lloc);
        }
        Set<String> stored = new HashSet<String>();
        for (Album.Photo photo : kept.photos) {
            stored.add(photo.id);
        }
        assertEquals(stored, sent);
        // The upload's row is drawn: its title shows when the photos came, its content (the upload has
        // no text) is the grid of its pictures.
        FriendFeedView row = (FriendFeedView) adapter(feed).getView(0, null, feed.listView.getListView());
        row.measure(View.MeasureSpec.makeMeasureSpec(feed.listView.getWidth(), View.MeasureSpec.EXACTLY), 0);
        assertEquals(DateUtil.formatTime(kept.photos.get(0).uploadTime * 1000L, true),
                ((TextView) row.findViewById(R.id.feed_title_time)).getText().toString());
        assertTrue(row.findViewById(R.id.qz_feed_content).getMeasuredHeight() > 0);
        screen.pause().stop().destroy();
    }

    private static ListAdapter adapter(QzoneShareAlbumFeedActivity feed) {
        ListAdapter adapter = feed.listView.getListView().getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }
}
