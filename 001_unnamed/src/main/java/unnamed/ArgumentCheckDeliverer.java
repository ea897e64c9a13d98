/*
 * Deliverer that sends nothing: after logging, deliver returns -1 when the string is null or empty
 * or the count is below 1, and 0 for any other input.
 */
package unnamed;

import com.syteria.statistic.access.concept.Deliverer;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class ArgumentCheckDeliverer extends Deliverer
{
  @Override
  public int deliver(String paramString, int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVcqEUkVS76VBYR2Ey+aoMdOBSMsW2MVOTxa5fUWqgr3ydN70ApbtMbrZQj5oaJEI8+9sSQ3mYGV2dlkcQmFp2TvJth7b+E7Xg=", 0);
    if ((paramString == null) || (paramString.length() == 0) || (paramInt < 1))
      return -1;
    return 0;
  }
}
