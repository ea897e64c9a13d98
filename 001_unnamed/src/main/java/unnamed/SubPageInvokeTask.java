/*
 * Wraps one observer event (source, code and arguments) so it can be queued and delivered to the
 * page's onObserverEvent later. A failing delivery is logged under the page's current key instead
 * of propagating to the thread that runs it.
 */
package unnamed;

import com.syteria.homepage.ui.activity.QZoneSubPageBase;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class SubPageInvokeTask
  implements Runnable
{
  final Object[] args;
  final QZoneSubPageBase activity;
  final int what;
  /**
   * Passed through unchanged as the event source argument.
   */
  final Object whoo;

  public SubPageInvokeTask(QZoneSubPageBase paramQZoneSubPageBase, Object paramObject, int paramInt, Object[] paramArrayOfObject)
  {
    this.activity = paramQZoneSubPageBase;
    this.whoo = paramObject;
    this.what = paramInt;
    this.args = paramArrayOfObject;
  }

  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID8D2DVZ1iYkTGwPLgOrSt/gJ3xxDFz9hTPz7qAmRqnaiigTwIU5REyaDd5Mg+PacIw==", 0);
    try
    {
      this.activity.onObserverEvent(this.whoo, this.what, this.args);
      return;
    }
    catch (Exception localException)
    {
      // The exception message becomes the log text, and the full exception is attached.
      QZLog.e(QZoneSubPageBase.getCurrentPageKey(this.activity), localException.getMessage(), localException);
    }
  }
}
