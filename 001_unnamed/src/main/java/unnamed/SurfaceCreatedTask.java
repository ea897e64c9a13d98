package unnamed;

import android.hardware.Camera;

import com.syteria.common.event.EventCenter;
import com.syteria.util.QZLog;
import com.syteria.video.mediadevice.CameraPreview;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraControl;

import java.io.IOException;

/**
 * The preview surface exists: on the video thread the camera is opened and its preview is started
 * on the surface, with its frames going to the preview view, and the camera is reported ready (video
 * event 3 with true). A camera that cannot be opened or whose preview cannot start is reported as
 * event 3 with a message, the camera error the record screen's first mode hears.
 */
public class SurfaceCreatedTask implements Runnable {
    private static final String TAG = "SurfaceCreatedTask";

    final CameraPreview preview;

    public SurfaceCreatedTask(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void run() {
        Camera camera = CameraControl.getInstance().openCamera();
        if (camera == null) {
            EventCenter.getInstance().post("QzoneVideo", 3, "cannot open the camera");
            return;
        }
        try {
            camera.setPreviewDisplay(this.preview.getHolder());
            camera.setPreviewCallback(this.preview);
            camera.startPreview();
            EventCenter.getInstance().post("QzoneVideo", 3, Boolean.TRUE);
        } catch (IOException e) {
            QZLog.e(TAG, "start preview failed", e);
            EventCenter.getInstance().post("QzoneVideo", 3, "start preview failed");
        } catch (RuntimeException e) {
            QZLog.e(TAG, "start preview failed", e);
            EventCenter.getInstance().post("QzoneVideo", 3, "start preview failed");
        }
    }
}
