/*
 * Placeholder IDateUtilAdapter: each getDisplayTime overload returns null, so callers that may
 * receive this default must cope with a null string.
 */
package com.tencent.component.commonadapter.adapter.DateUtil;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Calendar;

import mqq.app.MobileQQ;

public class DateUtilAdapterDefault
  implements IDateUtilAdapter
{
  public DateUtilAdapterDefault()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public String getDisplayTime(int time)
  {
    return null;
  }
  
  @Override
  public String getDisplayTime(long time)
  {
    return null;
  }
  
  @Override
  public String getDisplayTime(long time, Calendar calendar)
  {
    return null;
  }
}
