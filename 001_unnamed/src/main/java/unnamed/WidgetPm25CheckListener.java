/*
 * Keeps the widget config activity's showPm25 flag in step with a toggle and persists each change
 * under the key WidgetPm25Show through QzoneWidgetService.
 */
package unnamed;

import android.widget.CompoundButton;

import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.cover.ui.activity.QZoneWidgetConfigActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class WidgetPm25CheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final QZoneWidgetConfigActivity activity;

  public WidgetPm25CheckListener(QZoneWidgetConfigActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPvc0FS2E/0Cdqoq8TX1gFgegiSwadhLDJvipgeTQzeI53NMjdYLdPwQZ7VePHhtm/C/kSeiGb6BKNye18FGyJv3k6moGUbhW+4ZRBG7kpDzjmDKdZq2gRprjHnHGhyx2c1InzEVcqmq6wx5a5saR2dVuAHy3KysVHY=", 1);
    this.activity.showPm25 = isChecked;
    // Saves from the field just set, so the stored and in-memory values match after every toggle.
    QzoneWidgetService.saveBoolean(this.activity, "WidgetPm25Show", this.activity.showPm25);
  }
}
