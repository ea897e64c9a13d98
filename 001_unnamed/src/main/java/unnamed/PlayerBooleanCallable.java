/*
 * Asks whether a manager's player is playing, wrapped as a Callable so the query can run on
 * another thread and its answer be awaited through a Future.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import java.util.concurrent.Callable;

import mqq.app.MobileQQ;

public class PlayerBooleanCallable
  implements Callable
{
  final BaseVideoManager manager;

  public PlayerBooleanCallable(BaseVideoManager manager)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.manager = manager;
  }

  @Override
  public Object call()
  {
    return getFlag();
  }

  public Boolean getFlag()
  {
    Boolean flag;
    // If getPlayer returns null, isPlaying throws NullPointerException and the result falls back
    // to false instead of failing the task.
    try
    {
      flag = BaseVideoManager.getPlayer(this.manager).isPlaying();
    }
    catch (NullPointerException e)
    {
      flag = false;
    }
    return flag;
  }
}
