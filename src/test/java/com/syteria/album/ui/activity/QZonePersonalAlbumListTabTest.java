package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.syteria.Tap;
import com.syteria.album.AlbumRun;
import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumListTabSpecViewController;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.setting.Shown;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.album.Album;

/**
 * The owner's album list tab, pulled down, lists the albums the server answers (kept in the album
 * cache the tab reads): an album with two photos uploaded into it shows them counted and its cover,
 * and an album deleted in its editor is gone after the next pull.
 */
@RunWith(RobolectricTestRunner.class)
public class QZonePersonalAlbumListTabTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void listsTheAlbumsTheServerHoldsWithTheirPhotos() throws Exception {
        String trip = "Trip" + System.nanoTime();
        String lake = "Lake" + System.nanoTime();
        Intent picked = AlbumRun.newAlbum(trip);
        AlbumRun.newAlbum(lake);
        String tripId = ((BusinessAlbumInfo) picked.getParcelableExtra("key_selected_albuminfo")).albumId;
        Album kept = AlbumRun.upload(picked, PublishRun.png("first", 5), PublishRun.png("second", 6));

        QZonePersonalAlbumListTab tab = QZoneNewAlbumActivityTest.albumTab();
        Shown.await(() -> shown(tab, tripId) != null && shown(tab, tripId).albumnum == 2);
        assertEquals(trip, shown(tab, tripId).albumname);
        assertEquals(kept.photos.get(0).url, shown(tab, tripId).getLloc());

        QZoneNewAlbumActivity editor = Robolectric.buildActivity(QZoneNewAlbumActivity.class,
                IntentFactory.createEditAlbumIntent(RuntimeEnvironment.getApplication(), tripId, "")).setup().get();
        Tap.tap(editor.findViewById(2131370223));
        AlbumRun.await(() -> editor.isFinishing());
        QZonePersonalAlbumListTab after = QZoneNewAlbumActivityTest.albumTab();
        Shown.await(() -> QZoneNewAlbumActivityTest.listed(after, lake) && shown(after, tripId) == null);
    }

    /** The album of that id the tab lists, or null. */
    private static AlbumCacheData shown(QZonePersonalAlbumListTab tab, String albumId) {
        for (AlbumCacheData album : AlbumListTabSpecViewController.getAlbums((AlbumListTabSpecViewController) tab.viewController)) {
            if (albumId.equals(album.albumid)) {
                return album;
            }
        }
        return null;
    }
}
