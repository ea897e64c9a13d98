/*
 * Dialog button handler that turns the flash nickname setting on with type 1 whichever button was
 * pressed. The view click handler passes type 2 instead.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.flashnickname.ui.QZoneFlashNickNameSetting;

import mqq.app.MobileQQ;

public class FlashNickNameDialogClickListener
  implements DialogInterface.OnClickListener
{
  final QZoneFlashNickNameSetting setting;

  public FlashNickNameDialogClickListener(QZoneFlashNickNameSetting setting)
  {
    this.setting = setting;
    // Dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    QZoneFlashNickNameSetting.enableWithType(this.setting, true, 1);
  }
}
