/*
 * Turns the flash nickname on when the view it is attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.flashnickname.ui.QZoneFlashNickNameSetting;

import mqq.app.MobileQQ;

public class FlashSettingEnableClickListener
  implements View.OnClickListener
{
  final QZoneFlashNickNameSetting setting;

  public FlashSettingEnableClickListener(QZoneFlashNickNameSetting setting)
  {
    this.setting = setting;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    // The clicked view is not used. The third argument is 2, where the dialog listener passes 1,
    // so the setting receives a different value for each path.
    QZoneFlashNickNameSetting.setFlashEnabled(this.setting, true, 2);
  }
}
