package com.syteria.cover.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.cover.business.model.CoverCaregoryCacheData;
import cooperation.qzone.model.CoverCacheData;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A cover's preview comes up titled; the server's answer to "set this cover": the picture shown becomes the account's cover and goes back. */
@RunWith(RobolectricTestRunner.class)
public class QZoneCoverPreviewActivityTest {

    @Test
    public void setCoverAnswerSavesAndReturnsTheShownPicture() throws Exception {
        CoverCaregoryCacheData.CoverItemCache item = new CoverCaregoryCacheData.CoverItemCache();
        item.type = "StaticCover";
        item.imageUrls.add("http://127.0.0.1/cover/a.jpg");
        item.imageUrls.add("http://127.0.0.1/cover/b.jpg");
        item.initIndex = 1;
        // As a store tab opens a cover's preview: the cover, where the screen came from and the set source.
        QZoneCoverPreviewActivity activity = Robolectric.buildActivity(QZoneCoverPreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZoneCoverPreviewActivity.class)
                        .putExtra(QZoneCoverPreviewActivity.KEY_COVER_ITEM, item).putExtra("key_from", 6)
                        .putExtra("set_source", 0)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("封面预览", activity.getTitleText());
        Field handlerField = QZoneCoverPreviewActivity.class.getDeclaredField("businessHandler");
        handlerField.setAccessible(true);
        Handler answers = (Handler) handlerField.get(activity);

        // requestCover on a screen opened with set source 0 asks for the cover to be set here too.
        Field shouldSet = QZoneCoverPreviewActivity.class.getDeclaredField("shouldSetCover");
        shouldSet.setAccessible(true);
        shouldSet.set(activity, true);
        QZoneResult ok = new QZoneResult(1000012);
        ok.setSuccess(true);
        answers.handleMessage(answers.obtainMessage(1000012, ok));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CoverCacheData returned = (CoverCacheData) shadowOf(activity).getResultIntent().getParcelableExtra("current_cover");
        assertEquals("http://127.0.0.1/cover/b.jpg", returned.extras.get("HigeResolutionCover"));
        assertEquals("StaticCover", returned.type);
        CoverCacheData saved = QZoneBusinessService.getInstance().getCoverService()
                .getCachedCover(LoginData.getInstance().getUin());
        assertEquals("http://127.0.0.1/cover/b.jpg", saved.extras.get("HigeResolutionCover"));
    }
}
