package com.syteria.qun.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.syteria.album.AlbumRun;
import com.syteria.album.business.QZoneAlbumService;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.qun.business.model.QunPhotoCacheData;
import com.syteria.qun.ui.activity.GroupSpace;
import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * A group album's photo quoted into one of the user's own albums through the group screens: picked
 * on the group album's photo page and shared, the upload page (as the page starts it) quotes it
 * into the album the album picker answered with, and the album's photo list then holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteGroupPhotoToAlbumTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Before
    public void freshEvents() throws Exception {
        GroupSpace.freshEventCenter();
    }

    @Test
    public void aGroupPhotoSharedFromItsPageIsListedInTheAlbumPicked() throws Exception {
        String qunId = GroupSpace.newGroup();
        String name = "Quote " + System.nanoTime();
        String groupAlbumId = GroupSpace.createAlbum(qunId, name);
        File file = PublishRun.png("quoted", 7);
        QunPhotoCacheData photo = GroupSpace.upload(qunId, groupAlbumId, name, file);

        QzoneTroopAlbumViewPhotoActivity page = GroupSpace.openPhotos(qunId, groupAlbumId, name);
        GroupSpace.awaitPhotos(page, () -> GroupSpace.uploaded(page, file) != null);
        page.enterSelectMode();
        GroupSpace.photoView(page, photo.lloc).performClick();
        page.findViewById(2131301785).performClick();
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();

        Intent picked = AlbumRun.newAlbum("Mine " + System.nanoTime());
        QZoneUploadPhotoActivity upload = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, started.intent)
                .setup().get();
        // The album picker's answer (request 2).
        upload.onActivityResult(2, -1, picked);
        AlbumRun.step();
        upload.getRightButton().performClick();
        AlbumRun.await(() -> upload.isFinishing());

        BusinessAlbumInfo album = picked.getParcelableExtra("key_selected_albuminfo");
        QZonePersonalPhotoListActivity list = Robolectric.buildActivity(QZonePersonalPhotoListActivity.class,
                IntentFactory.createPersonalPhotoListIntent(RuntimeEnvironment.getApplication(), album, 0)).setup().get();
        list.getAlbumHelper().loadPhotoList();
        AlbumRun.await(() -> QZoneAlbumService.getInstance().getPhotos(album.albumId).size() == 1);
        list.doRefresh2();
        AlbumRun.await(() -> list.getAlbumHelper().photoList.size() == 1);
        List<String> shown = new ArrayList<String>();
        for (PhotoCacheData listed : list.getAlbumHelper().photoList) {
            shown.add(listed.picItem.bigUrl.url);
        }
        assertEquals(1, shown.size());
        assertTrue(shown.get(0), shown.get(0).endsWith("_" + file.getName()));
    }
}
