/*
 * Static helpers that read a feed's common info: its key, whether it is shown, and whether it
 * starts a new day relative to the feed before it.
 */
package com.syteria.proxy.feedcomponent.model;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.util.DateUtil;

import mqq.app.MobileQQ;

public class CellFeedCacheHelper
{
  private CellFeedCacheHelper()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
  }

  public static String getFeedKey(BusinessFeedData data)
  {
    return data.getFeedCommInfo().getFeedKey();
  }

  public static boolean isNotHidden(BusinessFeedData data)
  {
    return !data.getFeedCommInfo().isHidden();
  }

  /**
   * The new-day result is computed once and kept by the day-checked mark. Later calls return the
   * stored value whatever lastFeedData is, which must be non-null on the first call.
   */
  public static boolean updateSameDayState(BusinessFeedData data, BusinessFeedData lastFeedData)
  {
    if (!data.getFeedCommInfo().isDayChecked()) {
      data.getFeedCommInfo().setNewDay(!DateUtil.isSameDay(data.getFeedCommInfo().getTime(), lastFeedData.getFeedCommInfo().getTime()));

      data.getFeedCommInfo().setDayChecked(true);
    }
    return data.getFeedCommInfo().isNewDay();
  }
}
