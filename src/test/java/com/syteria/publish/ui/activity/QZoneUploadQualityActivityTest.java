package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The photo screen starts the picker with its quality and key; a tapped option is kept and returned. */
@RunWith(RobolectricTestRunner.class)
public class QZoneUploadQualityActivityTest {

    @Test
    public void theTappedQualityIsSavedAndReturned() {
        Intent intent = new Intent()
                .putExtra(QZoneUploadQualityActivity.EXTRA_UPLOAD_FROM, "upload_quality_mood")
                .putExtra(QZoneUploadQualityActivity.EXTRA_UPLOAD_QUALITY, 0);
        QZoneUploadQualityActivity activity = Robolectric.buildActivity(QZoneUploadQualityActivity.class, intent).get();
        ReflectionHelpers.callInstanceMethod(activity, "initData");
        View highQuality = new View(activity);
        highQuality.setId(2131304173);

        activity.onClick(highQuality);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra(QZoneUploadQualityActivity.EXTRA_UPLOAD_QUALITY, -1));
        assertEquals(2, LocalConfig.getIntForUin("upload_quality_mood", 0, LoginData.getInstance().getUin()));
    }
}
