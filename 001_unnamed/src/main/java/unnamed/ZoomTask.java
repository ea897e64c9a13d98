package unnamed;

import android.hardware.Camera;

import com.syteria.util.QZLog;
import com.syteria.video.mediadevice.CameraPreview;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraControl;

import java.math.BigDecimal;

/**
 * A pinch on the camera preview, on the video thread: the camera's zoom moves by the given number
 * of steps (negative to zoom out), kept within the camera's zoom range. Cameras without zoom are
 * left as they are.
 */
public class ZoomTask implements Runnable {
    private static final String TAG = "ZoomTask";

    final CameraPreview preview;
    final BigDecimal steps;

    public ZoomTask(CameraPreview preview, BigDecimal steps) {
        this.preview = preview;
        this.steps = steps;
    }

    @Override
    public void run() {
        if (steps == null || steps.signum() == 0) {
            return;
        }
        Camera camera = CameraControl.getInstance().openCamera();
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            if (!params.isZoomSupported()) {
                return;
            }
            int zoom = params.getZoom() + steps.intValue();
            zoom = Math.max(0, Math.min(params.getMaxZoom(), zoom));
            if (zoom != params.getZoom()) {
                params.setZoom(zoom);
                camera.setParameters(params);
            }
        } catch (RuntimeException e) {
            QZLog.e(TAG, "zoom failed", e);
        }
    }
}
