/*
 * Maps a toggle to the server environment setting: the activity's onlineEnvironment flag follows
 * the toggle and LocalConfig stores a matching int under ServerEnvironment.
 */
package unnamed;

import android.widget.CompoundButton;

import com.syteria.config.LocalConfig;
import com.syteria.cover.ui.activity.QZoneWidgetConfigActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class WidgetServerEnvCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final QZoneWidgetConfigActivity activity;

  public WidgetServerEnvCheckListener(QZoneWidgetConfigActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPvc0FS2E/0Cdqoq8TX1gFgegiSwadhLDJvipgeTQzeI53NMjdYLdPwQ1+G+w90HYd8h3tOt4qTD82DKdZq2gRpruODhYDhUDv7FMIbmZRA3HdT1mFOWmeKp/yvRDXU9Ofz+IVPlrDJmGgSEy01hPf8In0bHFkrrk4IuwhqtYI6VRw==", 1);
    this.activity.onlineEnvironment = isChecked;
    // Checked writes 0 and unchecked writes 28; this listener writes no other values.
    LocalConfig.putDefaultInt("ServerEnvironment", this.activity.onlineEnvironment ? 0 : 28);
  }
}
