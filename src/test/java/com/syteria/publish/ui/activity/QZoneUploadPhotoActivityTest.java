/*
 * Opens the upload photo page with entrance type 5 and a list of already chosen paths in the
 * intent extras. The first test checks that the page stays open, shows the upload title, keeps the
 * paths in their given order as its selection, and labels its album view 手机相册. The second test
 * starts with one photo, deletes it through the grid cell's cross and the 确定 button of the confirm
 * dialog, then checks that the right button turns off.
 */
package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syteria.Tap;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.setting.Shown;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The upload page opened with photos already chosen (entrance 5): the normal mode lists them for the phone album. */
@RunWith(RobolectricTestRunner.class)
public class QZoneUploadPhotoActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void theChosenPhotosAreReadyToUpload() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneUploadPhotoActivity.class)
                .putExtra("photoactivity_key_type", 5)
                .putStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path",
                        new ArrayList<String>(Arrays.asList("/sdcard/DCIM/1.jpg", "/sdcard/DCIM/2.jpg")));
        QZoneUploadPhotoActivity activity = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, intent).setup().get();
        // Idling the main looper runs the work the page posted during setup before anything is
        // asserted.
        ShadowLooper.idleMainLooper();

        assertFalse(activity.isFinishing());
        assertEquals("上传照片", activity.getTitleText());
        // The selection is copied into an ArrayList so that List.equals compares it element by
        // element, order included, with the two given paths.
        assertEquals(Arrays.asList("/sdcard/DCIM/1.jpg", "/sdcard/DCIM/2.jpg"), new ArrayList<String>(activity.getSelectedImages()));
        assertEquals("手机相册", ((TextView) activity.findViewById(2131370555)).getText().toString());
    }

    @Test
    public void deletingTheLastPhotoTurnsTheSendButtonOff() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneUploadPhotoActivity.class)
                .putExtra("photoactivity_key_type", 5)
                .putStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path",
                        new ArrayList<String>(Arrays.asList("/sdcard/DCIM/1.jpg")));
        final QZoneUploadPhotoActivity activity = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // With one photo chosen, send starts enabled, so the final assertion really shows a
        // change.
        assertTrue(activity.getRightButton().isEnabled());

        // The photo's cell in the grid: its corner cross asks, and 确定 takes the photo out.
        ViewGroup cell = (ViewGroup) ((ViewGroup) activity.findViewById(2131370397)).getChildAt(0);
        Tap.tap(cell.getChildAt(1));
        Tap.tap(Shown.button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The removal is not checked straight after the tap; the test waits until the selection is
        // empty, then calls Shown.settle before reading the button.
        Shown.await(() -> activity.getSelectedImages().isEmpty());
        Shown.settle();

        assertFalse(activity.getRightButton().isEnabled());
    }
}
