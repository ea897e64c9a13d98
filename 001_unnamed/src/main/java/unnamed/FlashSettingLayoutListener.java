/*
 * Refreshes the setting screen's flash text view on every global layout pass of the view tree it
 * is registered with.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.flashnickname.ui.QZoneFlashNickNameSetting;

import mqq.app.MobileQQ;

public class FlashSettingLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final QZoneFlashNickNameSetting setting;

  public FlashSettingLayoutListener(QZoneFlashNickNameSetting setting)
  {
    this.setting = setting;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onGlobalLayout()
  {
    // This runs after each layout pass, not just the first, so the text view is refreshed again
    // every time the tree lays out.
    QZoneFlashNickNameSetting.getFlashTextView(this.setting).refresh();
  }
}
