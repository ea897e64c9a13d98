package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.performancemonitor.PerformanceMonitorEnv;
import com.syteria.log.performance.ThreadStackGetter;

import java.util.Iterator;
import java.util.Map;

import mqq.app.MobileQQ;

/**
 * Runnable that records the watched thread's current stack into a shared timestamp-keyed map, then
 * reschedules itself.
 */
public class ThreadStackSampler implements Runnable
{
  final ThreadStackGetter getter;

  public ThreadStackSampler(ThreadStackGetter getter)
  {
    this.getter = getter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run()
  {
    StringBuffer buffer = new StringBuffer();
    long now = System.currentTimeMillis();
    Thread thread = ThreadStackGetter.getThread(this.getter);
    StackTraceElement[] stackTrace = thread.getStackTrace();
    for (StackTraceElement element : stackTrace)
    {
      // Frames are joined with CRLF into a single string per sample.
      buffer.append(element.toString());
      buffer.append("\r\n");
    }
    // The map is shared across threads, so insertion and trimming happen under its lock.
    synchronized (ThreadStackGetter.getStackMap())
    {
      // Samples taken in the same millisecond share a key, so the later one replaces the earlier.
      ThreadStackGetter.getStackMap().put(now, buffer.toString());
      // drop the first entry once the map grows past its limit
      if (ThreadStackGetter.getStackMap().size() > ThreadStackGetter.getMaxStackCount(this.getter))
      {
        // Only one entry is dropped per sample, so the map stays at most one above the limit after
        // each insert.
        Iterator iterator = ThreadStackGetter.getStackMap().entrySet().iterator();
        if (iterator.hasNext())
        {
          Long key = (Long)((Map.Entry)iterator.next()).getKey();
          ThreadStackGetter.getStackMap().remove(key);
        }
      }
    }
    // Reposts itself after the configured interval to keep sampling.
    PerformanceMonitorEnv.getInstance().getHandler().postDelayed(ThreadStackGetter.getSampleTask(this.getter), ThreadStackGetter.getSampleInterval(this.getter));
  }
}
