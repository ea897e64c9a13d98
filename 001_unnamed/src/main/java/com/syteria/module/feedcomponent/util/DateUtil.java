/*
 * Turns timestamps into Chinese display strings for feeds: relative labels (just now, minutes or
 * hours ago, today, yesterday, day before yesterday), dates with 年/月/日 units, clock times,
 * durations and date ranges. formatRelativeTime, getRelativeDisplayTime and formatTimeRange find
 * the start of the current day by subtracting the hour, minute and second fields from a Calendar.
 * They then sort a target by its distance from that midnight. formatFeedTime instead finds
 * midnight with plain second arithmetic at a fixed eight-hour offset. The SimpleDateFormat fields
 * are static and shared by every caller, and padTwoDigits supplies the zero padding for hand-built
 * strings.
 */
package com.syteria.module.feedcomponent.util;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import mqq.app.MobileQQ;

public class DateUtil
{
  public static final int SECONDS_PER_DAY = 86400;
  public static final long MILLIS_PER_DAY = 86400000L;
  public static final int SECONDS_PER_TWO_DAYS = 172800;
  public static final long MILLIS_PER_TWO_DAYS = 172800000L;
  /**
   * Eight hours in seconds; formatFeedTime uses the literal 28800 for the same offset.
   */
  public static final int EIGHT_HOURS_SECONDS = 28800;
  public static final String JUST_NOW = "刚刚";
  public static final String MINUTES_AGO = "分钟前";
  public static final String HOURS_AGO = "小时前";
  public static final String YESTERDAY = "昨天";
  public static final String TODAY = "今天";
  public static final String DAYS_AGO = "天前";
  public static final String MONTHS_AGO = "月前";
  public static final String YEARS_AGO = "年前";
  public static final String YEAR_UNIT = "年";
  public static final String MONTH_UNIT = "月";
  public static final String DAY_UNIT = "日";
  public static final String AGO_UNIT = "前";
  public static final String DAY_BEFORE_YESTERDAY = "前天";
  public static final String TIME_SEPARATOR = ":";
  public static final String HOUR_UNIT = "时";
  public static final String MINUTE_UNIT = "分";
  public static final SimpleDateFormat DATE_MINUTE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

  /**
   * Unlike the other formatters here, this one takes the device's default locale.
   */
  public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

  public static final SimpleDateFormat FILE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd-HHmmss", Locale.CHINA);

  public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.CHINA);

  public static final SimpleDateFormat MONTH_DAY_TIME_FORMAT = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);

  public DateUtil()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public static String currentTimeMillisString()
  {
    // Concatenation with an empty string turns the epoch milliseconds into decimal text.
    return "" + System.currentTimeMillis();
  }

  public static final String formatFeedTime(int timeSecond, String dateFormat, String timeFormat)
  {
    String str;
    // Without both suffix strings the method hands the raw seconds to formatSecondsTime instead.
    if (dateFormat == null || timeFormat == null)
    {
      str = formatSecondsTime(timeSecond);
      return str;
    }
    int currentTimeSecond = (int)(System.currentTimeMillis() / 1000L);
    // Day start is computed in UTC seconds with an 8-hour offset, so it assumes a UTC+8 clock
    // regardless of the device zone. Example: now 100000 gives 100000 - (100000 + 28800) % 86400 = 57600.
    int todayBeginSecond = currentTimeSecond - (currentTimeSecond + 28800) % 86400;
    int yesterdayBeginSecond = todayBeginSecond - 86400;
    int dayBeforeYesterdaySecond = yesterdayBeginSecond - 86400;
    String dateStr = "";
    int diffSecond = currentTimeSecond - timeSecond;
    // Checks run from finest to coarsest, so the minute cases win over day boundaries: a post 30
    // minutes old shortly after midnight reads "30分钟前", not yesterday. A negative difference from
    // a future timestamp also lands here as just now.
    if (diffSecond < 60)
    {
      dateStr += "刚刚";
    }
    else if ((diffSecond >= 60) && (diffSecond < 3600))
    {
      // Integer division truncates: a difference of 150 s gives 2, so the text is "2分钟前".
      int min = diffSecond / 60;
      dateStr = dateStr + min + "分钟前";
    }
    else if (timeSecond > todayBeginSecond)
    {
      // Reached only when at least an hour has passed and the time is after today's start; a
      // difference of 7300 s gives 2 hours.
      int hour = diffSecond / 3600;
      dateStr = dateStr + hour + "小时前";
    }
    else if (timeSecond > yesterdayBeginSecond)
    {
      // timeFormat is appended as literal text after the label, not applied as a date pattern.
      dateStr = "昨天";
      dateStr += timeFormat;
    }
    else if (timeSecond > dayBeforeYesterdaySecond)
    {
      dateStr = "前天";
      dateStr += timeFormat;
    }
    else
    {
      // Times older than the day before yesterday show dateFormat followed by timeFormat, both
      // exactly as given.
      dateStr = dateFormat;
      dateStr += timeFormat;
    }
    return dateStr;
  }

  public static final String formatSecondsTime(int timeSeconds)
  {
    String str;
    // Inputs above 99999999 go through formatDisplayTime for a today or yesterday style label;
    // smaller ones are printed with the month, day and time pattern.
    if (timeSeconds > 99999999)
    {
      str = formatDisplayTime(timeSeconds * 1000L);
      return str;
    }
    // The 1000L operand makes the product long, so large second counts do not overflow int.
    Date date = new Date(1000L * timeSeconds);
    String time=MONTH_DAY_TIME_FORMAT.format(date);
    return time;
  }

  public static final String formatTimeHourMinute(long timeMillis)
  {
    Date date = new Date(timeMillis);
    return TIME_FORMAT.format(date);

  }

  public static final long startOfDayMillis(Calendar calendar)
  {
    // Fields 11, 12 and 13 are Calendar.HOUR_OF_DAY, MINUTE and SECOND, so subtracting them gives
    // midnight of the calendar's day. The millisecond field is not subtracted and stays in the
    // result. The largest term, 23 hours in milliseconds, still fits in an int.
    return calendar.getTimeInMillis() - calendar.get(11) * 60 * 60 * 1000 - calendar.get(12) * 60 * 1000 - calendar.get(13) * 1000;
  }

  public static final String formatDisplayTime(long timeMillis)
  {
    // Sorts the target against the current moment in the default time zone.
    Calendar calendar = Calendar.getInstance();
    return formatRelativeTime(timeMillis, calendar);
  }

  public static final String formatDuration(long timeMillis)
  {
    String str;
    // Negative durations yield an empty string.
    if (timeMillis < 0L)
    {
      str = "";
      return str;
    }
    long miliSec = timeMillis;
    // Rounds to whole seconds before splitting: 3725400 ms becomes 3725 s, which is 62 min 5 s,
    // then 1 h 2 min, printed as "1:02:05".
    float sFloat = miliSec / 1000.0F;
    long ms = Math.round(sFloat);
    long totalMinutes = ms / 60L;
    long second = ms % 60L;
    long hour = totalMinutes / 60L;
    long minute = totalMinutes % 60L;
    if (hour > 0L)
    {
      String str1 = "%d";
      // When hours are shown, minutes and seconds below 10 get a leading zero.
      String minuteFormat = minute >= 10L ? ":%d" : ":0%d";
       str1 = str1 + minuteFormat;
      String secondFormat = second >= 10L ? ":%d" : ":0%d";
       str1 = str1 + secondFormat;
       str = String.format(str1, new Object[]{Long.valueOf(hour), Long.valueOf(minute), Long.valueOf(second) }
       );
    }
    else
    {
      // Without hours the minutes are not padded: 65000 ms gives "1:05".
      String str2 = "%d";
      str2 = str2 + (second >= 10L ? ":%d" : ":0%d");
       str = String.format(str2, new Object[] { Long.valueOf(minute), Long.valueOf(second) }
       );
    }

    return str;
  }

  public static final DisplayTime getDisplayTime(long timeMillis)
  {
    Calendar calendar = Calendar.getInstance();
    return getRelativeDisplayTime(timeMillis, calendar);
  }

  public static final String formatRelativeTime(long timeMillis, Calendar nowCal)
  {
    String resultDate = "";

    Calendar todayStart = Calendar.getInstance();
    // Midnight of nowCal's day, found the same way as in startOfDayMillis.
    todayStart.setTimeInMillis(nowCal.getTimeInMillis() - nowCal.get(11) * 60 * 60 * 1000 - nowCal.get(12) * 60 * 1000 - nowCal.get(13) * 1000);
    Calendar calTarget= Calendar.getInstance();
    calTarget.setTimeInMillis(timeMillis);
    // diffFromNow is positive for past targets; diffFromTodayStart is negative when the target
    // falls after today's midnight.
    long diffFromNow = nowCal.getTimeInMillis() - timeMillis;
    long diffFromTodayStart = todayStart.getTimeInMillis() - timeMillis;

    int hour=calTarget.get(11);
    int minute=calTarget.get(12);
    String hourString= padTwoDigits(hour);
    String minuteString=padTwoDigits(minute);

    // For past targets, a time after midnight is today, a time within one day before midnight is
    // yesterday, and a time up to two days plus 500 ms before midnight is the day before
    // yesterday. Example: at 10:00, a target at 23:30 the previous evening gives a
    // diffFromTodayStart of 30 min, so the result is "昨天23:30".
    if (diffFromNow>=0){
      if (diffFromTodayStart<0){
        return "今天" +hourString+":"+minuteString;
      }else if (diffFromTodayStart>=0 && diffFromTodayStart<MILLIS_PER_DAY){
        return "昨天"+hourString+":"+minuteString;
      }else if (diffFromTodayStart>=MILLIS_PER_DAY && diffFromTodayStart<=(MILLIS_PER_TWO_DAYS+500)){
        return "前天"+hourString+":"+minuteString;
      }
    }else{
      // A future target is labelled today only when it lies on the same calendar day as now;
      // otherwise it falls through to a full date.
      if (diffFromTodayStart<0){
        if (isSameDay(nowCal.getTimeInMillis(),timeMillis)){
          return "今天" +hourString+":"+minuteString;
        }
      }
    }

    int year= calTarget.get(1);
    int month=calTarget.get(2)+1;
    int day=calTarget.get(5);


    // The year is compared with nowCal's year. A target in another year gets a year prefix and a
    // space before the time, while the same-year form has no space.
    if (nowCal.get(1)!=year){
      resultDate += year +"年"+padTwoDigits(month)+"月"+padTwoDigits(day)+"日 "+hourString+":"+minuteString;
    }else{
      resultDate += padTwoDigits(month)+"月"+padTwoDigits(day)+"日"+hourString+":"+minuteString;
    }


      return resultDate;

  }
  public static final DisplayTime getRelativeDisplayTime(long timeMillis, Calendar nowCal)
  {
    // Same sorting as formatRelativeTime, but the label goes into the title and the HH:mm text
    // into the time.
    DisplayTime time=new DisplayTime();
    Calendar todayStart = Calendar.getInstance();
    todayStart.setTimeInMillis(nowCal.getTimeInMillis() - nowCal.get(11) * 60 * 60 * 1000 - nowCal.get(12) * 60 * 1000 - nowCal.get(13) * 1000);
    Calendar calTarget= Calendar.getInstance();
    calTarget.setTimeInMillis(timeMillis);
    long diffFromNow = nowCal.getTimeInMillis() - timeMillis;
    long diffFromTodayStart = todayStart.getTimeInMillis() - timeMillis;

    int hour=calTarget.get(11);
    int minute=calTarget.get(12);
    String hourString= padTwoDigits(hour);
    String minuteString=padTwoDigits(minute);

    if (diffFromNow>=0){
      if (diffFromTodayStart<0){
        time.setTitle("今天");
        time.setTime(hourString+":"+minuteString);
        return time;
      }else if (diffFromTodayStart>=0 && diffFromTodayStart<MILLIS_PER_DAY){
        time.setTitle("昨天");
        time.setTime(hourString+":"+minuteString);
        return time;
      }else if (diffFromTodayStart>=MILLIS_PER_DAY && diffFromTodayStart<MILLIS_PER_TWO_DAYS){
        time.setTitle("前天");
        time.setTime(hourString+":"+minuteString);
        return time;
      }
    }else{
      if (diffFromTodayStart<0){
        if (isSameDay(nowCal.getTimeInMillis(),timeMillis)){
          time.setTitle("今天");
          time.setTime(hourString+":"+minuteString);
          return time;
        }
      }
    }

    int year= calTarget.get(1);
    int month=calTarget.get(2)+1;
    int day=calTarget.get(5);


    // The title holds the date, with or without the year; the time is set to HH:mm on every path.
    if (nowCal.get(1)!=year){
      String timeStr = year +"年"+padTwoDigits(month)+"月"+padTwoDigits(day)+"日";
      time.setTitle(timeStr);
      time.setTime(hourString+":"+minuteString);
    }else{
      String timeStr=padTwoDigits(month)+"月"+padTwoDigits(day)+"日";
      time.setTitle(timeStr);
      time.setTime(hourString+":"+minuteString);
    }

    return time;

  }

  public static long getHoursOfDayDiff(Date date)
  {
    Date todayDate = new Date();

    // Elapsed seconds are reduced modulo one day before converting. For 50 hours elapsed, 180000 %
    // 86400 = 7200 s, which returns 2. Java's remainder keeps the sign, so a future date gives
    // zero or a negative value.
    long skipSeconds = (todayDate.getTime() - date.getTime()) / 1000L % 86400L;
    return skipSeconds / 3600L;
  }

  public static long getHoursAgo(int timeSecond)
  {
    Date date = new Date(1000L * timeSecond);
    Date todayDate = new Date();

    // Whole hours elapsed, truncated toward zero: 5400 s gives 1, and a future time gives zero or
    // a negative value.
    long skipSeconds = (todayDate.getTime() - date.getTime()) / 1000L;
    return skipSeconds / 3600L;
  }

  public static String formatDateMinute(long timeMillis)
  {
    Date date = new Date(timeMillis);
    return DATE_MINUTE_FORMAT.format(date);
  }

  public static String formatFileTime(long timeMillis)
  {
    Date date = new Date(timeMillis);
    return FILE_TIME_FORMAT.format(date);
  }

  public static String formatDate(long timeMillis)
  {
    Date date = new Date(timeMillis);
    return DATE_FORMAT.format(date);
  }

  public static String formatTime(long timeMillis)
  {
    Date date = new Date(timeMillis);
    return TIME_FORMAT.format(date);
  }

  static String padTwoDigits(int num)
  {
    String res;
    // Only values below 10 get a leading zero, so 7 becomes "07"; the Calendar fields passed in
    // are never negative.
    if (num < 10)
      res = "0" + String.valueOf(num);
    else
      res = String.valueOf(num);
    return res;
  }

  public static boolean isOverHours(long timeMillis1, long timeMillis2, int hours)
  {
    // hours * 3600000 is computed in long arithmetic.
    return (timeMillis1 - timeMillis2 > hours * 60L * 60 * 1000);
  }

  public static boolean isSameDay(long timeMillis1, long timeMillis2)
  {
    Calendar cal1 = Calendar.getInstance();
    cal1.setTimeInMillis(timeMillis1);

    Calendar cal2 = Calendar.getInstance();
    cal2.setTimeInMillis(timeMillis2);

    // Fields 1 and 6 are YEAR and DAY_OF_YEAR, read in the default time zone.
    return (cal1.get(1) == cal2.get(1)) && (cal1.get(6) == cal2.get(6));
  }

  public static boolean isSameYear(long timeMillis1, long timeMillis2) {
    Calendar cal1 = Calendar.getInstance();
    cal1.setTimeInMillis(timeMillis1);

    Calendar cal2 = Calendar.getInstance();
    cal2.setTimeInMillis(timeMillis2);

    return cal1.get(1) == cal2.get(1);
  }
  public static boolean isInCurrentYear(long timeMillis)
  {
    // Compares against the wall clock at the moment of the call.
    return isSameYear(timeMillis, System.currentTimeMillis());
  }

  public static String getYearString(long timeMillis)
  {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(timeMillis);
    return String.valueOf(cal.get(1));
  }
  /**
   * 时间范围，如 "昨天至今天"、"06月22日至24日"；同一天时只返回一个日期
   */
  public static final String formatTimeRange(long olderTimeMillis, long newerTimeMillis){
    long nowTimeMillis,todayTimeMillis;


    String firstText = "";
    String lastText="";
    // Ordering the two instants lets the rest of the method treat cal1 as the older day and cal2
    // as the newer one.
    if (newerTimeMillis<=olderTimeMillis){
      long tempTime = newerTimeMillis;
      newerTimeMillis=olderTimeMillis;
      olderTimeMillis=tempTime;
    }


    Calendar cal1 = Calendar.getInstance();
    cal1.setTimeInMillis(olderTimeMillis);

    Calendar cal2 = Calendar.getInstance();
    cal2.setTimeInMillis(newerTimeMillis);

    Calendar todayStart = Calendar.getInstance();
    nowTimeMillis = todayStart.getTimeInMillis();
    // Midnight of the current day, found the same way as in startOfDayMillis.
    todayTimeMillis = nowTimeMillis - todayStart.get(11) * 60 * 60 * 1000 - todayStart.get(12) * 60 * 1000 - todayStart.get(13) * 1000;


    String resultDate = "";

    // When both ends fall on the same calendar day, the result is a single label with no time.
    // Recent past days get today, yesterday or day before yesterday; other days get a date, which
    // includes the year only when it differs from the current year.
    if (cal1.get(1) == cal2.get(1) && cal1.get(6) ==cal2.get(6)){
      long diffFromNow = nowTimeMillis - newerTimeMillis;
      long diffFromTodayStart = todayTimeMillis - newerTimeMillis;

      if (diffFromNow >= 0){
        cal2.get(11);
        cal2.get(12);
        if (diffFromTodayStart<0){
          resultDate = "今天";
          return resultDate;
        }else if (diffFromTodayStart>=0 && diffFromTodayStart<MILLIS_PER_DAY){
          resultDate = "昨天";
          return resultDate;
        }else if (diffFromTodayStart>=MILLIS_PER_DAY && diffFromTodayStart<MILLIS_PER_TWO_DAYS){
          resultDate = "前天";
          return resultDate;
        }
      }

      int year= cal2.get(1);
      int month=cal2.get(2)+1;
      int day=cal2.get(5);
      if (todayStart.get(1)!=year){
        resultDate = year +"年"+padTwoDigits(month)+"月"+padTwoDigits(day)+"日";
      }else{
        resultDate=padTwoDigits(month)+"月"+padTwoDigits(day)+"日";
      }
      return resultDate;
    }else{
      // isPassDateString records that the older end was printed as a date, which forces the newer
      // end onto the all-dates path as well.
      boolean isPassDateString = false;
      long olderDiffFromNow = nowTimeMillis - olderTimeMillis;
      long olderDiffFromTodayStart = todayTimeMillis - olderTimeMillis;
      long newerDiffFromTodayStart = todayTimeMillis - newerTimeMillis;
      // The older end gets a relative word only when it is in the past and no more than two days
      // before today's midnight.
      if(olderDiffFromNow >= 0){
        cal1.get(11);
        cal1.get(12);
        if (olderDiffFromTodayStart<0){
          firstText = "今天";
        }else if (olderDiffFromTodayStart>=0 && olderDiffFromTodayStart<MILLIS_PER_DAY){
          firstText = "昨天";
        }else if (olderDiffFromTodayStart>=MILLIS_PER_DAY && olderDiffFromTodayStart<MILLIS_PER_TWO_DAYS){
          firstText = "前天";
        }else {
          int year= cal1.get(1);
          int month=cal1.get(2)+1;
          int day=cal1.get(5);

          if (todayStart.get(1)!=year){
            firstText = year +"年"+padTwoDigits(month)+"月"+padTwoDigits(day)+"日";
          }else{
            firstText=padTwoDigits(month)+"月"+padTwoDigits(day)+"日";
          }
          isPassDateString = true;
        }
      }else {
        int year= cal1.get(1);
        int month=cal1.get(2)+1;
        int day=cal1.get(5);

        if (todayStart.get(1)!=year){
          firstText = year +"年"+padTwoDigits(month)+"月"+padTwoDigits(day)+"日";
        }else{
          firstText=padTwoDigits(month)+"月"+padTwoDigits(day)+"日";
        }
        isPassDateString = true;
      }


      // The newer end gets relative words only when it is in the past and the older end already
      // has one. For example, at 10:00 an older end of yesterday 09:00 and a newer end of today
      // 08:00 give "昨天至今天".
      if (nowTimeMillis-newerTimeMillis>=0 && !isPassDateString){
        cal2.get(11);
        cal2.get(12);

        if (newerDiffFromTodayStart<0){
          lastText="今天";
        }else if (newerDiffFromTodayStart>=0 && newerDiffFromTodayStart<MILLIS_PER_DAY){
          lastText="昨天";
        }else if (olderDiffFromTodayStart>=MILLIS_PER_DAY && olderDiffFromTodayStart<MILLIS_PER_TWO_DAYS){
          lastText="前天";
        }else{
          int year= cal2.get(1);
          int month=cal2.get(2)+1;
          int day=cal2.get(5);
          if (todayStart.get(1)!=year){
            if (cal2.get(1)==cal1.get(1)){
              if (cal2.get(2)==cal1.get(2)){
          firstText = firstText.substring(0,firstText.length()-1);
                lastText=padTwoDigits(day)+"日";
              }else{
                lastText=padTwoDigits(month)+"月"+padTwoDigits(day)+"日";
              }
            }else{
              lastText=""+year+"年"+padTwoDigits(month)+"月"+padTwoDigits(day)+"日";
            }
          }else{

            if (cal2.get(2)==cal1.get(2)){
            firstText = firstText.substring(0,firstText.length()-1);
              lastText=padTwoDigits(day)+"日";
            }else{
              lastText=padTwoDigits(month)+"月"+padTwoDigits(day)+"日";
            }
          }
        }
      }else {
        // Both ends are printed as dates. When they share a month, the trailing 日 is cut from the
        // first text and the second shows only its day, so June 22 and June 24 of the current year
        // give "06月22至24日".
        int month1=cal1.get(2)+1;
        int day1=cal1.get(5);
        int year1= cal1.get(1);
        int nowYear=todayStart.get(1);
        if (nowYear!=year1){
          firstText = year1 +"年"+padTwoDigits(month1)+"月"+padTwoDigits(day1)+"日";
        }else{
          firstText=padTwoDigits(month1)+"月"+padTwoDigits(day1)+"日";
        }
        int month=cal2.get(2)+1;
        int day=cal2.get(5);
        int year= cal2.get(1);
        // When the newer end is outside the current year, its year is left out only if it matches
        // the older end's year, which the first text already shows.
        if (nowYear!=year){
          if (cal2.get(1)==cal1.get(1)){
            if (cal2.get(2)==cal1.get(2)){
              firstText = firstText.substring(0,firstText.length()-1);
              lastText=padTwoDigits(day)+"日";
            }else{
              lastText=padTwoDigits(month)+"月"+padTwoDigits(day)+"日";
            }
          }else{
            lastText=""+year+"年"+padTwoDigits(month)+"月"+padTwoDigits(day)+"日";
          }
        }else{
          if (cal2.get(2)==cal1.get(2)){
            firstText = firstText.substring(0,firstText.length()-1);
            lastText=padTwoDigits(day)+"日";
          }else{
            lastText=padTwoDigits(month)+"月"+padTwoDigits(day)+"日";
          }
        }
      }



    }

   // The two parts are joined with 至, meaning "to".
   return firstText+"至"+lastText;
  }

  /**
   * 年月日封装类
   */
  static public class DisplayTime
  {
    /**
     * Day label, either a relative word or a date string.
     */
    String title;
    /**
     * Clock text in HH:mm form, as filled in by getRelativeDisplayTime.
     */
    String time;


    public DisplayTime(String title, String time) {
      super();
      this.title = title;
      this.time = time;
    }

    public DisplayTime() {
      super();
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
    }

    /**
     * Each setter returns the value it stores.
     */
    public String setTitle(String title) {
      this.title = title;
      return title;
    }

    public String setTime(String time) {
      this.time = time;
      return time;
    }

    public String getTitle() {
      return title;
    }

    public String getTime2() {
      return time;
    }


  /**
   * Extra text that none of DateUtil's own methods set.
   */
  String content;

  public java.lang.String getContent()
  {
    return this.content;
  }

  public java.lang.String setContent(java.lang.String content)
  {
    this.content = content;
    return content;
  }
  }
}
