/*
 * Opens the mood page with the QR-code action and the scan's file path, title and description as
 * extras. The test checks that the page is in TYPE_QR_CODE, takes its title from key_title,
 * selects the file path as its only image and puts key_desc in the text field, and that two views
 * are hidden.
 */
package com.syteria.publish.ui.state;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The QR-code mode (the page opened with QZONE_PUBLISH_QR_CODE) fills the mood from the scan. */
@RunWith(RobolectricTestRunner.class)
public class PublishMoodStatePublishQRCodeTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void theScannedPictureAndTextBecomeTheMood() {
        // The action picks the QR mode, and setClass sends the intent to the mood page directly.
        Intent scan = new Intent("com.tencent.intent.QZONE_PUBLISH_QR_CODE")
                .setClass(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class)
                .putExtra("key_file_path", "/sdcard/qr/poster.jpg")
                .putExtra("key_title", "扫描结果").putExtra("key_desc", "海报上看到的");

        QZonePublishMoodActivity activity = Robolectric.buildActivity(QZonePublishMoodActivity.class, scan).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(BaseUIState.TYPE_QR_CODE, activity.uiState.getType());
        assertEquals("扫描结果", activity.getTitleText());
        assertEquals(Arrays.asList("/sdcard/qr/poster.jpg"), new ArrayList<String>(activity.getSelectedImages()));
        assertEquals("海报上看到的", activity.contentEditText.getText().toString());
        // These two views must be GONE in this mode, not just INVISIBLE.
        assertEquals(View.GONE, activity.findViewById(2131370414).getVisibility());
        assertEquals(View.GONE, activity.findViewById(2131370418).getVisibility());
    }
}
