package com.syteria.cover.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import com.syteria.common.business.result.QZoneResult;
import cooperation.qzone.model.CoverCacheData;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The store's first tab comes up titled; a cropped photo set only locally (set source 1): once its upload is done it goes back as a custom cover. */
@RunWith(RobolectricTestRunner.class)
public class QZoneCoverStoreFirstTabActivityTest {

    private static void set(Object target, String name, Object value) throws Exception {
        Field f = QZoneCoverStoreFirstTabActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    @Test
    public void uploadedLocalCoverIsHandedBack() throws Exception {
        // Started as the cover store starts its tabs: an intent naming the tab, without extras.
        QZoneCoverStoreFirstTabActivity activity = Robolectric.buildActivity(QZoneCoverStoreFirstTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZoneCoverStoreFirstTabActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("封面商城", activity.getTitle().toString());
        // As startUpload does for a crop without sync on a screen opened with set source 1.
        activity.setSource = 1;
        set(activity, "shouldUploadToQzone", false);
        set(activity, "shouldSetLocal", true);
        set(activity, "localCoverPath", "/sdcard/cover/crop.jpg");

        QZoneResult done = new QZoneResult(1000011);
        done.setSuccess(true);
        activity.handleMessage(Message.obtain(null, 1000011, done));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CoverCacheData cover = (CoverCacheData) shadowOf(activity).getResultIntent().getParcelableExtra("current_cover");
        assertEquals("CustomCover", cover.coverType);
        assertEquals("/sdcard/cover/crop.jpg", cover.localPath);
    }
}
