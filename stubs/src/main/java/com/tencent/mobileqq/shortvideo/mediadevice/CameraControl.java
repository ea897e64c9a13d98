// Stand-in for the host messenger app's camera holder of the video recorder.
package com.tencent.mobileqq.shortvideo.mediadevice;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;

import java.util.List;

/**
 * Opens the camera for recording and knows its preview size and format. Until a camera is open
 * the size and format it will ask for are reported ({@link #TARGET_WIDTH} x {@link #TARGET_HEIGHT},
 * NV21).
 */
public class CameraControl {
    private static final String TAG = "CameraControl";
    public static final int TARGET_WIDTH = 640;
    public static final int TARGET_HEIGHT = 480;
    private static final CameraControl INSTANCE = new CameraControl();

    private Camera camera;
    private CustomSize previewSize = new CustomSize(TARGET_WIDTH, TARGET_HEIGHT);
    private int previewFormat = ImageFormat.NV21;

    public static CameraControl getInstance() {
        return INSTANCE;
    }

    /** Opens the back camera with the preview size nearest the target; null when it cannot be opened. */
    public synchronized Camera openCamera() {
        if (camera != null) {
            return camera;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot open the camera", e);
            return null;
        }
        if (camera == null) {
            return null;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            Camera.Size best = null;
            List<Camera.Size> sizes = params.getSupportedPreviewSizes();
            if (sizes != null) {
                for (Camera.Size s : sizes) {
                    if (best == null || Math.abs(s.width * s.height - TARGET_WIDTH * TARGET_HEIGHT)
                            < Math.abs(best.width * best.height - TARGET_WIDTH * TARGET_HEIGHT)) {
                        best = s;
                    }
                }
            }
            if (best != null) {
                params.setPreviewSize(best.width, best.height);
            }
            params.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(params);
            Camera.Size applied = camera.getParameters().getPreviewSize();
            previewSize = new CustomSize(applied.width, applied.height);
            previewFormat = camera.getParameters().getPreviewFormat();
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot set the camera parameters", e);
        }
        return camera;
    }

    /** Releases the camera. */
    public synchronized void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public synchronized CustomSize getPreviewSize() {
        return previewSize;
    }

    /** ImageFormat of the preview frames. */
    public synchronized int getPreviewFormat() {
        return previewFormat;
    }

    /** A preview size in pixels (width is the camera's long side). */
    public static class CustomSize {
        public final int width;
        public final int height;

        public CustomSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /** Long side over short side, e.g. 4/3 for 640 x 480; 0 for an empty size. */
        public double getRatio() {
            int shortSide = Math.min(width, height);
            return shortSide <= 0 ? 0 : Math.max(width, height) / (double) shortSide;
        }
    }
}
