package unnamed;

import android.hardware.Camera;

import com.syteria.util.QZLog;
import com.syteria.video.mediadevice.CameraPreview;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraControl;

import java.util.List;

/**
 * A tap on the camera preview, on the video thread: the camera focuses once (the preview hears the
 * result). Cameras without auto focus are left as they are.
 */
public class TouchFocusTask implements Runnable {
    private static final String TAG = "TouchFocusTask";

    final CameraPreview preview;

    public TouchFocusTask(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void run() {
        Camera camera = CameraControl.getInstance().openCamera();
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            List<String> modes = params.getSupportedFocusModes();
            if (modes == null || !modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                return;
            }
            camera.cancelAutoFocus();
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(params);
            camera.autoFocus(preview);
        } catch (RuntimeException e) {
            QZLog.e(TAG, "touch focus failed", e);
        }
    }
}
