/*
 * Takes one stack sample of the getter's target thread and stores it in the shared stack map,
 * keyed by capture time. It then trims the map to the configured sample count and posts the
 * sampler again after the configured interval.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.performancemonitor.PerformanceMonitorEnv;
import com.syteria.log.performance.ThreadStackGetter;

import java.util.Iterator;
import java.util.Map;

import mqq.app.MobileQQ;

public class ThreadStackSampleTask
  implements Runnable
{
  final ThreadStackGetter getter;

  public ThreadStackSampleTask(ThreadStackGetter getter)
  {
    this.getter = getter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    StringBuffer buffer = new StringBuffer();
    long now = System.currentTimeMillis();
    StackTraceElement[] stackTrace = ThreadStackGetter.getTargetThread(this.getter).getStackTrace();
    int i = stackTrace.length;
    // Each frame is appended as its toString text plus CRLF. The branch at the top stores the text
    // once all frames are done, and an empty trace stores an empty string.
    for (int j = 0;; j++) {
      if (j >= i) {
      synchronized (ThreadStackGetter.getStackMap()) {
          // Two samples taken in the same millisecond share a key, so the later one replaces the
          // earlier.
          ThreadStackGetter.getStackMap().put(now, buffer.toString());
          // drop the oldest sample once the limit is exceeded
          if (ThreadStackGetter.getStackMap().size() > ThreadStackGetter.getSampleCount(this.getter)) {
            Iterator iterator = ThreadStackGetter.getStackMap().entrySet().iterator();
            if (iterator.hasNext())
            {
              long oldestKey = ((Long)((Map.Entry)iterator.next()).getKey()).longValue();
              ThreadStackGetter.getStackMap().remove(Long.valueOf(oldestKey));
            }
          }
        }
        // The next sample is posted after the synchronized block, so the map lock is not held
        // while scheduling.
        PerformanceMonitorEnv.getInstance().getHandler().postDelayed(ThreadStackGetter.getSampler(this.getter), ThreadStackGetter.getSampleInterval(this.getter));
        return;
      }
      StackTraceElement element = stackTrace[j];
      buffer.append(element.toString());
      buffer.append("\r\n");
    }
  }
}
