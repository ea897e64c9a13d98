package com.syteria.cover.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.component.cache.CacheManager;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.setting.Shown;
import cooperation.qzone.model.CoverCacheData;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The store's second tab comes up titled; a picked photo is uploaded as the custom cover, the
 * server sets it, and it becomes the account's cover, its picture cached under the url the server
 * gave.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneCoverStoreSecondTabActivityTest {

    @Test
    public void uploadedCoverIsSavedAndCached() throws Exception {
        File photo = PublishRun.png("cover", 5);
        // Started as the cover store starts its tabs: an intent naming the tab, without extras.
        QZoneCoverStoreSecondTabActivity activity = Robolectric.buildActivity(QZoneCoverStoreSecondTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZoneCoverStoreSecondTabActivity.class)).setup().get();
        assertEquals("封面商城", activity.getTitle().toString());
        // As the photo picker hands the picked photo back to the tab.
        activity.onNewIntent(new Intent().putExtra("PhotoConst.SINGLE_PHOTO_PATH", photo.getPath()));
        Shown.await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CoverCacheData saved = QZoneBusinessService.getInstance().getCoverService()
                .getCachedCover(LoginData.getInstance().getUin());
        assertEquals("CustomCover", saved.coverType);
        String url = (String) saved.extras.get("LowResolutionCover");
        File cached = new File(CacheManager.getCachedImagePath(activity, url));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(cached.toPath()));
    }
}
