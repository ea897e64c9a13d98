package com.syteria.cover.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.setting.Shown;
import cooperation.qzone.model.CoverCacheData;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The store's first tab comes up titled; a photo cropped for the space's cover (set source 0) is
 * uploaded with its set-cover request, the server sets the kept picture as the account's cover,
 * and the tab saves it as the current custom cover and closes OK; opened again, it draws the store's covers.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneCoverStoreFirstTabActivityTest {

    @Test
    public void croppedPhotoIsUploadedAsTheCover() throws Exception {
        File photo = PublishRun.png("cover", 6);
        QZoneCoverStoreFirstTabActivity activity = QZoneCoverStoreSecondTabActivityTest.tab(QZoneCoverStoreFirstTabActivity.class);
        assertEquals("封面商城", activity.getTitle().toString());
        // As the cropper tells the store that the crop ended.
        activity.sendBroadcast(new Intent("action.com.qzone.cover.ui.activity.QZoneCoverStoreActivity.cover_img_crop_end")
                .putExtra("PhotoConst.SINGLE_PHOTO_PATH", photo.getPath()));
        Shown.await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CoverCacheData cover = QZoneBusinessService.getInstance().getCoverService()
                .getCachedCover(LoginData.getInstance().getUin());
        String shown = (String) cover.urls.get("HigeResolutionCover");
        assertTrue(shown, shown.endsWith(photo.getName()) && new File(shown).length() == photo.length());

        QZoneCoverStoreFirstTabActivity again = QZoneCoverStoreSecondTabActivityTest.tab(QZoneCoverStoreFirstTabActivity.class);
        String store = server.Catalogue.find("cover", 101).pictureUrl();
        Shown.await(() -> QZoneCoverStoreSecondTabActivityTest.draws(again.getWindow().getDecorView(), store));
    }
}
