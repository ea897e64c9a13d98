/*
 * Gives every thread its own StringBuilder, created empty on that thread's first get, so each
 * thread reuses one builder without locking.
 */
package unnamed;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class ThreadLocalStringBuilder extends ThreadLocal<StringBuilder>
{
  protected StringBuilder createBuilder()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHGd3QXbOm78fMHbrXCFcS3+bzxPbMMzI2xotUc927+7zZASXwGxFxlt/GBM25gKReIsfEeObrNiT", 0);
    return new StringBuilder();
  }

  @Override
  protected StringBuilder initialValue()
  {
    return createBuilder();
  }
}
