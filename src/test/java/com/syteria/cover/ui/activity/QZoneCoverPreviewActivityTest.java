package com.syteria.cover.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.setting.Shown;
import cooperation.qzone.model.CoverCacheData;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A cover set from its preview is the account's cover on the server: the cover asked for again
 * is that picture, and the cover store's tab draws it among the covers set.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneCoverPreviewActivityTest {

    @Test
    public void aCoverSetIsTheCoverReadBackAndListed() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cover" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {1, 2, 3});
        }
        String url = picture.getAbsolutePath();
        CoverCaregoryCacheData.CoverItemCache item = new CoverCaregoryCacheData.CoverItemCache();
        item.id = "cover" + System.nanoTime();
        item.type = "CustomCover";
        item.imageUrls.add(url);
        // As a store tab opens a cover's preview: the cover, where the screen came from and the set source.
        QZoneCoverPreviewActivity activity = Robolectric.buildActivity(QZoneCoverPreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZoneCoverPreviewActivity.class)
                        .putExtra(QZoneCoverPreviewActivity.KEY_COVER_ITEM, item).putExtra("key_from", 6)
                        .putExtra("set_source", 0)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("封面预览", activity.getTitleText());

        activity.findViewById(com.syteria.R.id.confirm_btn).performClick();
        Shown.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        List<QZoneResult> answers = new ArrayList<QZoneResult>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answers.add(QZoneResult.unpack(msg));
            }
        };
        long uin = LoginData.getInstance().getUin();
        QZoneBusinessService.getInstance().getCoverService().getCover(handler, uin);
        Shown.await(() -> answers.size() == 1);
        CoverCacheData cover = (CoverCacheData) answers.get(0).getData();
        assertEquals(uin, cover.uin);
        assertEquals(url, cover.urls.get("HigeResolutionCover"));
        // The store's tab that lists the covers set draws it.
        QZoneCoverStoreSecondTabActivity store = QZoneCoverStoreSecondTabActivityTest.tab(QZoneCoverStoreSecondTabActivity.class);
        Shown.await(() -> QZoneCoverStoreSecondTabActivityTest.draws(store.getWindow().getDecorView(), url));
    }
}
