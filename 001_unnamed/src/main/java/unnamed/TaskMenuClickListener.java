/*
 * Handles a choice from a task's action sheet. It records the click, dismisses the sheet if one
 * exists, and then branches on the clicked view's id. Id 1 counts a manual retry, reports it and
 * resumes the task. Id 2 cancels the upload and posts the result to a background thread. Id 3
 * opens the album picker for the task. Id 4 asks for confirmation to abandon the upload. Other ids
 * only dismiss the sheet.
 */
package unnamed;

import android.view.View;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class TaskMenuClickListener
  implements View.OnClickListener
{
  final QZonePublishQueueAcitvity activity;
  final QZoneQueueTask task;

  public TaskMenuClickListener(QZonePublishQueueAcitvity activity, QZoneQueueTask task)
  {
    this.activity = activity;
    this.task = task;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onClick(View view)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwGe76bR/Fe4Gk9NdjR5fuv7N00qtTAJsZsSzs/xeyn13dpbPodX7S7EHUghi0evaEDNoqX4PVBZbqlPQpP23bvyAqRI5x4UOgaeK8D8/jFUvQ==");
    RDMEtraMsgCollector.getInstance().recordClick(this.activity.getClass().getSimpleName(), view);
    if (QZonePublishQueueAcitvity.getActionSheet(this.activity) != null)
      QZonePublishQueueAcitvity.getActionSheet(this.activity).dismiss();
    // The view id itself is the action code; any value outside 1 to 4 falls through to default.
    switch (Integer.valueOf(view.getId()).intValue())
    {
    case 1:
      // The count is raised before callReportManualRetryStat, so that call receives the task with
      // the new count.
      this.task.manualRetryNum = (1 + this.task.manualRetryNum);
      QZonePublishQueueAcitvity.callReportManualRetryStat(this.activity, this.task);
      QZonePublishQueue.getInstance().resumeTask(this.task);
      break;
    case 2:
      boolean deleted = QZonePublishQueueAcitvity.callCancelUpload(this.activity, this.task);
      // DeferredRefreshRunnable needs the cancel result to decide whether to offer the delete-all
      // dialog.
      QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new DeferredRefreshRunnable(this, deleted));
      break;
    case 3:
      this.activity.openAlbumPicker(this.task);
      break;
    case 4:
      // The button labels read "abandon upload" and "cancel".
      QZonePublishQueueAcitvity.showConfirmDialog(this.activity, this.activity.getString(2131367156), "放弃上传", "取消");
      break;
    default:
      break;
    }
  }
}
