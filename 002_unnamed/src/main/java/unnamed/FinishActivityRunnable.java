/*
 * Delayed task run after a successful hot-chat result. It closes the loading dialog if it is still
 * shown, returns RESULT_OK with isNeedFinish set to true, and finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.app.Activity;

class FinishActivityRunnable
  implements Runnable
{
  final HotChatResultObserver observer;
  
  FinishActivityRunnable(HotChatResultObserver paramHotChatResultObserver)
  {
    observer = paramHotChatResultObserver;
  }
  
  @Override
  public void run()
  {
    if ((observer.chat.loadingDialog != null) && (observer.chat.loadingDialog.isShowing()) && (!observer.chat.isFinishing())) {
      observer.chat.loadingDialog.dismiss();
    }
    Object intent = new Intent();
    ((Intent)intent).putExtra("isNeedFinish", true);
    observer.chat.setResult(Activity.RESULT_OK, (Intent)intent);
    observer.chat.finish();
  }
}
