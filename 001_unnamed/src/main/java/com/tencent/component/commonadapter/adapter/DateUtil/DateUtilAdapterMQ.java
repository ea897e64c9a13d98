/*
 * IDateUtilAdapter backed by DateUtil.formatTime, always called with true as the second argument.
 * The int overload multiplies by 1000L before formatting, for example 60 becomes 60000, and that
 * long multiplication avoids int overflow.
 */
package com.tencent.component.commonadapter.adapter.DateUtil;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.util.DateUtil;

import java.util.Calendar;

import mqq.app.MobileQQ;

public class DateUtilAdapterMQ
  implements IDateUtilAdapter
{
  public DateUtilAdapterMQ()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public String getDisplayTime(int time)
  {
    // an int time is in seconds
    return DateUtil.formatTime(time * 1000L, true);
  }
  
  @Override
  public String getDisplayTime(long time)
  {
    return DateUtil.formatTime(time, true);
  }
  
  @Override
  public String getDisplayTime(long time, Calendar calendar)
  {
    // the day labels are measured against the current time
    return DateUtil.formatTime(time, true);
  }
}
