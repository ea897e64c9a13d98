/*
 * Counts the media-store queries made by LocalRecentPhotoCheckManager through a provider
 * registered under the "media" authority. A second banner read adds no query, and a read after
 * LocalImageContentObserver.onChange adds exactly one.
 */
package com.syteria.album.local.ui.base;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** New images in the media store make the recent-photo banner query the store again instead of using its cache. */
@RunWith(RobolectricTestRunner.class)
public class LocalImageContentObserverTest {

    /** The device's media store, counting the queries it answers (with no images). */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so the test can read the count from the provider instance Robolectric creates;
         * every query bumps it, whatever the uri.
         */
        static int queries;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            queries++;
            return new MatrixCursor(new String[] {"_id", "_data", "latitude", "longitude"});
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void imageChangeMakesTheBannerQueryAgain() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        LocalRecentPhotoCheckManager manager = LocalRecentPhotoCheckManager.get();
        // The count after this first read is the baseline, so it does not matter whether this read
        // queried or used an earlier cache.
        manager.getBannerImageData();
        int afterFirst = MediaStoreProvider.queries;
        manager.getBannerImageData();
        // The second read must be served from the cache without touching the store.
        assertEquals(afterFirst, MediaStoreProvider.queries);

        // A change notification with no handler; afterwards the next banner read must go back to
        // the store once.
        new LocalImageContentObserver(null).onChange(false);
        manager.getBannerImageData();
        assertEquals(afterFirst + 1, MediaStoreProvider.queries);
    }
}
