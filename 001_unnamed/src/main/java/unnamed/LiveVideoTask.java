/*
 * Runnable posted by LiveVideoClickListener onto the normal handler thread. It only calls
 * LiveVideoUtil.checkPatchedLiveVideoPlugin and does not use the listener it holds.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.livevideo.LiveVideoUtil;

import mqq.app.MobileQQ;

class LiveVideoTask
  implements Runnable
{
  final LiveVideoClickListener listener;
  
  LiveVideoTask(LiveVideoClickListener listener)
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
    LiveVideoUtil.checkPatchedLiveVideoPlugin();
  }
}
