/*
 * Lazily created process-wide scheduler that runs delayed or periodic tasks on one core thread.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

import mqq.app.MobileQQ;

public final class SingleThreadScheduler extends ScheduledThreadPoolExecutor
{
  private static volatile SingleThreadScheduler instance = null;

  private SingleThreadScheduler()
  {
    // DiscardPolicy drops rejected tasks, such as those submitted after shutdown, without
    // throwing.
    super(1, new ThreadPoolExecutor.DiscardPolicy());
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public static SingleThreadScheduler getInstance()
  {
    // The volatile field and the second check under the lock mean concurrent first calls end with
    // one instance.
    if (instance == null) {
      synchronized (SingleThreadScheduler.class) {
        if (instance == null)
          instance = new SingleThreadScheduler();
      }
    }
    return instance;
  }
}
