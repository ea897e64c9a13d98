/*
 * Takes one CPU sample, then posts the CPU sampler runnable on the monitor environment's handler
 * to run 1000 ms later. Sampling goes on only while that runnable keeps being posted.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.performancemonitor.PerformanceMonitorEnv;
import com.tencent.component.performancemonitor.cpu.CPUMonitor;

import mqq.app.MobileQQ;

public final class CpuMonitorStarter
  implements Runnable
{
  public CpuMonitorStarter()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    CPUMonitor.sample();
    PerformanceMonitorEnv.getInstance().getHandler().postDelayed(CPUMonitor.getSampler(), 1000L);
  }
}
