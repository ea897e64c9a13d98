/*
 * Mirrors a toggle into the widget config's useCustomGps flag, enables the GPS set button only
 * while the flag is on, and persists the flag under WidgetUseCustomGps.
 */
package unnamed;

import android.widget.CompoundButton;

import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.cover.ui.activity.QZoneWidgetConfigActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class WidgetCustomGpsCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final QZoneWidgetConfigActivity activity;

  public WidgetCustomGpsCheckListener(QZoneWidgetConfigActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPvc0FS2E/0Cdqoq8TX1gFgegiSwadhLDJvipgeTQzeI53NMjdYLdPwQdOXJQ/gOzumuGS62YPjQuvT6N4RCbYjjTL18Mh2QhR18JxDidgrsYrfuJfBV54rao9xx0IgcDp2lLrkYS7YkrUFx4e9LyVy0QMHxPtp0Mh0=", 1);
    this.activity.useCustomGps = isChecked;
    // Unchecking disables the button, so it cannot be pressed while custom GPS is off.
    this.activity.gpsSetButton.setEnabled(this.activity.useCustomGps);
    QzoneWidgetService.saveBoolean(this.activity, "WidgetUseCustomGps", this.activity.useCustomGps);
  }
}
