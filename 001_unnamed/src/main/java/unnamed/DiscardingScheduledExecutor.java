/*
 * Lazily creates one process-wide scheduled executor with a single core thread, whose rejected
 * tasks are dropped silently rather than throwing.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

import mqq.app.MobileQQ;

public final class DiscardingScheduledExecutor extends ScheduledThreadPoolExecutor
{
  private static volatile DiscardingScheduledExecutor instance = null;

  private DiscardingScheduledExecutor()
  {
    // DiscardPolicy drops a rejected task, for example one submitted after shutdown, instead of
    // throwing RejectedExecutionException.
    super(1, new ThreadPoolExecutor.DiscardPolicy());
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public static DiscardingScheduledExecutor getInstance()
  {
    // Double-checked locking: the volatile field makes the fully built instance visible to threads
    // that skip the lock.
    if (instance == null)
    {
      synchronized (DiscardingScheduledExecutor.class)
      {
        if (instance == null)
          instance = new DiscardingScheduledExecutor();
      }
    }
    return instance;
  }
}
