package unnamed;

import android.hardware.Camera;

import com.syteria.video.mediadevice.CameraPreview;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraControl;

/**
 * The preview surface is gone: on the video thread the camera stops sending frames and its
 * preview, and is released for other users.
 */
public class SurfaceDestroyedTask implements Runnable {
    final CameraPreview preview;

    public SurfaceDestroyedTask(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void run() {
        Camera camera = CameraControl.getInstance().openCamera();
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException e) {
                // the camera is released below whatever state it was in
            }
        }
        CameraControl.getInstance().releaseCamera();
    }
}
