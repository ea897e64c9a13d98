package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.syteria.album.AlbumRun;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.proxy.albumcomponent.manager.AlbumManager;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.PublishRun;
import java.util.ArrayList;
import java.util.Collections;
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
 * new album "Trip" through the upload screen come back from the server when the page is pulled to
 * refresh and show in its list; a photo deleted through the album component's service is gone
 * from the page after the next pull.
 */
@RunWith(RobolectricTestRunner.class)
public class QZonePersonalPhotoListActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void theTwoPhotosUploadedIntoTheAlbumAreListedAndADeletedOneGoes() throws Exception {
        Intent picked = AlbumRun.newAlbum("Trip " + System.nanoTime());
        Album kept = AlbumRun.upload(picked, PublishRun.png("first", 5), PublishRun.png("second", 6));
        List<String> uploaded = urls(kept);
        BusinessAlbumInfo album = picked.getParcelableExtra("key_selected_albuminfo");
        QZonePersonalPhotoListActivity list = Robolectric.buildActivity(QZonePersonalPhotoListActivity.class,
                IntentFactory.createPersonalPhotoListIntent(RuntimeEnvironment.getApplication(), album, 0)).setup().get();
        pull(list, 2);
        assertEquals(uploaded, shown(list));

        // The page's delete hands the photo's lloc to the album component's service.
        AlbumManager.getInstance().deletePhotos(list, album.albumId,
                new ArrayList<String>(Collections.singletonList(list.getAlbumHelper().photoList.get(0).lloc)));
        AlbumRun.await(() -> kept.photos.size() == 1);
        pull(list, 1);
        assertEquals(uploaded.subList(1, 2), shown(list));
    }

    /**
     * A pull down on the page's list: what the list widget runs when a pull is released (its
     * startRefresh), which tells the refresh listener the page handed it. The page's photos are
     * checked as it holds them: its grid groups them into rows only in the edit mode.
     */
    private static void pull(QZonePersonalPhotoListActivity list, int count) throws Exception {
        list.getPullListView().startRefresh();
        AlbumRun.await(() -> list.getAlbumHelper().photoList.size() == count);
    }

    private static List<String> urls(Album album) {
        List<String> urls = new ArrayList<String>();
        for (Album.Photo photo : album.photos) {
            urls.add(photo.url);
        }
        return urls;
    }

    private static List<String> shown(QZonePersonalPhotoListActivity list) {
        List<String> urls = new ArrayList<String>();
        for (PhotoCacheData photo : list.getAlbumHelper().photoList) {
            urls.add(photo.picItem.bigUrl.url);
        }
        return urls;
    }
}
