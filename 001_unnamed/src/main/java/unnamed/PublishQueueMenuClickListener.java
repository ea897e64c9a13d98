/*
 * Handles a choice in the per-task action sheet. It dismisses the sheet, then acts on the task
 * captured at construction according to the clicked view's id, which the switch expects to be 1 to
 * 4. Any other id only dismisses the sheet.
 */
package unnamed;

import android.view.View;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class PublishQueueMenuClickListener
  implements View.OnClickListener
{
  final QZonePublishQueueAcitvity activity;
  final QZoneQueueTask task;

  public PublishQueueMenuClickListener(QZonePublishQueueAcitvity activity, QZoneQueueTask task)
  {
    this.activity = activity;
    this.task = task;
    // class verification hack: keeps a reference to MobileQQ
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    RDMEtraMsgCollector.getInstance().recordClick(this.activity.getClass().getSimpleName(), view);
    if (QZonePublishQueueAcitvity.getActionSheet(this.activity) != null)
      QZonePublishQueueAcitvity.getActionSheet(this.activity).dismiss();
    int i = view.getId();
    // Boxing to Integer and unboxing back gives the same int switch; ids outside 1 to 4 fall to
    // default.
    switch (Integer.valueOf(i))
    {
    case 1:
      // Case 1 counts the manual retry before reporting it, so the report sees the incremented
      // number, and then resubmits the task.
      this.task.manualRetryNum = (1 + this.task.manualRetryNum);
      QZonePublishQueueAcitvity.callReportManualRetryStat(this.activity, this.task);
      QZonePublishQueue.getInstance().resubmitTask(this.task);
      break;
    case 2:
      boolean cancelled = QZonePublishQueueAcitvity.callCancelUpload(this.activity, this.task);
      // Case 2 cancels the upload on the UI thread, then runs the delete-all check on a named
      // handler thread, which posts the dialog back to the UI thread.
      QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new PublishQueueDeleteAllCheckTask(this, cancelled));
      break;
    case 3:
      this.activity.openAlbumPicker(this.task);
      break;
    case 4:
      // Case 4 only shows a confirmation; nothing is cancelled until a dialog button is pressed.
      QZonePublishQueueAcitvity.showConfirmDialog(this.activity, this.activity.getString(2131564631), "放弃上传", "取消");
      break;
    default:
      break;
    }
  }
}
