/*
 * Takes one CPU sample, then schedules the CPU monitor's sample task on the performance monitor
 * handler to run again one second later.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.performancemonitor.PerformanceMonitorEnv;
import com.tencent.component.performancemonitor.cpu.CPUMonitor;

import mqq.app.MobileQQ;

public final class CpuMonitorTask implements Runnable {
    public CpuMonitorTask() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        CPUMonitor.sample();
        // The 1000 ms delay sets the spacing between samples when this task is the one posted.
        PerformanceMonitorEnv.getInstance().getHandler().postDelayed(CPUMonitor.getSampleTask(), 1000);
    }
}
