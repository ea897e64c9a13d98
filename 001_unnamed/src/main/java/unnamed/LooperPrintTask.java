/*
 * Hands one long message's wall-clock and CPU start and end times to the printer's listener,
 * letting the report run later on another thread.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.log.performance.loopermonitor.LooperPrinter;

import mqq.app.MobileQQ;

public class LooperPrintTask implements Runnable
{
  /**
   * The listener is looked up when the task runs rather than when it is built, so a listener set
   * or cleared in between is honoured.
   */
  final LooperPrinter printer;
  final long lClockTime;
  final long lClockTimeEnd;
  final long lCpuTime;
  final long lCpuTimeEnd;

  public LooperPrintTask(LooperPrinter printer, long clockTime, long clockTimeEnd, long cpuTime, long cpuTimeEnd)
  {
    this.printer = printer;
    this.lClockTime = clockTime;
    this.lClockTimeEnd = clockTimeEnd;
    this.lCpuTime = cpuTime;
    this.lCpuTimeEnd = cpuTimeEnd;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run()
  {
    // With no listener the task does nothing and the timings are dropped.
    if (this.printer.getListener() != null)
      this.printer.getListener().onLongMessage(this.lClockTime, this.lClockTimeEnd, this.lCpuTime, this.lCpuTimeEnd);
  }
}
