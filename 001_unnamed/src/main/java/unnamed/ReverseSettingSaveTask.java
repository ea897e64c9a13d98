/*
 * Saves the safe-mode switch: it sends the checked state to QZoneSettingService and routes the
 * reply to the holder's manager through that manager's service callback.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.setting.QZoneSettingService;

import mqq.app.MobileQQ;

class ReverseSettingSaveTask
  implements Runnable
{
  final BooleanSettingListener holder;
  final boolean mIsChecked;

  ReverseSettingSaveTask(BooleanSettingListener paramBooleanSettingListener, boolean paramBoolean)
  {
    this.holder = paramBooleanSettingListener;
    this.mIsChecked = paramBoolean;
    // Reference MobileQQ for the dalvik verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run()
  {
    QZoneSettingService.getInstance().requestSetSafeMode(this.holder.manager.getServiceCallback(), this.mIsChecked);
  }
}
