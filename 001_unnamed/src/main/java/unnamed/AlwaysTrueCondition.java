/*
 * Condition that logs the call and then answers true to shouldFlush for any collector it is given,
 * without looking at the collector.
 */
package unnamed;

import com.syteria.statistic.access.concept.Collector;
import com.syteria.statistic.access.concept.Condition;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class AlwaysTrueCondition extends Condition
{
  @Override
  public boolean shouldFlush(Collector paramCollector)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVcqEUkVS76VBYR2Ey+aoMdOBSMsW2MVOTxa5fUWqgr3zZi7nm2Ry0LEKkDe1JW6db2gzUrnj8LdbnIysOO8YFPLnG2Qkf/STM=", 0);
    return true;
  }
}
