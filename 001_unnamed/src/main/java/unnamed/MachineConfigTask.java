/*
 * Rates the device by multiplying the CPU maximum frequency by the core count and stores 1 or 2
 * under key_machine_config in LocalConfig.
 */
package unnamed;

import com.syteria.config.LocalConfig;
import com.syteria.util.PerformanceUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class MachineConfigTask
  implements Runnable
{
  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWTDIuuMZOZVitwRkHBTSJWNrnScLJ67BAbKlThlLPdLyaUaGazB1nhHBhx3uVacL/ON2NlrmXziVzaeYoKJoxdeJBpWFL2f85trBslA12PPlzaeYoKJoxd8DQRyP3l67wzoiuD7bfTa4N3kyD49pwj", 0);
    // 1 above the threshold, 2 otherwise
    int i = PerformanceUtil.getCpuMaxFrequency() * PerformanceUtil.countCpuCores() > 1024000L ? 1 : 2;
    // Example: 4 cores at 1,500,000 give 6,000,000, above 1,024,000, so 1 is stored; 2 cores at
    // 500,000 give 1,000,000, so 2 is stored.
    LocalConfig.putDefaultInt("key_machine_config", i);
  }
}
