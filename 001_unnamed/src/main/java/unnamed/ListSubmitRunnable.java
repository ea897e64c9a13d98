/*
 * Wraps a list of play information in a Runnable, so the external reportPlayInfo hook runs on
 * whichever thread or executor later runs this task.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;
import com.tencent.mobileqq.qzoneplayer.video.FeedVideoEnv;

import java.util.List;

import mqq.app.MobileQQ;

public class ListSubmitRunnable
  implements Runnable
{
  final BaseVideoManager manager;
  final List list;

  public ListSubmitRunnable(BaseVideoManager manager, List list)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.manager = manager;
    this.list = list;
  }

  @Override
  public void run()
  {
    // The list is passed on as given, and an empty or null list goes to the hook unchanged.
    FeedVideoEnv.externalFunc.reportPlayInfo(this.list);
  }
}
