package com.syteria.cover.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Message;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import cooperation.qzone.model.CoverCacheData;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old cover picker: a photo uploaded as the space's cover (set source 0) is saved, and the picker closes OK. */
@RunWith(RobolectricTestRunner.class)
public class QZoneCoverSettingActivityTest {

    private static void set(Object target, String name, Object value) throws Exception {
        Field f = QZoneCoverSettingActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    @Test
    public void uploadedPhotoBecomesTheSpacesCover() throws Exception {
        QZoneCoverSettingActivity activity = Robolectric.buildActivity(QZoneCoverSettingActivity.class).get();
        // As handleSelectedPhoto does for a photo picked without sync on a set source 0 screen.
        set(activity, "saveCoverFlag", true);
        set(activity, "selectedImagePath", "/sdcard/cover/picked.jpg");

        QZoneResult done = new QZoneResult(1000011);
        done.setSuccess(true);
        activity.onHandleMessage(Message.obtain(null, 1000011, done));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CoverCacheData saved = QZoneBusinessService.getInstance().getCoverService()
                .getCachedCover(LoginData.getInstance().getUin());
        assertEquals("CustomCover", saved.type);
        assertEquals("/sdcard/cover/picked.jpg", saved.localPath);
    }
}
