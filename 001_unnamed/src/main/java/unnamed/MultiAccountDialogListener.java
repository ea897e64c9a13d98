/*
 * Reacts to the two buttons of the multi-account dialog in the third-party share flow. Button 0
 * reports a cancel, notifies the calling app and closes the share activity with RESULT_CANCELED.
 * Button 1 dismisses and clears the logic's login dialog, reports a click_next statistic and
 * continues with startQzoneShare(false). Any other button value does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.share.ThirdPartShareLogic;
import com.tencent.mobileqq.forward.ForwardSdkShareOption;
import com.tencent.mobileqq.statistics.StatisticCollector;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.qphone.base.util.BaseApplication;

import mqq.app.AppRuntime;
import mqq.app.MobileQQ;

public class MultiAccountDialogListener
  implements DialogInterface.OnClickListener
{
  final Activity activity;
  final ThirdPartShareLogic logic;
  final AppRuntime runtime;

  public MultiAccountDialogListener(ThirdPartShareLogic paramThirdPartShareLogic, AppRuntime paramAppRuntime, Activity paramActivity)
  {
    this.logic = paramThirdPartShareLogic;
    this.runtime = paramAppRuntime;
    this.activity = paramActivity;
    // Reference MobileQQ for the dalvik verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    switch (paramInt)
    {
    case 0:
      StatisticCollector.getInstance(BaseApplication.getContext()).reportEvent(this.runtime, this.runtime.getAccount(), "", "multi_account", "click_cancel", 0, 1, 0);
      // Here the cancel notice goes out before the activity is checked, so it is sent whatever
      // state the activity is in.
      ForwardSdkShareOption.notifyShareCancel(this.activity, ThirdPartShareLogic.getAppId(this.logic), ThirdPartShareLogic.getAppPackageName(this.logic));
      if ((this.activity != null) && (!this.activity.isFinishing()))
      {
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
      }
      break;
    case 1:
      // The dialog is set to null after it is dismissed, so a later click finds no stale dialog; a
      // null dialog skips this step.
      if (ThirdPartShareLogic.getLoginDialog(this.logic) != null)
      {
        ThirdPartShareLogic.getLoginDialog(this.logic).dismiss();
        ThirdPartShareLogic.setLoginDialog(this.logic, (QQCustomDialog)null);
      }
      StatisticCollector.getInstance(BaseApplication.getContext()).reportEvent(this.runtime, this.runtime.getAccount(), "", "multi_account", "click_next", 0, 1, 0);
      this.logic.startQzoneShare(false);
      break;
    default:
      break;
    }
  }
}
