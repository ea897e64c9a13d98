package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.qun.business.model.QunPhotoCacheData;
import com.syteria.qun.ui.activity.GroupSpace;
import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Uploading from a group album's photo page: the photo is uploaded into that album and the page shows it. */
@RunWith(RobolectricTestRunner.class)
public class UploadPhotoStateQun4PhotoListTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Before
    public void freshEvents() throws Exception {
        GroupSpace.freshEventCenter();
    }

    @Test
    public void aPhotoUploadedIntoTheAlbumIsInItsPhotoList() throws Exception {
        String qunId = GroupSpace.newGroup();
        String name = "Party " + System.nanoTime();
        String albumId = GroupSpace.createAlbum(qunId, name);
        QzoneTroopAlbumViewPhotoActivity page = GroupSpace.openPhotos(qunId, albumId, name);

        // The page's upload entry opens the uploader for its album.
        page.startUploadPhoto(1);
        Intent started = shadowOf(page).getNextStartedActivity();
        File photo = png(7);
        QZoneUploadPhotoActivity uploader = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, started).setup()
                .newIntent(new Intent().putStringArrayListExtra("PhotoConst.PHOTO_PATHS",
                        new ArrayList<String>(Collections.singletonList(photo.getAbsolutePath()))))
                .get();
        assertTrue(uploader.uploadState instanceof UploadPhotoStateQun4PhotoList);
        assertEquals(1, uploader.getSelectedImages().size());
        uploader.getRightButton().performClick();
        assertTrue(uploader.isFinishing());

        GroupSpace.awaitPhotos(page, () -> uploaded(page, photo) != null);
        QunPhotoCacheData shown = uploaded(page, photo);
        assertEquals(photo.length(), new File(shown.picItem.bigUrl.url).length());
    }

    /** The photo the page shows that is a server copy (not the file itself) of the file, or null. */
    private static QunPhotoCacheData uploaded(QzoneTroopAlbumViewPhotoActivity page, File file) {
        for (QunPhotoCacheData photo : GroupSpace.shown(page)) {
            if (!photo.isFake() && photo.picItem != null && photo.picItem.bigUrl != null
                    && photo.picItem.bigUrl.url.endsWith("_" + file.getName())) {
                return photo;
            }
        }
        return null;
    }

    private static File png(int width) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "group_" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }
}
