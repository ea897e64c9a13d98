/*
 * Turns x, y, z sensor readings into a tilt angle and maps it onto four position buckets (0, 4, 2,
 * 3), which are stored on the activity. When auto rotation or the adapter's debug flag is on, the
 * adapter is told to change orientation. For buckets 4 and 3, open popups are also dismissed.
 * Otherwise buckets 4 and 3 only show the gravity operation view, once per change of position.
 * Readings are ignored when the activity reports a smart bar, and readings that lie mostly along z
 * are ignored too.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.syteria.commoncode.module.videorecommend.ui.QzoneVideoRecommendActivity;
import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class SensorListener
  implements SensorEventListener
{
  public SensorListener(QzoneVideoRecommendActivity paramQzoneVideoRecommendActivity)
  {
    this.activity = paramQzoneVideoRecommendActivity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onAccuracyChanged(Sensor paramSensor, int paramInt)
  {
    // Accuracy changes are only logged and do not affect the stored position.
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb2vDgagjSIz2x1xf9+KgcGetoKk+Nga6bXMZYMzJLrjJgG0Vr4AWhQ7SzbojQr076jx5+UitF3VcjpDCKKM/Q+1fN8vPzApWzcUwhuZlEDcdzExzZ9rcj//5Cs/p4MXPuOCcOIaAGa4yH4hwDiE3OpE=");
  }

  @Override
  public void onSensorChanged(SensorEvent paramSensorEvent)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb2vDgagjSIz2x1xf9+KgcGetoKk+Nga6bXMZYMzJLrjJgG0Vr4AWhQ7SzbojQr076jx5+UitF3VcjpDCKKM/Q+1fN8vPzApWzcUwhuZlEDcdMXyoc5wR/zOyP6ry7/+xgt4cITrTLhn/7EzxBbnODIA=");
    // No orientation work is done at all while the activity reports a smart bar.
    if (QzoneVideoRecommendActivity.hasSmartBar(this.activity))
      return;
    // The axes are negated here; z only gates the reading below, while x and y give the angle.
    float f1 = -paramSensorEvent.values[0];
    float f2 = -paramSensorEvent.values[1];
    float f3 = -paramSensorEvent.values[2];
    // Proceeds only when z² ≤ 4(x²+y²), that is, when the x-y magnitude is at least half the z
    // magnitude; the vector (0, 1, 9.8) gives 96.04 > 4 and is skipped.
    if (f3 * f3 <= (f1 * f1 + f2 * f2) * 4.0F)
    {
      // 57.29578 converts radians to degrees. For example, f1=0 and f2=-9.8 give atan2(9.8,
      // 0)=90°, so i=0; f1=9.8 and f2=0 give 0°, so i=90.
      int i = 90 - Math.round(57.29578F * (float)Math.atan2(-f2, f1));
      // bring the angle into [0, 360)
      while (i >= 360)
        i -= 360;
      while (i < 0)
        i += 360;
      // Bucket 0 covers 346..359 and 0..14; while the debug flag is set this branch is skipped,
      // and such angles match no bucket. Gaps such as 15..75 change nothing.
      if ((!QzoneVideoRecommendListAdapter.sDebugEnabled) && ((i > 345) || (i < 15)))
      {
        if (this.activity.listAdapter != null)
        {
          QzoneVideoRecommendActivity.setCurrentPosition(this.activity, 0);
          if ((QzoneVideoRecommendActivity.isAutoRotationEnabled(this.activity)) || (QzoneVideoRecommendListAdapter.sDebugEnabled))
          {
            // Any rotation other than 0 or 1 is reset to 0; a rotation of 0 or 1 is passed back
            // unchanged, so changeOrientation is called on every matching reading.
            if ((this.activity.listAdapter.currentRotation != 0) && (this.activity.listAdapter.currentRotation != 1))
              this.activity.listAdapter.changeOrientation(0);
            else
              this.activity.listAdapter.changeOrientation(this.activity.listAdapter.currentRotation);
          }
        }
      }
      else if ((i > 75) && (i < 105))
      {
        if (this.activity.listAdapter != null)
        {
          if ((QzoneVideoRecommendActivity.isAutoRotationEnabled(this.activity)) || (QzoneVideoRecommendListAdapter.sDebugEnabled))
          {
            // The position is written before the rotation, and the debug flag is then cleared, so
            // a debug-forced rotation applies only once.
            QzoneVideoRecommendActivity.setCurrentPosition(this.activity, 4);
            this.activity.listAdapter.changeOrientation(4);
            QzoneVideoRecommendListAdapter.sDebugEnabled = false;
            // Each of the five popups is dismissed only if it exists.
            if (QzoneVideoRecommendActivity.getPopupText(this.activity) != null)
              QzoneVideoRecommendActivity.getPopupText(this.activity).dismiss();
            if (QzoneVideoRecommendActivity.getWindowPlayPopup(this.activity) != null)
              QzoneVideoRecommendActivity.getWindowPlayPopup(this.activity).dismiss();
            if ((this.activity.listAdapter != null) && (this.activity.listAdapter.sharePopup != null))
              this.activity.listAdapter.sharePopup.dismiss();
            if ((this.activity.listAdapter != null) && (this.activity.listAdapter.slideUpPopup != null))
              this.activity.listAdapter.slideUpPopup.dismiss();
            if ((this.activity.listAdapter != null) && (this.activity.listAdapter.tipsPopup != null))
              this.activity.listAdapter.tipsPopup.dismiss();
          }
          else if (QzoneVideoRecommendActivity.getCurrentPosition(this.activity) != 4)
          {
            // With auto rotation off, the view is shown only when the position changes to 4, so
            // repeated readings in this bucket show it once.
            QzoneVideoRecommendActivity.getGravityOperationView(this.activity).show();
            QzoneVideoRecommendActivity.setCurrentPosition(this.activity, 4);
          }
        }
      }
      else if ((i > 165) && (i < 195))
      {
        if (this.activity.listAdapter != null)
        {
          // Bucket 2 records its position even with auto rotation off, but rotates only when auto
          // rotation or the debug flag is on; changeOrientation then reads back the stored 2.
          QzoneVideoRecommendActivity.setCurrentPosition(this.activity, 2);
          if ((QzoneVideoRecommendActivity.isAutoRotationEnabled(this.activity)) || (QzoneVideoRecommendListAdapter.sDebugEnabled))
          {
            this.activity.listAdapter.changeOrientation(QzoneVideoRecommendActivity.getCurrentPosition(this.activity));
            QzoneVideoRecommendListAdapter.sDebugEnabled = false;
          }
        }
      }
      else if ((i > 255) && (i < 285) && (this.activity.listAdapter != null))
      {
        // This works like bucket 4, with the value 3: rotate and dismiss popups when auto rotation
        // is on, or else show the gravity view once per change. Here the adapter null check is
        // part of the bucket condition.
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
          if ((this.activity.listAdapter != null) && (this.activity.listAdapter.tipsPopup != null))
            this.activity.listAdapter.tipsPopup.dismiss();
        }
        else if (QzoneVideoRecommendActivity.getCurrentPosition(this.activity) != 3)
        {
          QzoneVideoRecommendActivity.getGravityOperationView(this.activity).show();
          QzoneVideoRecommendActivity.setCurrentPosition(this.activity, 3);
        }
      }
    }
  }

  final QzoneVideoRecommendActivity activity;
}
