/*
 * Delayed task that closes the hot-chat loading dialog. It does nothing when the dialog is null,
 * already hidden, or the activity is finishing.
 */
package unnamed;

class DismissDialogRunnable
  implements Runnable
{
  final HotChatResultObserver observer;
  
  DismissDialogRunnable(HotChatResultObserver paramHotChatResultObserver)
  {
    observer = paramHotChatResultObserver;
  }
  
  @Override
  public void run()
  {
    if ((observer.chat.loadingDialog != null) && (observer.chat.loadingDialog.isShowing()) && (!observer.chat.isFinishing())) {
      observer.chat.loadingDialog.dismiss();
    }
  }
}
