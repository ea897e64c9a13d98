/*
 * Receives the outcome of the batch image download started by SaveSelectedImagesTask and reports
 * it on that task's activity. Both outcomes log an entry and close the loading dialog. On failure
 * the activity shows a toast and stays open. On success the downloaded paths go back to the
 * calling screen in a result intent, and the activity finishes.
 */
package unnamed;

import android.content.Intent;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.photopage.BatchImageDownloadListenerWrapper;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.util.ArrayList;

import mqq.app.MobileQQ;
import android.app.Activity;

class DownloadResultListener
  implements BatchImageDownloadListenerWrapper
{
  /**
   * The task gives this listener its only route to the activity.
   */
  final SaveSelectedImagesTask task;

  DownloadResultListener(SaveSelectedImagesTask task)
  {
    this.task = task;
    // Dalvik verification workaround: MobileQQ is only referenced when the flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onDownloadFailed(String requestId, String message)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vASjhw6AkCqHRN7sGS25tJlVKRsUFscbxFtJ9986hSxTHM4n0nrIQkBGS9BbTZ3IGFRXqM+Dvyr0E0b26cSZfZw7Ms2NhrPTRRMJu1C/XZnZU7i4t9KRPhLLfeqSJkpK27F8A61VAVPB");
    // The failure path never sets a result or finishes, so the selection screen remains visible.
    task.activity.showToast(2131366668);
    task.activity.dismissLoadingDialog();
  }

  @Override
  public void onDownloadSuccess(String requestId, ArrayList paths)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vASjhw6AkCqHRN7sGS25tJlVKRsUFscbxFtJ9986hSxTHM4n0nrIQkBGS9BbTZ3IGFRXqM+Dvyr0E0b26cSZfZw7Ms2NhrPTRRMJu1C/XZnZGqK2bphaKfZsTinDPeGpXrUggg1Oo02fehoDXaA2194=");
    task.activity.dismissLoadingDialog();
    Intent intent = new Intent();
    // The caller reads the paths under this key.
    intent.putStringArrayListExtra("key_cover_selected_img_path", paths);
    task.activity.showToast(task.activity.getString(2131366667), 5);
    // The result has to be set before finish(), because Android delivers only a result that is
    // already set when the activity finishes.
    task.activity.setResult(Activity.RESULT_OK, intent);
    task.activity.finish();
  }
}
