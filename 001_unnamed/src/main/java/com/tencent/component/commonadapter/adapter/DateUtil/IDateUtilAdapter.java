package com.tencent.component.commonadapter.adapter.DateUtil;

import java.util.Calendar;

/**
 * Formats a time (seconds as int, or milliseconds as long) as the text shown beside a feed or a
 * photo, resolved per host environment through DateUtilAdapter. The Calendar form measures
 * "today"/"yesterday" against the given calendar instead of the current time.
 */
public interface IDateUtilAdapter
{
  public abstract String getDisplayTime(int time);

  public abstract String getDisplayTime(long time);

  public abstract String getDisplayTime(long time, Calendar calendar);
}
