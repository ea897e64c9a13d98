/*
 * Turns sensor readings into a screen angle. When the angle falls in one of four bands, a position
 * is recorded on the activity and the list adapter is asked to change orientation. Rotation
 * happens only when auto-rotation is enabled or sDebugEnabled is set. With it off, turning
 * sideways shows the gravity operation view once per position instead. Sideways turns also dismiss
 * the activity's popups and the adapter's share and slide-up popups.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.syteria.commoncode.module.videorecommend.ui.QzoneVideoRecommendActivity;
import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class VideoRecommendRotateListener implements SensorEventListener {
	final QzoneVideoRecommendActivity activity;

    public VideoRecommendRotateListener(QzoneVideoRecommendActivity recommendActivity) {
        this.activity = recommendActivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Activities with a smart bar get no sensor-driven rotation at all.
        if (QzoneVideoRecommendActivity.hasSmartBar(this.activity))
            return;
        float[] values = sensorEvent.values;
        float f1 = -values[0];
        float f2 = -values[1];
        float f3 = -values[2];
        // ignore readings while the device lies too flat to tell its orientation
        if (!(4.0F * (f1 * f1 + f2 * f2) >= f3 * f3))
            return;
        // The angle is 90 minus the degrees of atan2(-f2, f1), 57.29578 being degrees per radian.
        // Values (0, 9.8, 0) give f1 0 and f2 -9.8, an atan2 of 90 degrees, so i is 0. Values
        // (9.8, 0, 0) give an atan2 of 180 degrees, so i is -90.
        int i = 90 - Math.round(57.29578F * (float) Math.atan2(-f2, f1));
        // Wrap into 0 to 359, so -90 becomes 270.
        for (;i >= 360; i -= 360);
        for (;i < 0; i += 360);
        // Angles between the bands, such as 30 or 120, change nothing; this band is skipped while
        // sDebugEnabled is set.
        if (!QzoneVideoRecommendListAdapter.sDebugEnabled && ((i > 345) || (i < 15))) {
            if (this.activity.listAdapter != null) {
                QzoneVideoRecommendActivity.setCurrentPosition(this.activity, 0);
                // sDebugEnabled is false inside this branch, so only the auto-rotation setting
                // decides here.
                if ((QzoneVideoRecommendActivity.isAutoRotationEnabled(this.activity)) || (QzoneVideoRecommendListAdapter.sDebugEnabled))
                {
                    // Rotations 0 and 1 are kept by passing the current value back; any other
                    // rotation returns to 0.
                    if ((this.activity.listAdapter.currentRotation == 0) || (this.activity.listAdapter.currentRotation == 1))
                        this.activity.listAdapter.changeOrientation(this.activity.listAdapter.currentRotation);
                    else
                        this.activity.listAdapter.changeOrientation(0);
                }
            }
        } else if (i > 75 && i < 105) {
            // In the 75-105 band, position 4 is recorded and applied only when rotation is
            // enabled. sDebugEnabled is then cleared, so the flag lasts for one sideways turn.
            if (this.activity.listAdapter != null)
                if ((QzoneVideoRecommendActivity.isAutoRotationEnabled(this.activity)) || (QzoneVideoRecommendListAdapter.sDebugEnabled))
                {
                    QzoneVideoRecommendActivity.setCurrentPosition(this.activity, 4);
                    this.activity.listAdapter.changeOrientation(4);
                    QzoneVideoRecommendListAdapter.sDebugEnabled = false;
                    if (QzoneVideoRecommendActivity.getPopupText(this.activity) != null)
                        QzoneVideoRecommendActivity.getPopupText(this.activity).dismiss();
                    if (QzoneVideoRecommendActivity.getWindowPlayPopup(this.activity) != null)
                        QzoneVideoRecommendActivity.getWindowPlayPopup(this.activity).dismiss();
                    if ((this.activity.listAdapter != null) && (this.activity.listAdapter.sharePopup != null))
                        this.activity.listAdapter.sharePopup.dismiss();
                    if ((this.activity.listAdapter != null) && (this.activity.listAdapter.slideUpPopup != null))
                        this.activity.listAdapter.slideUpPopup.dismiss();
                }
                else
                {
                    // With rotation off, the gravity view is shown only when the recorded position
                    // is not already 4. Position 4 is then stored, so later readings do not show
                    // it again.
                    if (QzoneVideoRecommendActivity.getCurrentPosition(this.activity) != 4)
                    {
                        QzoneVideoRecommendActivity.getGravityOperationView(this.activity).show();
                        QzoneVideoRecommendActivity.setCurrentPosition(this.activity, 4);
                    }
                }
        }
        else if (i > 165 && i < 195)
        {
            // The 165-195 band records 2 whenever the adapter exists, but passes it to
            // changeOrientation only when rotation is enabled; no popups are dismissed and no hint
            // is shown.
            if (this.activity.listAdapter != null)
            {
                QzoneVideoRecommendActivity.setCurrentPosition(this.activity, 2);
                if ((QzoneVideoRecommendActivity.isAutoRotationEnabled(this.activity)) || (QzoneVideoRecommendListAdapter.sDebugEnabled))
                {
                    this.activity.listAdapter.changeOrientation(QzoneVideoRecommendActivity.getCurrentPosition(this.activity));
                    QzoneVideoRecommendListAdapter.sDebugEnabled = false;
                }
            }
        }
        else if (i > 255 && i < 285)
        {
            // The 255-285 band mirrors the 75-105 band, using position 3.
            if (this.activity.listAdapter != null)
                if ((QzoneVideoRecommendActivity.isAutoRotationEnabled(this.activity)) || (QzoneVideoRecommendListAdapter.sDebugEnabled))
                {
                    QzoneVideoRecommendActivity.setCurrentPosition(this.activity, 3);
                    this.activity.listAdapter.changeOrientation(3);
                    QzoneVideoRecommendListAdapter.sDebugEnabled = false;
                    if (QzoneVideoRecommendActivity.getPopupText(this.activity) != null)
                        QzoneVideoRecommendActivity.getPopupText(this.activity).dismiss();
                    if (QzoneVideoRecommendActivity.getWindowPlayPopup(this.activity) != null)
                        QzoneVideoRecommendActivity.getWindowPlayPopup(this.activity).dismiss();
                    if ((this.activity.listAdapter != null) && (this.activity.listAdapter.sharePopup != null))
                        this.activity.listAdapter.sharePopup.dismiss();
                    if ((this.activity.listAdapter != null) && (this.activity.listAdapter.slideUpPopup != null))
                        this.activity.listAdapter.slideUpPopup.dismiss();
                }
                else {
                    if (QzoneVideoRecommendActivity.getCurrentPosition(this.activity) != 3)
                    {
                        QzoneVideoRecommendActivity.getGravityOperationView(this.activity).show();
                        QzoneVideoRecommendActivity.setCurrentPosition(this.activity, 3);
                    }
                }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    }

}
