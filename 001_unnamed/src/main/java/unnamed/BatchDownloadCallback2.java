package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.env.photopage.BatchImageDownloadListenerWrapper;

import java.util.ArrayList;

import mqq.app.MobileQQ;

/**
 * Handles the end of a batch download started by BatchDownloadTask2.
 */
class BatchDownloadCallback2
  implements BatchImageDownloadListenerWrapper
{
  final BatchDownloadTask2 task;

  BatchDownloadCallback2(BatchDownloadTask2 task)
  {
    this.task = task;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onDownloadFailed(String batchId, String message)
  {
    // Both outcomes clear the in-progress flag and close the progress dialog.
    ViewerModelController.setBatchDownloading(this.task.controller, false);
    this.task.controller.showToast(2131564143);
    this.task.controller.dismissProgress();
  }

  @Override
  public void onDownloadSuccess(String batchId, ArrayList<String> paths)
  {
    ViewerModelController.setBatchDownloading(this.task.controller, false);
    this.task.controller.dismissProgress();
    // The saved photos are unchecked and the selection mode left before the list is redrawn, so
    // the view shows the list as it was before the selection.
    this.task.controller.clearSelection();
    this.task.controller.setSelectMode(false);
    this.task.controller.refreshUi();
    this.task.controller.showTipWithCode(this.task.controller.getString(2131564142), 5);
  }
}
