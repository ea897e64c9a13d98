/*
 * Runnable posted by BackgroundTaskClickListener onto the background handler thread. It only calls
 * PasterLoadTask's static loader, PasterUtil.loadPasters, and does not use the listener it holds.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.paster.PasterUtil;

import mqq.app.MobileQQ;

class PasterLoadTask
  implements Runnable
{
  final BackgroundTaskClickListener listener;
  
  PasterLoadTask(BackgroundTaskClickListener listener)
  {
    this.listener = listener;
    // Reference to MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    PasterUtil.loadPasters();
  }
}
