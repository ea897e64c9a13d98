/*
 * Assembler that renders a list of Statistic records as text, one line per record, each line
 * holding key→value pairs. The key set is taken from the first record and used for every record;
 * with keys a and b, a record gives "a→1,b→2," and a newline.
 */
package unnamed;

import com.syteria.statistic.access.concept.Assembler;
import com.syteria.statistic.access.concept.Key;
import com.syteria.statistic.access.concept.Statistic;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.List;

public final class StatisticAssembler extends Assembler
{
  @Override
  public String assemble(List paramList)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVcqEUkVS76VBYR2Ey+aoMdOBSMsW2MVOTxa5fUWqgr369XI4LOY3cqTHP3rbM9KWWdTNXP2ONSgj08B6eNPwp9LsIarWCOlUc=", 0);
    // An empty list makes get(0) throw IndexOutOfBoundsException.
    Key[] arrayOfKey = ((Statistic)paramList.get(0)).getKeys();
    StringBuilder localStringBuilder = new StringBuilder();
    for (int i = 0; ; i++)
    {
      int j = paramList.size();
      if (i >= j)
        break;
      Statistic localStatistic = (Statistic)paramList.get(i);
      int k = arrayOfKey.length;
      for (int m = 0; m < k; m++)
      {
        Key localKey = arrayOfKey[m];
        // Every pair ends in a comma, including the last one before the newline.
        localStringBuilder.append(localKey).append("→").append(localStatistic.get(localKey)).append(",");
      }
      localStringBuilder.append("\n");
    }
    return localStringBuilder.toString();
  }
}
