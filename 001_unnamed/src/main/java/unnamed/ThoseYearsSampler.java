/*
 * Statistics sampler that accepts every event: shouldSample logs the call and returns true.
 */
package unnamed;

import com.syteria.statistic.access.concept.Sampler;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class ThoseYearsSampler extends Sampler
{

  /**
   * 返回是否需要采样，始终采样。
   *
   * @return is sample or not
   */
  @Override
  public boolean shouldSample()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVcqEUkVS76VBYR2Ey+aoMdOBSMsW2MVOTxa5fUWqgr39gf5p/T/cISXPwxP4k6T/qjFtxrI8Zmsg==",
            0);
    return true;
  }

}
