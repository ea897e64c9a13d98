package com.syteria.album.share.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A shared album's feed, opened for an album, shows the album's name over its feed list with the tips header. */
@RunWith(RobolectricTestRunner.class)
public class QzoneShareAlbumFeedActivityTest {

    @Test
    public void opensTheAlbumsFeed() {
        Intent in = new Intent().putExtra("key_album_id", "s7").putExtra("key_album_name", "Ours")
                .putExtra("refer", "share_album_zushou");
        QzoneShareAlbumFeedActivity feed = Robolectric.buildActivity(QzoneShareAlbumFeedActivity.class, in).setup().get();
        ShadowLooper.idleMainLooper();

        assertFalse(feed.isFinishing());
        assertEquals("Ours", feed.getTitleText());
        assertTrue(feed.listView.getListView().getHeaderViewsCount() > 0);
        assertTrue(feed.listView.getListView().getAdapter() != null);
    }
}
