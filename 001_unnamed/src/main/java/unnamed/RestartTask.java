package unnamed;

import com.syteria.video.mediadevice.CameraPreview;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraControl;

/**
 * Restarts the camera on the video thread: it is released and opened again, and its preview is
 * started on the preview surface.
 */
public class RestartTask implements Runnable {
    final CameraPreview preview;

    public RestartTask(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void run() {
        new SurfaceDestroyedTask(this.preview).run();
        if (this.preview.getHolder().getSurface() != null && this.preview.getHolder().getSurface().isValid()) {
            new SurfaceCreatedTask(this.preview).run();
        }
    }
}
