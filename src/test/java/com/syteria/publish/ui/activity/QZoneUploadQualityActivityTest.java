/*
 * Opens the upload quality picker with an empty selection, the key "upload_quality_mood" and
 * starting quality 0, then taps one option. The test checks that the page finishes with RESULT_OK,
 * returns quality 2 in the result intent, and stores 2 in LocalConfig under that key for the
 * logged-in uin.
 */
package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syteria.Tap;
import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The photo screen starts the picker with its quality and key; a tapped option is kept and returned. */
@RunWith(RobolectricTestRunner.class)
public class QZoneUploadQualityActivityTest {

    @Test
    public void theTappedQualityIsSavedAndReturned() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneUploadQualityActivity.class)
                .putStringArrayListExtra(QZoneUploadQualityActivity.EXTRA_SELECTED_ARRAY, new ArrayList<String>())
                .putExtra(QZoneUploadQualityActivity.EXTRA_UPLOAD_FROM, "upload_quality_mood")
                .putExtra(QZoneUploadQualityActivity.EXTRA_UPLOAD_QUALITY, 0);
        QZoneUploadQualityActivity activity = Robolectric.buildActivity(QZoneUploadQualityActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("上传质量", activity.getTitleText());
        // This view must be visible before the option beside it is tapped.
        assertEquals(View.VISIBLE, activity.findViewById(2131304172).getVisibility());

        // The view tapped here is the option worth 2, as the result and stored value asserted
        // below show.
        Tap.tap(activity.findViewById(2131304173));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default of -1 is outside the quality values used here, so a missing extra cannot
        // pass as 2.
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra(QZoneUploadQualityActivity.EXTRA_UPLOAD_QUALITY, -1));
        // The default of 0 equals the starting quality, so the check passes only if the tap stored
        // 2.
        assertEquals(2, LocalConfig.getIntForUin("upload_quality_mood", 0, LoginData.getInstance().getUin()));
    }
}
