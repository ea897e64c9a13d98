/*
 * Opens the settings screen from the user home page on click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.setting.QZoneSettingManager;

import mqq.app.MobileQQ;

public class SettingsOpenListener implements View.OnClickListener
{
  final QZoneUserHomeActivity activity;

  public SettingsOpenListener(QZoneUserHomeActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(this.activity, QZoneSettingManager.class);
    // In Android a negative request code means onActivityResult is not called for this launch, so
    // it acts like startActivity.
    this.activity.startActivityForResult(intent, -1);
  }
}
