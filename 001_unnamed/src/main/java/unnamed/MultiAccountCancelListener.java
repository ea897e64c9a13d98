/*
 * Handles the user cancelling the multi-account dialog. It records a cancel statistic and then, if
 * the share activity is still alive, notifies the calling app that the share was cancelled and
 * closes the activity with RESULT_CANCELED. The app id and package name come from the
 * ThirdPartShareLogic passed in.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.share.ThirdPartShareLogic;
import com.tencent.mobileqq.forward.ForwardSdkShareOption;
import com.tencent.mobileqq.statistics.StatisticCollector;
import com.tencent.qphone.base.util.BaseApplication;

import mqq.app.AppRuntime;
import mqq.app.MobileQQ;

public class MultiAccountCancelListener
  implements DialogInterface.OnCancelListener
{
  final Activity activity;
  final ThirdPartShareLogic logic;
  final AppRuntime runtime;

  public MultiAccountCancelListener(ThirdPartShareLogic paramThirdPartShareLogic, AppRuntime paramAppRuntime, Activity paramActivity)
  {
    this.logic = paramThirdPartShareLogic;
    this.runtime = paramAppRuntime;
    this.activity = paramActivity;
    // Reference MobileQQ for the dalvik verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onCancel(DialogInterface paramDialogInterface)
  {
    StatisticCollector.getInstance(BaseApplication.getContext()).reportEvent(this.runtime, this.runtime.getAccount(), "", "multi_account", "click_cancel", 0, 1, 0);
    // The statistic is always sent, but a null or already finishing activity skips the
    // notification and the finish, so an activity that is already closing is left alone.
    if ((this.activity != null) && (!this.activity.isFinishing()))
    {
      ForwardSdkShareOption.notifyShareCancel(this.activity, ThirdPartShareLogic.getAppId(this.logic), ThirdPartShareLogic.getAppPackageName(this.logic));
      this.activity.setResult(Activity.RESULT_CANCELED);
      this.activity.finish();
    }
  }
}
