/*
 * Rebinds the camera to the preview surface after a size change. A non-positive side, a holder
 * without a surface, or no camera from CameraControl means nothing is done. Otherwise the preview
 * is stopped, the holder and frame callback are set again, and the preview is restarted.
 */
package unnamed;

import android.hardware.Camera;

import com.syteria.util.QZLog;
import com.syteria.video.mediadevice.CameraPreview;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraControl;

import java.io.IOException;

/**
 * The preview surface changed size: on the video thread the camera preview is stopped and started
 * again on the surface, so it fills the new size.
 */
public class SurfaceChangedTask implements Runnable {
    private static final String TAG = "SurfaceChangedTask";

    final CameraPreview preview;
    final int width;
    final int height;

    public SurfaceChangedTask(CameraPreview preview, int width, int height) {
        this.preview = preview;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        if (this.width <= 0 || this.height <= 0 || this.preview.getHolder().getSurface() == null) {
            return;
        }
        Camera camera = CameraControl.getInstance().openCamera();
        if (camera == null) {
            return;
        }
        try {
            // The preview is stopped before the display is set, and the callback is set again so
            // that frames still reach the preview view after the restart.
            camera.stopPreview();
            camera.setPreviewDisplay(this.preview.getHolder());
            camera.setPreviewCallback(this.preview);
            camera.startPreview();
        } catch (IOException e) {
            // The failure is only logged together with the size. If startPreview fails, the
            // preview stays stopped and no caller is told.
            QZLog.e(TAG, "restart preview for " + this.width + "x" + this.height + " failed", e);
        } catch (RuntimeException e) {
            // Camera methods throw RuntimeException when the hardware call fails, so that is
            // caught here as well and the video thread keeps running.
            QZLog.e(TAG, "restart preview for " + this.width + "x" + this.height + " failed", e);
        }
    }
}
