package com.syteria.cover.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.component.cache.CacheManager;
import cooperation.qzone.model.CoverCacheData;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The store's second tab comes up titled; an uploaded custom cover becomes the account's cover, its picture cached under the returned url. */
@RunWith(RobolectricTestRunner.class)
public class QZoneCoverStoreSecondTabActivityTest {

    @Test
    public void uploadedCoverIsSavedAndCached() throws Exception {
        File picture = File.createTempFile("cover", ".jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3, 4});
        // Started as the cover store starts its tabs: an intent naming the tab, without extras.
        QZoneCoverStoreSecondTabActivity activity = Robolectric.buildActivity(QZoneCoverStoreSecondTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZoneCoverStoreSecondTabActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("封面商城", activity.getTitle().toString());
        // As uploadSelectedCover does for a photo picked without sync on a set source 0 screen.
        Field sync = QZoneCoverStoreSecondTabActivity.class.getDeclaredField("shouldSyncCover");
        sync.setAccessible(true);
        sync.set(activity, true);
        QZoneCoverStoreSecondTabActivity.setLocalCoverPath(activity, picture.getPath());

        HashMap<String, String> urls = new HashMap<String, String>();
        urls.put("LowResolutionCover", "http://127.0.0.1/cover/low.jpg");
        QZoneResult done = new QZoneResult(1000011);
        done.setSuccess(true);
        done.setData(urls);
        activity.handleMessage(Message.obtain(null, 1000011, done));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CoverCacheData saved = QZoneBusinessService.getInstance().getCoverService()
                .getCachedCover(LoginData.getInstance().getUin());
        assertEquals("CustomCover", saved.coverType);
        assertEquals("http://127.0.0.1/cover/low.jpg", saved.extras.get("LowResolutionCover"));
        File cached = new File(CacheManager.getCachedImagePath(activity, "http://127.0.0.1/cover/low.jpg"));
        assertArrayEquals(new byte[] {1, 2, 3, 4}, Files.readAllBytes(cached.toPath()));
    }
}
