// Stand-in for the host messenger app's device orientation tracker of the video recorder.
package com.tencent.mobileqq.shortvideo.mediadevice;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Tracks how the device is held while recording: {@link #getOrientation()} is 0, 90, 180 or 270
 * degrees (the last known; 0 before the first reading). Tracking runs between enable() and
 * disable().
 */
public class OrientationManager extends OrientationEventListener {
    private volatile int orientation;

    public OrientationManager(Context context) {
        super(context);
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        }
        orientation = ((degrees + 45) / 90 % 4) * 90;
    }

    public int getOrientation() {
        return orientation;
    }
}
