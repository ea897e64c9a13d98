package com.syteria.cover.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import NS_MOBILE_MAIN_PAGE.PhotoWall;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.GridView;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.setting.Shown;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The owner's photo wall: a photo handed to it is uploaded, shown and kept by the server, so the
 * wall asked for again holds it; deleted, the wall asked for again no longer does.
 */
@RunWith(RobolectricTestRunner.class)
public class QzoneCoverPhotoWallUploadTest {

    private static QzoneCoverPhotoWallActivity open() {
        // As the owner's cover opens the photo wall.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QzoneCoverPhotoWallActivity.class)
                .putExtra("cover_uin", LoginData.getInstance().getUin()).putExtra("set_source", 1);
        return Robolectric.buildActivity(QzoneCoverPhotoWallActivity.class, intent).setup().get();
    }

    /** The photo of that name the wall holds, when its grid draws every cell; else null. */
    private static PhotoWall shown(QzoneCoverPhotoWallActivity wall, String name) {
        GridView grid = wall.findViewById(2131301198);
        for (PhotoWall photo : QzoneCoverPhotoWallActivity.getAlbumAdapter(wall).getPhotoWalls()) {
            String url = photo.photoUrls != null ? photo.photoUrls.get(0) : null;
            if (url != null && url.endsWith(name)) {
                return grid.isShown() && grid.getChildCount() == grid.getAdapter().getCount() ? photo : null;
            }
        }
        return null;
    }

    @Test
    public void aPhotoPutOnTheWallIsShownUntilDeleted() throws Exception {
        String name = "wall" + System.nanoTime() + ".jpg";
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {1, 2, 3});
        }
        QzoneCoverPhotoWallActivity wall = open();
        ArrayList<String> picked = new ArrayList<String>();
        picked.add(picture.getPath());
        // As the photo picker hands the picked photo back to the wall.
        wall.onNewIntent(new Intent().putStringArrayListExtra("PhotoConst.PHOTO_PATHS", picked));
        Shown.await(() -> shown(wall, name) != null);

        List<QZoneResult> answers = new ArrayList<QZoneResult>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answers.add(QZoneResult.unpack(msg));
            }
        };
        // The wall asked for again, as the wall screen asks for its first page.
        long uin = LoginData.getInstance().getUin();
        QZoneCoverService.getInstance().getCoverPhotoWall(handler, uin, true);
        Shown.await(() -> answers.size() == 1);
        PhotoWall photo = null;
        for (Object one : (List<?>) answers.get(0).getData()) {
            String url = ((PhotoWall) one).photoUrls.get(0);
            photo = url.endsWith(name) ? (PhotoWall) one : photo;
        }
        assertEquals(shown(wall, name).photoId, photo.photoId);

        QZoneCoverService.getInstance().deletePhotoWall(handler, photo.photoId, photo.ctime);
        Shown.await(() -> answers.size() == 2);
        assertTrue(answers.get(1).isSuccess());
        QZoneCoverService.getInstance().getCoverPhotoWall(handler, uin, true);
        Shown.await(() -> answers.size() == 3);
        for (Object one : (List<?>) answers.get(2).getData()) {
            assertFalse(photo.photoId.equals(((PhotoWall) one).photoId));
        }
    }
}
