/*
 * Turns millisecond timestamps into short display strings for chats, lists, detail views, feeds
 * and time ranges, and offers year, day and month comparisons and time-of-day window checks. Most
 * formatters read the current time and the target into fresh default-time-zone calendars. They
 * take the start of today from the current hour, minute and second, then compute how far the
 * target lies before now and before that start. Those two gaps choose a bucket: future, today, the
 * previous day, the day before that, or older. Each bucket adds a label string from resources or
 * falls back to a month/day or year/month/day text. The only static objects are the two shared
 * formatters; calls need no set order.
 */
package com.syteria.widget.util;

import android.content.Context;
import android.content.res.Resources;

import com.tencent.qphone.base.util.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.CalendarThreadLocal;
import unnamed.DateCalendarThreadLocal;

public class DateUtil
{
  /**
   * 24 × 60 × 60 × 1000 milliseconds; isWithinOneDay compares against it, while the formatters
   * below write the same value as a literal.
   */
  public static final long DAY_MILLIS = 86400000L;
  public static final int DAY_SECONDS = 86400;
  /**
   * Shared pattern formatter in the default time zone; 14:05:09 on some day becomes
   * year/MM/dd/140509, with slashes between the date parts.
   */
  public static final SimpleDateFormat FILE_NAME_FORMATTER = new SimpleDateFormat("yyyy/MM/dd/HHmmss", Locale.CHINA);
  public static final int FLAG_ENABLED = 1;
  public static final int FLAG_NONE = 0;
  /**
   * These patterns match the literal format strings formatTimestamp passes to String.format: the
   * hour is unpadded and the minute is padded to two digits, so 9:05 prints as "9:05".
   */
  public static final String LABEL_TIME_FORMAT = "%s %d:%02d";
  public static final String MONTH_DAY_TIME_FORMAT = "%d-%d %d:%02d";
  /**
   * 2 × 86400 seconds; the millisecond form below is what the formatters' "two days before today"
   * bucket boundary equals.
   */
  public static final int TWO_DAYS_SECONDS = 172800;
  public static final long TWO_DAYS_MILLIS = 172800000L;
  public static final String YEAR_MONTH_DAY_TIME_FORMAT = "%d-%d-%d %d:%02d";
  /**
   * 8 × 3600 = 28800 seconds.
   */
  public static final int EIGHT_HOURS_SECONDS = 28800;
  public static final String TIME_FORMAT = "%d:%02d";
  /**
   * Shared 24-hour "HH:mm" formatter behind formatClockTime and the one-argument formatTime.
   */
  public static final SimpleDateFormat TIME_FORMATTER = new SimpleDateFormat("HH:mm", Locale.CHINA);
  
  /**
   * Left-pads with a single "0" only when the value is below 10, so 7 gives "07", 12 gives "12"
   * and 123 stays "123"; every caller passes calendar month, day, hour or minute values.
   */
  static String padTwoDigits(int value)
  {
    if (value < 10) {
      return "0" + String.valueOf(value);
    }
    return String.valueOf(value);
  }
  
  /**
   * Picks a format from whole 24-hour periods elapsed rather than calendar days. Under one period
   * gives "H:mm". One period gives the resource label, a space and "H:mm". Otherwise it gives "M-d
   * H:mm", with the year added in front when the year differs from now.
   */
  public static String formatTimestamp(long time, Context context)
  {
    Calendar calendar = (Calendar)new CalendarThreadLocal().get();
    long currentTime = System.currentTimeMillis();
    calendar.setTimeInMillis(currentTime);
    // The calendar is reused for both instants, so the current year must be read before the
    // calendar is moved to the target time.
    int currentYear = calendar.get(1);
    calendar.setTimeInMillis(time);
    int year = calendar.get(1);
    int month = calendar.get(2) + 1;
    int day = calendar.get(5);
    int hour = calendar.get(11);
    int minute = calendar.get(12);
    // Integer division truncates toward zero: 30 hours ago gives 1, 47 hours ago also gives 1, and
    // a future time less than 24 hours ahead gives 0 and so falls into the clock-only case.
    int daysAgo = (int)((currentTime - time) / 86400000L);
    if (daysAgo == 0) {
      return String.format("%d:%02d", new Object[] { Integer.valueOf(hour), Integer.valueOf(minute) });
    }
    if (daysAgo == 1) {
      return String.format("%s %d:%02d", new Object[] { context.getString(2131559915), Integer.valueOf(hour), Integer.valueOf(minute) });
    }
    // With two or more periods elapsed, only the calendar years are compared, so 3 days ago at
    // 9:05 on month 3, day 7 prints "3-7 9:05".
    if (currentYear == year) {
      return String.format("%d-%d %d:%02d", new Object[] { Integer.valueOf(month), Integer.valueOf(day), Integer.valueOf(hour), Integer.valueOf(minute) });
    }
    return String.format("%d-%d-%d %d:%02d", new Object[] { Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day), Integer.valueOf(hour), Integer.valueOf(minute) });
  }
  
  /**
   * Formats with the shared static formatter, so the result follows the default time zone at call
   * time.
   */
  public static final String formatClockTime(long time)
  {
    return TIME_FORMATTER.format(new Date(time));
  }

  /**
   * The date (yyyy-MM-dd, default time zone) of a time in milliseconds.
   */
  public static final String formatDate(long time)
  {
    return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
  }

  /** The same as formatDate(long). */
  public static final String getDate(long time)
  {
    return formatDate(time);
  }

  /**
   * A length of time in milliseconds as m:ss, or h:mm:ss from one hour on; "" when negative.
   */
  public static final String formatDuration(long time)
  {
    return com.syteria.module.feedcomponent.util.DateUtil.formatDuration(time);
  }

  /**
   * The spoken description of the index-th item (counted from 0) of a photo or video list,
   * uploaded at the given time in seconds: "照片3, 2016-01-12". The list helper is not read.
   */
  public static final String getContentDescription(Object listHelper, int index, long uploadTimeSeconds)
  {
    return "照片" + (index + 1) + ", " + formatDate(uploadTimeSeconds * 1000L);
  }

  /**
   * The clock time (HH:mm) of a time in milliseconds; callers put a day label in front when they
   * need one.
   */
  public static final String formatTime(long time)
  {
    return formatClockTime(time);
  }

  /**
   * formatDashTime with the application's resources for the day labels.
   */
  public static final String formatTime(long time, boolean withTime)
  {
    return formatDashTime(time, withTime, BaseApplication.getContext());
  }

  public static final String formatTime(long time, boolean withTime, Context context)
  {
    return formatDashTime(time, withTime, context);
  }

  /**
   * The feed label of a time (today/yesterday/a date, with the clock time) as seen on the day of
   * now; now is the current time the caller also takes its day window from.
   */
  public static final String formatTime(long time, Calendar now)
  {
    return formatTime(time, true);
  }

  /**
   * The start (00:00:00.000, the calendar's time zone) of the day the calendar is in, in
   * milliseconds. The calendar itself is not changed.
   */
  public static final long getDayStart(Calendar calendar)
  {
    Calendar day = (Calendar) calendar.clone();
    day.set(Calendar.HOUR_OF_DAY, 0);
    day.set(Calendar.MINUTE, 0);
    day.set(Calendar.SECOND, 0);
    day.set(Calendar.MILLISECOND, 0);
    return day.getTimeInMillis();
  }
  
  /**
   * Chat-style label. Today's times show the today label, a space and HH:mm. Times on the previous
   * day and the day before that get their own label, a space and HH:mm. Older times show MM/dd
   * HH:mm, or year/MM/dd when the year differs. Future times skip the labels entirely.
   */
  public static final String formatChatTime(long time, Context context)
  {
    Calendar now = Calendar.getInstance();
    Calendar target = Calendar.getInstance();
    target.setTimeInMillis(time);
    long nowMillis = now.getTimeInMillis();
    // start of today; milliseconds of the current second are not subtracted
    long todayStart = nowMillis - now.get(11) * 60 * 60 * 1000 - now.get(12) * 60 * 1000 - now.get(13) * 1000;
    // sinceNow is positive for past targets; beforeToday is positive only when the target lies
    // before today's start, and each whole day it exceeds moves the target one bucket further
    // back.
    long sinceNow = nowMillis - target.getTimeInMillis();
    long beforeToday = todayStart - target.getTimeInMillis();
    String result;
    // A future target: another year gives year/MM/dd, another day of month gives MM/dd HH:mm, and
    // the same day of month gives plain HH:mm.
    if (sinceNow < 0L)
    {
      int year = target.get(1);
      int month = target.get(2) + 1;
      int day = target.get(5);
      int currentYear = now.get(1);
      int currentDay = now.get(5);
      if (currentYear != year) {
        result = year + "/" + padTwoDigits(month) + "/" + padTwoDigits(day);
      } else if (day != currentDay) {
        result = padTwoDigits(target.get(2) + 1) + "/" + padTwoDigits(target.get(5)) + " " + padTwoDigits(target.get(11)) + ":" + padTwoDigits(target.get(12));
      } else {
        result = padTwoDigits(target.get(11)) + ":" + padTwoDigits(target.get(12));
      }
    }
    else if ((sinceNow / 1000L >= 0L) && (beforeToday < 0L))
    {
      // Past target after today's start: with now at 14:30:20, a target at 09:05 the same day
      // gives beforeToday < 0 and prints the today label, a space and "09:05".
      int hour = target.get(11);
      int minute = target.get(12);
      result = context.getString(2131559914) + " " + padTwoDigits(hour) + ":" + padTwoDigits(minute);
    }
    else if ((beforeToday >= 0L) && (beforeToday < 86400000L))
    {
      // Target between the start of the previous day and today's start: with today's start at
      // 00:00:00 and the target at 22:15 the evening before, beforeToday is 1h45m, which lies in
      // [0, 86400000).
      int hour = target.get(11);
      int minute = target.get(12);
      result = context.getString(2131559915) + " " + padTwoDigits(hour) + ":" + padTwoDigits(minute);
    }
    else if ((beforeToday >= 86400000L) && (beforeToday < 172800000L))
    {
      // Target between 24 and 48 hours before today's start, i.e. the calendar day before the
      // previous one, when no daylight-saving shift intervenes.
      int hour = target.get(11);
      int minute = target.get(12);
      result = context.getString(2131559916) + " " + padTwoDigits(hour) + ":" + padTwoDigits(minute);
    }
    else if (beforeToday >= 172800000L)
    {
      // Two or more days before today's start: dropping to a date-only year/MM/dd when the year
      // differs keeps old messages short.
      int year = target.get(1);
      int month = target.get(2) + 1;
      int day = target.get(5);
      if (now.get(1) != year) {
        result = year + "/" + padTwoDigits(month) + "/" + padTwoDigits(day);
      } else {
        result = padTwoDigits(month) + "/" + padTwoDigits(day) + " " + padTwoDigits(target.get(11)) + ":" + padTwoDigits(target.get(12));
      }
    }
    else
    {
      result = "";
    }
    return result;
  }
  
  /**
   * Unpadded month/day with a trailing space, e.g. "3/7 " this year or "2015/3/7 " for another
   * year; the year test compares calendar years of now and the target.
   */
  public static final String formatDateShort(long time)
  {
    Calendar now = Calendar.getInstance();
    Calendar target = Calendar.getInstance();
    target.setTimeInMillis(time);
    long nowMillis = now.getTimeInMillis();
    int year = target.get(1);
    int month = target.get(2) + 1;
    int day = target.get(5);
    if (isSameYear(nowMillis, time)) {
      return String.format("%d/%d ", new Object[] { Integer.valueOf(month), Integer.valueOf(day) });
    }
    return String.format("%d/%d/%d ", new Object[] { Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day) });
  }
  
  /**
   * List-style variant: today gives HH:mm only, the previous two days give their label alone with
   * no time, and older times give MM/dd or "year MM/dd", with a space after the year instead of a
   * slash.
   */
  public static final String formatListTime(long time, Context context)
  {
    Calendar now = Calendar.getInstance();
    Calendar target = Calendar.getInstance();
    target.setTimeInMillis(time);
    long nowMillis = now.getTimeInMillis();
    long todayStart = nowMillis - now.get(11) * 60 * 60 * 1000 - now.get(12) * 60 * 1000 - now.get(13) * 1000;
    long sinceNow = nowMillis - target.getTimeInMillis();
    long beforeToday = todayStart - target.getTimeInMillis();
    String result;
    // Future target: another year gives "year MM/dd", same year with another day of month gives
    // MM/dd, and otherwise HH:mm.
    if (sinceNow < 0L)
    {
      int year = target.get(1);
      int month = target.get(2) + 1;
      int day = target.get(5);
      int currentYear = now.get(1);
      int currentDay = now.get(5);
      if (currentYear != year) {
        result = year + " " + padTwoDigits(month) + "/" + padTwoDigits(day);
      } else if (day != currentDay) {
        result = padTwoDigits(target.get(2) + 1) + "/" + padTwoDigits(target.get(5));
      } else {
        result = padTwoDigits(target.get(11)) + ":" + padTwoDigits(target.get(12));
      }
    }
    else if ((sinceNow / 1000L >= 0L) && (beforeToday < 0L))
    {
      int hour = target.get(11);
      int minute = target.get(12);
      result = padTwoDigits(hour) + ":" + padTwoDigits(minute);
    }
    else if ((beforeToday >= 0L) && (beforeToday < 86400000L))
    {
      // Unlike formatChatTime, the clock time is dropped for the previous day, leaving just the
      // label.
      result = context.getString(2131559915);
    }
    else if ((beforeToday >= 86400000L) && (beforeToday < 172800000L))
    {
      result = context.getString(2131559916);
    }
    else if (beforeToday >= 172800000L)
    {
      int year = target.get(1);
      int month = target.get(2) + 1;
      int day = target.get(5);
      if (now.get(1) != year) {
        result = year + " " + padTwoDigits(month) + "/" + padTwoDigits(day);
      } else {
        result = padTwoDigits(month) + "/" + padTwoDigits(day);
      }
    }
    else
    {
      result = "";
    }
    return result;
  }
  
  /**
   * Same buckets and outputs as formatChatTime, except the resource label is joined directly to
   * HH:mm with no space between them.
   */
  public static final String formatDetailTime(long time, Context context)
  {
    Calendar now = Calendar.getInstance();
    Calendar target = Calendar.getInstance();
    target.setTimeInMillis(time);
    long nowMillis = now.getTimeInMillis();
    long todayStart = nowMillis - now.get(11) * 60 * 60 * 1000 - now.get(12) * 60 * 1000 - now.get(13) * 1000;
    long sinceNow = nowMillis - target.getTimeInMillis();
    long beforeToday = todayStart - target.getTimeInMillis();
    String result;
    if (sinceNow < 0L)
    {
      int year = target.get(1);
      int month = target.get(2) + 1;
      int day = target.get(5);
      int currentYear = now.get(1);
      int currentDay = now.get(5);
      if (currentYear != year) {
        result = year + "/" + padTwoDigits(month) + "/" + padTwoDigits(day);
      } else if (day != currentDay) {
        result = padTwoDigits(target.get(2) + 1) + "/" + padTwoDigits(target.get(5)) + " " + padTwoDigits(target.get(11)) + ":" + padTwoDigits(target.get(12));
      } else {
        result = padTwoDigits(target.get(11)) + ":" + padTwoDigits(target.get(12));
      }
    }
    else if ((sinceNow / 1000L >= 0L) && (beforeToday < 0L))
    {
      int hour = target.get(11);
      int minute = target.get(12);
      // The label is prepended with no separator, so any spacing must come from the resource text
      // itself.
      result = context.getString(2131559914) + padTwoDigits(hour) + ":" + padTwoDigits(minute);
    }
    else if ((beforeToday >= 0L) && (beforeToday < 86400000L))
    {
      int hour = target.get(11);
      int minute = target.get(12);
      result = context.getString(2131559915) + padTwoDigits(hour) + ":" + padTwoDigits(minute);
    }
    else if ((beforeToday >= 86400000L) && (beforeToday < 172800000L))
    {
      int hour = target.get(11);
      int minute = target.get(12);
      result = context.getString(2131559916) + padTwoDigits(hour) + ":" + padTwoDigits(minute);
    }
    else if (beforeToday >= 172800000L)
    {
      int year = target.get(1);
      int month = target.get(2) + 1;
      int day = target.get(5);
      if (now.get(1) != year) {
        result = year + "/" + padTwoDigits(month) + "/" + padTwoDigits(day);
      } else {
        result = padTwoDigits(month) + "/" + padTwoDigits(day) + " " + padTwoDigits(target.get(11)) + ":" + padTwoDigits(target.get(12));
      }
    }
    else
    {
      result = "";
    }
    return result;
  }
  
  /**
   * Dash-separated variant of formatDetailTime. The future check compares both day of month and
   * month, and withTime decides only whether same-year dates two or more days back keep their
   * HH:mm. Other years give year-MM-dd without a time.
   */
  public static final String formatDashTime(long time, boolean withTime, Context context)
  {
    Calendar now = Calendar.getInstance();
    Calendar target = Calendar.getInstance();
    target.setTimeInMillis(time);
    long nowMillis = now.getTimeInMillis();
    long todayStart = nowMillis - now.get(11) * 60 * 60 * 1000 - now.get(12) * 60 * 1000 - now.get(13) * 1000;
    long sinceNow = nowMillis - target.getTimeInMillis();
    long beforeToday = todayStart - target.getTimeInMillis();
    String result;
    if (sinceNow < 0L)
    {
      int year = target.get(1);
      int month = target.get(2) + 1;
      int day = target.get(5);
      int currentYear = now.get(1);
      int currentDay = now.get(5);
      if (currentYear != year) {
        result = year + "-" + padTwoDigits(month) + "-" + padTwoDigits(day);
      } else if ((day != currentDay) || (month != now.get(2) + 1)) {
        result = padTwoDigits(target.get(2) + 1) + "-" + padTwoDigits(target.get(5)) + " " + padTwoDigits(target.get(11)) + ":" + padTwoDigits(target.get(12));
      } else {
        // A future time later today gets the same prefix as a time earlier today.
        result = context.getString(2131559914) + padTwoDigits(target.get(11)) + ":" + padTwoDigits(target.get(12));
      }
    }
    else if ((sinceNow / 1000L >= 0L) && (beforeToday < 0L))
    {
      int hour = target.get(11);
      int minute = target.get(12);
      result = context.getString(2131559914) + padTwoDigits(hour) + ":" + padTwoDigits(minute);
    }
    else if ((beforeToday >= 0L) && (beforeToday < 86400000L))
    {
      int hour = target.get(11);
      int minute = target.get(12);
      result = context.getString(2131559915) + padTwoDigits(hour) + ":" + padTwoDigits(minute);
    }
    else if ((beforeToday >= 86400000L) && (beforeToday < 172800000L))
    {
      int hour = target.get(11);
      int minute = target.get(12);
      result = context.getString(2131559916) + padTwoDigits(hour) + ":" + padTwoDigits(minute);
    }
    else if (beforeToday >= 172800000L)
    {
      int year = target.get(1);
      int month = target.get(2) + 1;
      int day = target.get(5);
      if (now.get(1) != year) {
        result = year + "-" + padTwoDigits(month) + "-" + padTwoDigits(day);
      } else if (withTime) {
        result = padTwoDigits(month) + "-" + padTwoDigits(day) + " " + padTwoDigits(target.get(11)) + ":" + padTwoDigits(target.get(12));
      } else {
        result = padTwoDigits(month) + "-" + padTwoDigits(day);
      }
    }
    else
    {
      result = "";
    }
    return result;
  }
  
  /**
   * Formats the span between two timestamps given in either order. When both fall on the same
   * calendar day, a single label for the later end is shown. Otherwise "start~end" is shown, with
   * the end text shortened when it shares the year or month with the start.
   */
  public static final String formatRangeTime(long time1, long time2, Context context)
  {
    // After this swap time1 >= time2; equal inputs swap harmlessly and then take the same-day
    // branch.
    if (time1 <= time2)
    {
      long swap = time2;
      time2 = time1;
      time1 = swap;
    }
    // time1 is now the later end of the range, time2 the earlier one
    Calendar start = Calendar.getInstance();
    start.setTimeInMillis(time2);
    Calendar end = Calendar.getInstance();
    end.setTimeInMillis(time1);
    Calendar now = Calendar.getInstance();
    long todayStart = now.getTimeInMillis() - now.get(11) * 60 * 60 * 1000 - now.get(12) * 60 * 1000 - now.get(13) * 1000;
    String result;
    // Same day means equal year and day-of-year, so only the later end is shown.
    if ((start.get(1) == end.get(1)) && (start.get(6) == end.get(6)))
    {
      long sinceNow = now.getTimeInMillis() - time1;
      long beforeToday = todayStart - time1;
      // A past or present end gets a today, previous-day or day-before label with its HH:mm;
      // further back, only the date is shown, with the year added when it differs from now.
      if (sinceNow >= 0L)
      {
        int hour = end.get(11);
        int minute = end.get(12);
        if (beforeToday < 0L) {
          result = context.getString(2131559914) + padTwoDigits(hour) + ":" + padTwoDigits(minute);
        } else if ((beforeToday >= 0L) && (beforeToday < 86400000L)) {
          result = context.getString(2131559915) + padTwoDigits(hour) + ":" + padTwoDigits(minute);
        } else if ((beforeToday >= 86400000L) && (beforeToday < 172800000L)) {
          result = context.getString(2131559916) + padTwoDigits(hour) + ":" + padTwoDigits(minute);
        } else {
          int year = end.get(1);
          int month = end.get(2) + 1;
          int day = end.get(5);
          result = now.get(1) != year ? year + "/" + padTwoDigits(month) + "/" + padTwoDigits(day) : padTwoDigits(month) + "/" + padTwoDigits(day);
        }
      }
      else
      {
        // A future same-day range shows only its date, never a label or clock time.
        int year = end.get(1);
        int month = end.get(2) + 1;
        int day = end.get(5);
        result = now.get(1) != year ? year + "/" + padTwoDigits(month) + "/" + padTwoDigits(day) : padTwoDigits(month) + "/" + padTwoDigits(day);
      }
    }
    else
    {
      // Set to 1 once the start is written as a date; the end then goes to the else branch, which
      // rewrites both ends as dates so the two halves read alike.
      int startIsDate = 0;
      long startSinceNow = now.getTimeInMillis() - time2;
      long startBeforeToday = todayStart - time2;
      long endSinceNow = now.getTimeInMillis() - time1;
      long endBeforeToday = todayStart - time1;
      String startText;
      if (startSinceNow >= 0L)
      {
        int hour = start.get(11);
        int minute = start.get(12);
        if (startBeforeToday < 0L) {
          startText = context.getString(2131559914) + padTwoDigits(hour) + ":" + padTwoDigits(minute);
        } else if ((startBeforeToday >= 0L) && (startBeforeToday < 86400000L)) {
          startText = context.getString(2131559915) + padTwoDigits(hour) + ":" + padTwoDigits(minute);
        } else if ((startBeforeToday >= 86400000L) && (startBeforeToday < 172800000L)) {
          startText = context.getString(2131559916) + padTwoDigits(hour) + ":" + padTwoDigits(minute);
        } else {
          int year = start.get(1);
          int month = start.get(2) + 1;
          int day = start.get(5);
          startText = now.get(1) != year ? year + "/" + padTwoDigits(month) + "/" + padTwoDigits(day) : padTwoDigits(month) + "/" + padTwoDigits(day);
          startIsDate = 1;
        }
      }
      else
      {
        int year = start.get(1);
        int month = start.get(2) + 1;
        int day = start.get(5);
        startText = now.get(1) != year ? year + "/" + padTwoDigits(month) + "/" + padTwoDigits(day) : padTwoDigits(month) + "/" + padTwoDigits(day);
        startIsDate = 1;
      }
      String endText;
      // Only reached with a labeled start, i.e. a past start no more than two days before today's
      // start.
      if ((endSinceNow >= 0L) && (startIsDate == 0))
      {
        int hour = end.get(11);
        int minute = end.get(12);
        if (endBeforeToday < 0L) {
          endText = context.getString(2131559914) + padTwoDigits(hour) + ":" + padTwoDigits(minute);
        } else if ((endBeforeToday >= 0L) && (endBeforeToday < 86400000L)) {
          endText = context.getString(2131559915) + padTwoDigits(hour) + ":" + padTwoDigits(minute);
        } else if ((startBeforeToday >= 86400000L) && (startBeforeToday < 172800000L)) {
          endText = context.getString(2131559916) + padTwoDigits(hour) + ":" + padTwoDigits(minute);
        } else {
          int year = end.get(1);
          int month = end.get(2) + 1;
          int day = end.get(5);
          if (now.get(1) != year) {
            if (end.get(1) == start.get(1)) {
              if (end.get(2) == start.get(2)) {
                startText = startText.substring(0, startText.length() - 1);
                endText = padTwoDigits(day);
              } else {
                endText = padTwoDigits(month) + "/" + padTwoDigits(day);
              }
            } else {
              endText = year + "/" + padTwoDigits(month) + "/" + padTwoDigits(day);
            }
          } else if (end.get(2) == start.get(2)) {
            startText = startText.substring(0, startText.length() - 1);
            endText = padTwoDigits(day);
          } else {
            endText = padTwoDigits(month) + "/" + padTwoDigits(day);
          }
        }
      }
      else
      {
        // Both ends become dates. The year is shown when it differs from now, and the end drops
        // the parts it shares with the start: month 3, days 5 and 9 of this year give "03/05~09",
        // and month 3 day 28 to month 4 day 2 give "03/28~04/02".
        int startYear = start.get(1);
        int startMonth = start.get(2) + 1;
        int startDay = start.get(5);
        int currentYear = now.get(1);
        if (currentYear != startYear) {
          startText = startYear + "/" + padTwoDigits(startMonth) + "/" + padTwoDigits(startDay);
        } else {
          startText = padTwoDigits(startMonth) + "/" + padTwoDigits(startDay);
        }
        int endYear = end.get(1);
        int endMonth = end.get(2) + 1;
        int endDay = end.get(5);
        if (currentYear != endYear) {
          if (end.get(1) == start.get(1)) {
            if (end.get(2) == start.get(2)) {
              startText = startText.substring(0, startText.length());
              endText = padTwoDigits(endDay);
            } else {
              endText = padTwoDigits(endMonth) + "/" + padTwoDigits(endDay);
            }
          } else {
            // The ends lie in different years, so the end carries its full year/MM/dd.
            endText = endYear + "/" + padTwoDigits(endMonth) + "/" + padTwoDigits(endDay);
          }
        } else if (end.get(2) == start.get(2)) {
          startText = startText.substring(0, startText.length());
          endText = padTwoDigits(endDay);
        } else {
          endText = padTwoDigits(endMonth) + "/" + padTwoDigits(endDay);
        }
      }
      // The start text and end text are joined with "~" and no spaces.
      result = startText + "~" + endText;
    }
    return result;
  }
  
  /**
   * Like formatDetailTime, but a future time on today's calendar date still gets the today label.
   * Every fallback keeps the clock time, e.g. "03/07 09:05" or "2015/03/07 09:05".
   */
  public static final String formatSmartTime(long time, Context context)
  {
    Calendar now = Calendar.getInstance();
    long todayStart = now.getTimeInMillis() - now.get(11) * 60 * 60 * 1000 - now.get(12) * 60 * 1000 - now.get(13) * 1000;
    Calendar target = Calendar.getInstance();
    target.setTimeInMillis(time);
    long sinceNow = now.getTimeInMillis() - time;
    long beforeToday = todayStart - time;
    int hour = target.get(11);
    int minute = target.get(12);
    if (sinceNow >= 0L)
    {
      if (beforeToday < 0L) {
        return context.getString(2131559914) + padTwoDigits(hour) + ":" + padTwoDigits(minute);
      }
      if ((beforeToday >= 0L) && (beforeToday < 86400000L)) {
        return context.getString(2131559915) + padTwoDigits(hour) + ":" + padTwoDigits(minute);
      }
      if ((beforeToday >= 86400000L) && (beforeToday < 172800000L)) {
        return context.getString(2131559916) + padTwoDigits(hour) + ":" + padTwoDigits(minute);
      }
    }
    else if ((beforeToday < 0L) && (isSameDay(now.getTimeInMillis(), time)))
    {
      // A future time is always after today's start, so this branch turns only on whether it falls
      // on today's calendar date.
      return context.getString(2131559914) + padTwoDigits(hour) + ":" + padTwoDigits(minute);
    }
    // Reached for past times more than two days back and for future times on later dates.
    int year = target.get(1);
    int month = target.get(2) + 1;
    int day = target.get(5);
    if (now.get(1) != year) {
      return year + "/" + padTwoDigits(month) + "/" + padTwoDigits(day) + " " + padTwoDigits(hour) + ":" + padTwoDigits(minute);
    }
    return padTwoDigits(month) + "/" + padTwoDigits(day) + " " + padTwoDigits(hour) + ":" + padTwoDigits(minute);
  }
  
  /**
   * Day label without a clock time: today, the previous day, the day before, else MM/dd or
   * year/MM/dd. It takes Resources so callers without a Context can use it.
   */
  public static final String formatRelativeDay(long time, Resources resources)
  {
    Calendar now = Calendar.getInstance();
    // Milliseconds are subtracted here as well, so todayStart is exactly midnight, unlike in the
    // other formatters.
    long todayStart = now.getTimeInMillis() - now.get(11) * 60 * 60 * 1000 - now.get(12) * 60 * 1000 - now.get(13) * 1000 - now.get(14);
    Calendar target = Calendar.getInstance();
    target.setTimeInMillis(time);
    long sinceNow = now.getTimeInMillis() - time;
    long beforeToday = todayStart - time;
    if (sinceNow >= 0L)
    {
      // The bounds include their end: a target exactly at today's midnight gives beforeToday 0,
      // which counts as today. The previous day's midnight gives exactly 86400000, which counts as
      // the previous day.
      if (beforeToday <= 0L) {
        return resources.getString(2131559914);
      }
      if ((beforeToday > 0L) && (beforeToday <= 86400000L)) {
        return resources.getString(2131559915);
      }
      if ((beforeToday > 86400000L) && (beforeToday <= 172800000L)) {
        return resources.getString(2131559916);
      }
    }
    else if ((beforeToday <= 0L) && (isSameDay(now.getTimeInMillis(), time)))
    {
      // A future time on today's calendar date is labeled today; later dates fall through to the
      // date text.
      return resources.getString(2131559914);
    }
    int year = target.get(1);
    int month = target.get(2) + 1;
    int day = target.get(5);
    if (now.get(1) != year) {
      return year + "/" + padTwoDigits(month) + "/" + padTwoDigits(day);
    }
    return padTwoDigits(month) + "/" + padTwoDigits(day);
  }
  
  /**
   * Session-list variant. Past times match formatDetailTime. Future times use the month rather
   * than the day to decide: another year gives year-MM/dd, with a dash then a slash. Another month
   * gives MM/dd HH:mm, and the same month gives the today label with HH:mm.
   */
  public static final String formatSessionTime(long time, Context context)
  {
    Calendar now = Calendar.getInstance();
    Calendar target = Calendar.getInstance();
    target.setTimeInMillis(time);
    long nowMillis = now.getTimeInMillis();
    long todayStart = nowMillis - now.get(11) * 60 * 60 * 1000 - now.get(12) * 60 * 1000 - now.get(13) * 1000;
    long sinceNow = nowMillis - target.getTimeInMillis();
    long beforeToday = todayStart - target.getTimeInMillis();
    String result;
    if (sinceNow < 0L)
    {
      int year = target.get(1);
      int month = target.get(2) + 1;
      int day = target.get(5);
      int currentYear = now.get(1);
      int currentMonth = now.get(2) + 1;
      if (currentYear != year) {
        result = year + "-" + padTwoDigits(month) + "/" + padTwoDigits(day);
      } else if (month != currentMonth) {
        result = padTwoDigits(target.get(2) + 1) + "/" + padTwoDigits(target.get(5)) + " " + padTwoDigits(target.get(11)) + ":" + padTwoDigits(target.get(12));
      } else {
        // Any future time in the current month, even on a later day, is labeled with the today
        // resource.
        result = context.getString(2131559914) + padTwoDigits(target.get(11)) + ":" + padTwoDigits(target.get(12));
      }
    }
    else if ((sinceNow / 1000L >= 0L) && (beforeToday < 0L))
    {
      int hour = target.get(11);
      int minute = target.get(12);
      result = context.getString(2131559914) + padTwoDigits(hour) + ":" + padTwoDigits(minute);
    }
    else if ((beforeToday >= 0L) && (beforeToday < 86400000L))
    {
      int hour = target.get(11);
      int minute = target.get(12);
      result = context.getString(2131559915) + padTwoDigits(hour) + ":" + padTwoDigits(minute);
    }
    else if ((beforeToday >= 86400000L) && (beforeToday < 172800000L))
    {
      int hour = target.get(11);
      int minute = target.get(12);
      result = context.getString(2131559916) + padTwoDigits(hour) + ":" + padTwoDigits(minute);
    }
    else if (beforeToday >= 172800000L)
    {
      int year = target.get(1);
      int month = target.get(2) + 1;
      int day = target.get(5);
      if (now.get(1) != year) {
        result = year + "/" + padTwoDigits(month) + "/" + padTwoDigits(day);
      } else {
        result = padTwoDigits(month) + "/" + padTwoDigits(day) + " " + padTwoDigits(target.get(11)) + ":" + padTwoDigits(target.get(12));
      }
    }
    else
    {
      result = "";
    }
    return result;
  }
  
  /**
   * Compares year and day-of-year in the default time zone; a day-of-year match alone is not
   * enough across years.
   */
  public static boolean isSameDay(long time1, long time2)
  {
    Calendar calendar1 = Calendar.getInstance();
    calendar1.setTimeInMillis(time1);
    Calendar calendar2 = Calendar.getInstance();
    calendar2.setTimeInMillis(time2);
    return (calendar1.get(1) == calendar2.get(1)) && (calendar1.get(6) == calendar2.get(6));
  }
  
  /**
   * Whether the current time of day lies in the daily period from begin to end ("HH:mm" each,
   * end included); a period whose end is before its begin runs over midnight. False when either
   * bound is missing or not a time.
   */
  public static boolean isInTimeNow(String begin, String end)
  {
    // With begin "22:00" and end "06:00", from is 1320 and to is 360. At 23:30 the current value
    // is 1410 and the result is true; at 07:00 it is 420 and the result is false.
    int from = minutesOfDay(begin);
    int to = minutesOfDay(end);
    if ((from < 0) || (to < 0)) {
      return false;
    }
    Calendar now = Calendar.getInstance();
    int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
    if (from <= to) {
      return (current >= from) && (current <= to);
    }
    // from > to means the window wraps past midnight, so either side of it matches.
    return (current >= from) || (current <= to);
  }

  /** "HH:mm" as minutes after midnight, or -1. */
  private static int minutesOfDay(String time)
  {
    // Without a colon the text is rejected before parsing, so "12" gives -1.
    if ((time == null) || (time.indexOf(':') < 0)) {
      return -1;
    }
    try {
      // "12:" splits into a single part and parts[1] throws, which the catch turns into -1.
      // "08:30:15" uses only its first two parts and gives 510.
      String[] parts = time.trim().split(":");
      int hours = Integer.parseInt(parts[0].trim());
      int minutes = Integer.parseInt(parts[1].trim());
      if ((hours < 0) || (hours > 23) || (minutes < 0) || (minutes > 59)) {
        return -1;
      }
      return hours * 60 + minutes;
    } catch (RuntimeException e) {
      return -1;
    }
  }

  /** Whether two times in milliseconds lie less than a day (24 hours) apart, in either order. */
  public static boolean isWithinOneDay(long time1, long time2)
  {
    // Exactly 86400000 ms apart returns false; 86399999 returns true.
    return Math.abs(time1 - time2) < DAY_MILLIS;
  }

  /** Whether two times in milliseconds fall in the same month of the same year. */
  public static boolean isSameMonth(long time1, long time2)
  {
    Calendar calendar1 = Calendar.getInstance();
    calendar1.setTimeInMillis(time1);
    Calendar calendar2 = Calendar.getInstance();
    calendar2.setTimeInMillis(time2);
    return (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)) && (calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH));
  }

  /** The year of a time in milliseconds as a heading, e.g. "2016年". */
  public static String getYearText(long time)
  {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(time);
    return calendar.get(Calendar.YEAR) + "年";
  }

  /**
   * formatRelativeDay with the application's resources: today, yesterday, the day before, else
   * the date.
   */
  public static String formatRelativeTimeNow(long time)
  {
    return formatRelativeDay(time, BaseApplication.getContext().getResources());
  }

  /**
   * The spoken description of the index-th video (counted from 0) of a list, taken at the given
   * time in seconds: "视频3, 2016-01-12".
   */
  public static String getTimeDescription(int index, long timeSeconds)
  {
    return "视频" + (index + 1) + ", " + formatDate(timeSeconds * 1000L);
  }

  /**
   * Compares only the calendar year fields in the default time zone; the last millisecond of one
   * year and the first of the next differ.
   */
  public static boolean isSameYear(long time1, long time2)
  {
    Calendar calendar1 = Calendar.getInstance();
    calendar1.setTimeInMillis(time1);
    Calendar calendar2 = Calendar.getInstance();
    calendar2.setTimeInMillis(time2);
    return calendar1.get(1) == calendar2.get(1);
  }
  
  /**
   * The current time is read at each call, so the answer can change across a new year.
   */
  public static boolean isThisYear(long time)
  {
    return isSameYear(time, System.currentTimeMillis());
  }
  
  /**
   * The plain year number as text, without the heading suffix getYearText adds.
   */
  public static String yearOf(long time)
  {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(time);
    return String.valueOf(calendar.get(1));
  }
  
  /**
   * Both bounds are milliseconds after local midnight and are inclusive; int suffices because a
   * day has only 86400000 ms.
   */
  public static boolean isInTodayRange(int fromMillis, int toMillis)
  {
    Calendar calendar = (Calendar)new DateCalendarThreadLocal().get();
    long currentTime = System.currentTimeMillis();
    calendar.setTimeInMillis(currentTime);
    // The holder's calendar is moved to today's midnight, so any later reader of that calendar
    // sees midnight, not now.
    calendar.set(11, 0);
    calendar.set(12, 0);
    calendar.set(13, 0);
    calendar.set(14, 0);
    // milliseconds elapsed since midnight
    long sinceMidnight = currentTime - calendar.getTimeInMillis();
    // At 08:30 sinceMidnight is 30600000, so a range of 28800000 to 36000000 (08:00 to 10:00)
    // returns true.
    return (fromMillis <= sinceMidnight) && (sinceMidnight <= toMillis);
  }
  
  /**
   * Formats with the shared FILE_NAME_FORMATTER, so the result has four slash-separated parts
   * ending in the six-digit HHmmss time.
   */
  public static String formatArchiveName(long time)
  {
    Date date = new Date(time);
    return FILE_NAME_FORMATTER.format(date);
  }
  
  /**
   * Uses the current date, not a given time, and ends with a space so the caller can append more
   * text.
   */
  public static final String formatUploadPrefix()
  {
    Calendar calendar = Calendar.getInstance();
    return "上传于 " + padTwoDigits(calendar.get(2) + 1) + "/" + padTwoDigits(calendar.get(5)) + " ";
  }
  
  /**
   * Subtracts calendar year numbers only: a time in December of last year gives 1 even in early
   * January, and a time in a later year gives a negative result.
   */
  public static int yearsBetween(long time)
  {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());
    int currentYear = calendar.get(1);
    calendar.setTimeInMillis(time);
    return currentYear - calendar.get(1);
  }
}
