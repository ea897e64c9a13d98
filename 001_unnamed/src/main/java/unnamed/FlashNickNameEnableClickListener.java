/*
 * View click handler that turns the flash nickname setting on with type 2 for any tapped view. It
 * differs from the dialog handler only in that value, which is 1 there.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.flashnickname.ui.QZoneFlashNickNameSetting;

import mqq.app.MobileQQ;

public class FlashNickNameEnableClickListener
  implements View.OnClickListener
{
  final QZoneFlashNickNameSetting setting;

  public FlashNickNameEnableClickListener(QZoneFlashNickNameSetting setting)
  {
    this.setting = setting;
    // Dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    QZoneFlashNickNameSetting.enableWithType(this.setting, true, 2);
  }
}
