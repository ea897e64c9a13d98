/*
 * Validates and saves custom widget coordinates typed into the config activity. Longitude is
 * checked first, then latitude; each must be non-empty and parse as a nonzero int, and the first
 * failure shows a toast and returns before anything is saved. Only when both pass are the values
 * logged and stored through QzoneWidgetService, followed by a confirmation toast.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.cover.ui.activity.QZoneWidgetConfigActivity;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class WidgetGpsSaveClickListener
  implements View.OnClickListener
{
  final QZoneWidgetConfigActivity activity;

  public WidgetGpsSaveClickListener(QZoneWidgetConfigActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPvc0FS2E/0Cdqoq8TX1gFgegiSwadhLDJvipgeTQzeI57jH1uQ7RlQG+5tisWzmr7eL5X9J0239Mn5lw//Hy7MqGUQRu5KQ847jpNwgIMyNnNt4hxw68cKu", 1);
    String str = this.activity.longitudeEdit.getText().toString();
    if (TextUtils.isEmpty(str))
    {
      ToastUtil.show("经度不能为空");
      return;
    }
    // An unparsable value is stored as 0 and rejected below
    try
    {
      // Integer.parseInt accepts only whole numbers, so input such as 113.2 fails and becomes 0.
      this.activity.gpsLongitude = Integer.parseInt(str);
    }
    catch (Exception localException)
    {
      this.activity.gpsLongitude = 0;
    }
    // A literal 0 typed by the user is rejected the same way.
    if (this.activity.gpsLongitude == 0)
    {
      ToastUtil.show("经度值非法");
      return;
    }
    String str2 = this.activity.latitudeEdit.getText().toString();
    if (TextUtils.isEmpty(str2))
    {
      ToastUtil.show("纬度不能为空");
      return;
    }
    try
    {
      // If latitude then fails, the activity's gpsLongitude already holds the new value although
      // nothing is stored.
      this.activity.gpsLatitude = Integer.parseInt(str2);
    }
    catch (Exception localException2)
    {
      this.activity.gpsLatitude = 0;
    }
    if (this.activity.gpsLatitude == 0)
    {
      ToastUtil.show("纬度值非法");
      return;
    }
    QZLog.log("QZLog", "Watermark \t CUSTOM GPS: lon = " + this.activity.gpsLongitude + ", lat = " + this.activity.gpsLatitude);
    QzoneWidgetService.saveInt(this.activity, "WidgetGpsLongtitude", this.activity.gpsLongitude);
    QzoneWidgetService.saveInt(this.activity, "WidgetGpsLatitude", this.activity.gpsLatitude);
    ToastUtil.show("已保存");
  }
}
