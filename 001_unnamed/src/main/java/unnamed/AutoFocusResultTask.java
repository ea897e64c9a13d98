package unnamed;

import android.hardware.Camera;
import android.os.Build;
import android.view.Surface;

import com.syteria.util.QZLog;
import com.syteria.video.mediadevice.CameraPreview;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraControl;

import java.util.List;

/**
 * Runs on the video handler thread after a one-shot (touch) auto focus of CameraPreview has
 * finished: it ends that focus run and puts the camera back in continuous focus, the same mode the
 * preview uses (continuous-picture on Samsung since API 14, continuous-video elsewhere), when the
 * camera supports it. Nothing is done once the preview's surface is gone, since the camera is then
 * released.
 */
public class AutoFocusResultTask implements Runnable {
    private static final String TAG = "CameraPreview";

    final CameraPreview preview;

    public AutoFocusResultTask(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void run() {
        Surface surface = this.preview.getHolder().getSurface();
        if (surface == null || !surface.isValid()) {
            return;
        }
        Camera camera = CameraControl.getInstance().openCamera();
        if (camera == null) {
            return;
        }
        try {
            camera.cancelAutoFocus();
            Camera.Parameters params = camera.getParameters();
            String mode = continuousFocusMode();
            List<String> modes = params.getSupportedFocusModes();
            if (modes != null && modes.contains(mode) && !mode.equals(params.getFocusMode())) {
                params.setFocusMode(mode);
                camera.setParameters(params);
            }
        } catch (RuntimeException e) {
            QZLog.e(TAG, "restore focus mode failed", e);
        }
    }

    private static String continuousFocusMode() {
        if ("samsung".equalsIgnoreCase(Build.MANUFACTURER)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
        }
        return Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
    }
}
