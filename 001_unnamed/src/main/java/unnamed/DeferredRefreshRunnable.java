/*
 * Background follow-up to a single task delete: it offers the delete-all dialog only when the
 * delete succeeded, the static promptDeleteAll flag is still set and the publish queue still has
 * failed tasks.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class DeferredRefreshRunnable
  implements Runnable
{
  final TaskMenuClickListener listener;
  /**
   * The result of callCancelUpload, captured when the menu item was clicked.
   */
  final boolean deleted;

  DeferredRefreshRunnable(TaskMenuClickListener listener, boolean deleted)
  {
    this.listener = listener;
    this.deleted = deleted;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwGe76bR/Fe4Gk9NdjR5fuv7N00qtTAJsZsSzs/xeyn13dpbPodX7S7EHUghi0evaEDNoqX4PVBZbqlPQpP23bvyAqRI5x4UOgZFarQyIpjLZGK1n0uAXnHi+6knW88mi/62yJXLdmVZXOUPA+bXaJDwqSAD1OftdHpwlR5NxzHAUFY4uNuUtYeUqSAD1OftdHpChcbFSYIph+7+/HCJ3Ej6U/CYofwWK10=");
    // All three conditions must hold. This runs on RealTime_HandlerThread, so the dialog step is
    // handed to the UI thread with runOnUiThread.
    if ((this.deleted) && (QZonePublishQueueAcitvity.promptDeleteAll) && (QZonePublishQueue.getInstance().getFailedTasks().size() > 0))
      this.listener.activity.runOnUiThread(new DeleteAllDialogRunnable(this));
  }
}
