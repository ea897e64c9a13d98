/*
 * Receives the result of a batch image download started by BatchDownloadTask and reports it
 * through that task's controller. On failure it shows a tip and hides the loading view. On success
 * it hides the loading view, puts the downloaded paths into a result Intent, shows a tip, sets the
 * activity result and finishes the page.
 */
package unnamed;

import android.content.Intent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.MultipleModelController;
import com.syteria.proxy.albumcomponent.env.photopage.BatchImageDownloadListenerWrapper;

import java.util.ArrayList;

import mqq.app.MobileQQ;
import android.app.Activity;

class BatchDownloadCallback implements BatchImageDownloadListenerWrapper  {
  BatchDownloadCallback(BatchDownloadTask paramBatchDownloadTask) {
    task = paramBatchDownloadTask;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onDownloadFailed(String paramString1, String paramString2)
  {
    // On failure the page stays open; only the tip and the loading view change.
    task.controller.showTipResId(2131564143);
    task.controller.dismissLoading();
  }
  
  @Override
  public void onDownloadSuccess(String paramString, ArrayList<String> paramArrayList)
  {
    task.controller.dismissLoading();
    Intent localIntent = new Intent();
    // The caller reads the downloaded path list, the second argument, under this key; the first
    // argument is not used.
    localIntent.putStringArrayListExtra("key_cover_selected_img_path", paramArrayList);
    task.controller.showTipWithCode(task.controller.getString(2131564142), 5);
    // The result must be set before finish so the caller receives it.
    task.controller.activity.setResult(Activity.RESULT_OK, localIntent);
    task.controller.finish();
  }
  
  final BatchDownloadTask task;
}
