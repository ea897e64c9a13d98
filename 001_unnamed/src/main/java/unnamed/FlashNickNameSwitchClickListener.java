/*
 * Handles taps on the flash nickname switch. VIP users have the switch's state applied as is,
 * while other users have it forced back off.
 */
package unnamed;

import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.flashnickname.ui.QZoneFlashNickNameSetting;

import mqq.app.MobileQQ;

public class FlashNickNameSwitchClickListener
  implements View.OnClickListener
{
  final QZoneFlashNickNameSetting setting;

  public FlashNickNameSwitchClickListener(QZoneFlashNickNameSetting setting)
  {
    this.setting = setting;
    // Dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    // For VIP users the switch's new checked state is passed straight to applySwitchState.
    if (LoginData.getInstance().isVip())
    {
      if (QZoneFlashNickNameSetting.getSwitchView(this.setting).isChecked())
        QZoneFlashNickNameSetting.applySwitchState(this.setting, true);
      else
        QZoneFlashNickNameSetting.applySwitchState(this.setting, false);
    }
    else if (QZoneFlashNickNameSetting.getSwitchView(this.setting).isChecked())
    {
      // A non-VIP user who just checked the switch has it unchecked again and the feature
      // disabled. Unchecking it as a non-VIP needs no action.
      QZoneFlashNickNameSetting.getSwitchView(this.setting).setChecked(false);
      QZoneFlashNickNameSetting.disableFlashNickName(this.setting);
    }
  }
}
