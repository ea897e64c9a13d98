/*
 * Builds a CameraPhotoTask around a MediaApiPlugin whose runtime wraps a real AppActivity, calls
 * onConfirm, and inspects what the shadow activity started or requested. With both permissions
 * granted, the capture intent must start with request code 1 and the photo path must be saved to
 * the default preferences. With neither granted, only a permission request with code 200 may be
 * made.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import com.tencent.mobileqq.jsp.MediaApiPlugin;
import com.tencent.mobileqq.webviewplugin.WebViewPlugin;
import mqq.app.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Confirming the camera explanation asks for camera and storage, then starts the camera. */
@RunWith(RobolectricTestRunner.class)
public class CameraPhotoTaskTest {

    /**
     * The plugin's runtime is set to the activity before the plugin is handed in, and the same
     * activity fills both activity arguments; the path is the value the first test reads back.
     */
    private static CameraPhotoTask task(AppActivity activity, Intent camera) throws Exception {
        MediaApiPlugin plugin = new MediaApiPlugin();
        plugin.mRuntime = new WebViewPlugin.PluginRuntime(activity, null);
        return new CameraPhotoTask(plugin, activity, camera, activity, "/sdcard/p.jpg", new JSONObject("{\"a\":1}"));
    }

    @Test
    public void grantedPermissionsStartTheCamera() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Granting both permissions on the application's shadow makes the task's permission checks
        // pass, so onConfirm goes straight to the camera.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        task(activity, camera).onConfirm();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        assertEquals(1, started.requestCode);
        // The photo path must be stored under camera_photo_path in the default shared preferences.
        assertEquals("/sdcard/p.jpg", PreferenceManager.getDefaultSharedPreferences(activity).getString("camera_photo_path", null));
    }

    @Test
    public void missingPermissionsAreRequestedFirst() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // No permissions are granted in this test, so onConfirm must ask for them instead of
        // starting the camera.
        task(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE)).onConfirm();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        assertArrayEquals(new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, request.requestedPermissions);
        // Only the system's permission screen is started, not the camera.
        assertEquals(200, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // After the permission screen's entry is taken from the queue, nothing else, such as the
        // camera, may be waiting.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
