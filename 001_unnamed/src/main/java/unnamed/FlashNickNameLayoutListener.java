/*
 * Global layout callback that asks the setting's helper to update its layout. It runs on each
 * layout pass while registered, so updateLayout is called repeatedly.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.flashnickname.ui.QZoneFlashNickNameSetting;

import mqq.app.MobileQQ;

public class FlashNickNameLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final QZoneFlashNickNameSetting setting;

  public FlashNickNameLayoutListener(QZoneFlashNickNameSetting setting)
  {
    this.setting = setting;
    // Dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onGlobalLayout()
  {
    QZoneFlashNickNameSetting.getHelper(this.setting).updateLayout();
  }
}
