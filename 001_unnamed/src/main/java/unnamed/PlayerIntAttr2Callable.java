/*
 * Reads the current playback position of a manager's player as a Callable, so the value can be
 * fetched on another thread through a Future.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import java.util.concurrent.Callable;

import mqq.app.MobileQQ;

public class PlayerIntAttr2Callable
  implements Callable
{
  final BaseVideoManager manager;

  public PlayerIntAttr2Callable(BaseVideoManager manager)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.manager = manager;
  }

  @Override
  public Object call()
  {
    return getValue();
  }

  public Integer getValue()
  {
    Integer value;
    try
    {
      value = BaseVideoManager.getPlayer(this.manager).getCurrentPosition();
    }
    catch (NullPointerException e)
    {
      value = 0;
    }
    return value;
  }
}
