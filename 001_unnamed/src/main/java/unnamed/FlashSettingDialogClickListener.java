/*
 * Turns the flash nickname on when a dialog button is clicked, whatever the button.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.flashnickname.ui.QZoneFlashNickNameSetting;

import mqq.app.MobileQQ;

public class FlashSettingDialogClickListener
  implements DialogInterface.OnClickListener
{
  final QZoneFlashNickNameSetting setting;

  public FlashSettingDialogClickListener(QZoneFlashNickNameSetting setting)
  {
    this.setting = setting;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The dialog and button index are ignored. The value 1 is passed here, while
    // FlashSettingEnableClickListener passes 2 for the same call.
    QZoneFlashNickNameSetting.setFlashEnabled(this.setting, true, 1);
  }
}
