package com.syteria.cover.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** The server's answer to "set this cover": the picture shown becomes the account's cover and goes back. */
@RunWith(RobolectricTestRunner.class)
public class QZoneCoverPreviewActivityTest {

    @Test
    public void setCoverAnswerSavesAndReturnsTheShownPicture() throws Exception {
        CoverCaregoryCacheData.CoverItemCache item = new CoverCaregoryCacheData.CoverItemCache();
        item.type = "StaticCover";
        item.imageUrls.add("http://127.0.0.1/cover/a.jpg");
        item.imageUrls.add("http://127.0.0.1/cover/b.jpg");
        item.initIndex = 1;
        QZoneCoverPreviewActivity activity = Robolectric.buildActivity(QZoneCoverPreviewActivity.class,
                new android.content.Intent().putExtra(QZoneCoverPreviewActivity.KEY_COVER_ITEM, item)).get();
        activity.coverItem = item;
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
