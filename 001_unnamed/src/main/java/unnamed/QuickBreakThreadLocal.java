/*
 * Gives each thread its own QuickBreakText.BreakHelper, built lazily the first time that thread
 * reads the value, so a helper is never shared between threads.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.QuickBreakText;

import mqq.app.MobileQQ;

public final class QuickBreakThreadLocal extends ThreadLocal
{
  public QuickBreakThreadLocal()
  {
    // keeps the class out of dalvik pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  protected QuickBreakText.BreakHelper createBreakHelper()
  {
    return new QuickBreakText.BreakHelper(null);
  }

  @Override
  protected Object initialValue()
  {
    // Called once per thread, on that thread's first get.
    return createBreakHelper();
  }
}
