/*
 * Keeps a process-wide map from a user's uin to the time that user was last seen with
 * isFamousWhite equal to 3, and isFamous answers from that map without looking at age. update adds
 * or refreshes such users and removes older entries for other users. update also records the
 * user's actionurl when actiontype is 35 and the URL is non-empty.
 */
package com.syteria.proxy.feedcomponent.adapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.util.jump.QzoneJumpSpecialFamousSpaceHelper;

import java.util.HashMap;
import java.util.Map;

import mqq.app.MobileQQ;

public class FeedDataFamousUinHelper
{
  public static Map<Long, Long> famousUins = new HashMap();
  /**
   * 86,400,000 ms is 24 hours. An entry stamped at time t is removed by an update for that uin
   * without the flag at t plus 90,000,000 ms, but it is kept at t plus 3,600,000 ms.
   */
  public static long expireMillis = 86400000L;

  public FeedDataFamousUinHelper()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public static boolean isFamous(long paramLong)
  {
    if (famousUins == null)
      return false;
    return famousUins.containsKey(Long.valueOf(paramLong));
  }

  /**
   * paramUser must not be null. An entry is only aged out when the same uin passes through update
   * again, so a user who is never seen again stays in the map.
   */
  public static void update(User paramUser)
  {
    if (famousUins == null)
      famousUins = new HashMap();
    if (paramUser.isFamousWhite == 3)
      famousUins.put(Long.valueOf(paramUser.uin), Long.valueOf(System.currentTimeMillis()));
    else if ((famousUins.containsKey(Long.valueOf(paramUser.uin))) && (System.currentTimeMillis() - famousUins.get(Long.valueOf(paramUser.uin)).longValue() > expireMillis))
      famousUins.remove(Long.valueOf(paramUser.uin));
    if ((35 == paramUser.actiontype) && (paramUser.actionurl != null) && (paramUser.actionurl.length() > 0))
      QzoneJumpSpecialFamousSpaceHelper.getInstance().addActionUrl(paramUser.uin, paramUser.actionurl);
  }
}
