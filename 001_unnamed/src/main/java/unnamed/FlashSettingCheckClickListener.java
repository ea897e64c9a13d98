/*
 * Handles clicks on the flash nickname checkbox. For VIP accounts it passes the box's new checked
 * state to the setting. For other accounts it takes back a check and shows the VIP prompt.
 */
package unnamed;

import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.flashnickname.ui.QZoneFlashNickNameSetting;

import mqq.app.MobileQQ;

public class FlashSettingCheckClickListener
  implements View.OnClickListener
{
  final QZoneFlashNickNameSetting setting;

  public FlashSettingCheckClickListener(QZoneFlashNickNameSetting setting)
  {
    this.setting = setting;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    // VIP accounts may switch the option either way, and the box state is reported unchanged.
    if (LoginData.getInstance().isVip())
    {
      if (QZoneFlashNickNameSetting.getCheckBox(this.setting).isChecked())
      {
        QZoneFlashNickNameSetting.onCheckChanged(this.setting, true);
        return;
      }
      QZoneFlashNickNameSetting.onCheckChanged(this.setting, false);
      return;
    }
    // For non-VIP accounts a checked box is unchecked again before the prompt is shown; a click
    // that leaves it unchecked does nothing.
    if (QZoneFlashNickNameSetting.getCheckBox(this.setting).isChecked())
    {
      QZoneFlashNickNameSetting.getCheckBox(this.setting).setChecked(false);
      QZoneFlashNickNameSetting.promptVip(this.setting);
      return;
    }
  }
}
