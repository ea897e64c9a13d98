/*
 * Shows the delete-all confirmation on the UI thread, then clears the static promptDeleteAll flag.
 * Later DeferredRefreshRunnable runs therefore skip the prompt until something sets the flag
 * again.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class DeleteAllDialogRunnable
  implements Runnable
{
  final DeferredRefreshRunnable runnable;

  DeleteAllDialogRunnable(DeferredRefreshRunnable runnable)
  {
    this.runnable = runnable;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwGe76bR/Fe4Gk9NdjR5fuv7N00qtTAJsZsSzs/xeyn13dpbPodX7S7EHUghi0evaEDNoqX4PVBZbqlPQpP23bvyAqRI5x4UOgZFarQyIpjLZGK1n0uAXnHi+6knW88mi/62yJXLdmVZXOUPA+bXaJDwqSAD1OftdHpwlR5NxzHAUFY4uNuUtYeUqSAD1OftdHpChcbFSYIph+7+/HCJ3Ej6c6k07a7CwbQGRwmSI8/BFw==");
    // The message text comes from a string resource. The two button labels read "delete all" and
    // "cancel".
    QZonePublishQueueAcitvity.showConfirmDialog(this.runnable.listener.activity, this.runnable.listener.activity.getString(2131367155), "全部删除", "取消");
    // The flag is cleared after the dialog is shown, so the prompt appears at most once per
    // setting of the flag.
    QZonePublishQueueAcitvity.promptDeleteAll = false;
  }
}
