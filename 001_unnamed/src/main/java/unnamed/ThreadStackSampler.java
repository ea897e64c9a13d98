package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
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
    Thread thread = ThreadStackGetter.getTargetThread(this.getter);
    StackTraceElement[] stackTrace = thread.getStackTrace();
    for (StackTraceElement element : stackTrace)
    {
      // Frames are joined with CRLF into a single string per sample.
      buffer.append(element.toString());
      buffer.append("\r\n");
    }
    // The getter's samples are read by getSamplesBetween under the getter's lock, so insertion
    // and trimming happen under the same lock.
    synchronized (this.getter)
    {
      // Samples taken in the same millisecond share a key, so the later one replaces the earlier.
      this.getter.samples.put(now, buffer.toString());
      // drop the first entry once the map grows past its limit
      if (this.getter.samples.size() > ThreadStackGetter.getSampleCount(this.getter))
      {
        // Only one entry is dropped per sample, so the map stays at most one above the limit after
        // each insert.
        // Keys are kept sorted, so index 0 is the oldest sample.
        this.getter.samples.removeAt(0);
      }
    }
    // Reposts itself on the thread start() used, so stop() can remove it, after the configured interval.
    QzoneHandlerThreadFactory.getHandlerThread("PerformanceMonitorThread").postDelayed(ThreadStackGetter.getSampler(this.getter), ThreadStackGetter.getSampleInterval(this.getter));
  }
}
