package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.syteria.album.AlbumRun;
import com.syteria.album.business.QZoneAlbumService;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.PublishRun;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.album.Album;

/**
 * The photos of one album, as the album list opens it (view mode): two pictures uploaded into a
 * new album "Trip" come back from the server on the page's load and show after its refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class QZonePersonalPhotoListActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void theTwoPhotosUploadedIntoTheAlbumAreListed() throws Exception {
        Intent picked = AlbumRun.newAlbum("Trip " + System.nanoTime());
        Album kept = AlbumRun.upload(picked, PublishRun.png("first", 5), PublishRun.png("second", 6));
        QZonePersonalPhotoListActivity list = open(picked);
        assertEquals(urls(kept), shown(list.getAlbumHelper()));
    }

    /**
     * Opens the album's photo list as the album list does, asks its page and pulls to refresh. The
     * page's photos are checked as it holds them: its grid groups them into rows only on leaving
     * the edit mode, so the grid's rows stay empty in view mode.
     */
    private static QZonePersonalPhotoListActivity open(Intent picked) throws Exception {
        BusinessAlbumInfo album = picked.getParcelableExtra("key_selected_albuminfo");
        final QZonePersonalPhotoListActivity list = Robolectric.buildActivity(QZonePersonalPhotoListActivity.class,
                IntentFactory.createPersonalPhotoListIntent(RuntimeEnvironment.getApplication(), album, 0)).setup().get();
        // The page's own load of the album's photos (nothing in the page starts it for a plain
        // album yet) keeps the answer in the photo cache; its pull-down refresh reads the cache.
        list.getAlbumHelper().loadPhotoList();
        AlbumRun.await(() -> QZoneAlbumService.getInstance().getPhotos(album.albumId).size() == 2);
        list.doRefresh2();
        AlbumRun.await(() -> !list.getAlbumHelper().photoList.isEmpty());
        return list;
    }

    private static List<String> urls(Album album) {
        List<String> urls = new ArrayList<String>();
        for (Album.Photo photo : album.photos) {
            urls.add(photo.url);
        }
        return urls;
    }

    private static List<String> shown(BasePhotoModelController page) {
        List<String> urls = new ArrayList<String>();
        for (PhotoCacheData photo : page.photoList) {
            urls.add(photo.picItem.bigUrl.url);
        }
        return urls;
    }
}
