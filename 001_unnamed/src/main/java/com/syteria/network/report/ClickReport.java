/*
 * Collects click and trace reports, turns the many report forms into QZoneClickReport.ReportInfo
 * objects and sends them in batches. Most entry points go through reportStrings, which maps a
 * value list onto three positional slots plus a list of extras; postReport then hands the report
 * to the background handler thread. enqueueReport sets aside reports made while no uin is logged
 * in, drops omitted ones and, unless forced, unsampled ones, and adds the rest to the shared
 * pendingReports list. flushPending copies and empties that list under its lock and sends the copy
 * through ReportRunnable once the configured count or interval is reached, or when a caller forces
 * it. Sampling picks users per day by comparing the day number and the uin modulo a configured
 * divisor.
 */
package com.syteria.network.report;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.util.QZLog;

import common.config.service.QzoneConfig;

import cooperation.qzone.QZoneClickReport;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.TimeZone;

import unnamed.EnqueueReportRunnable;
import unnamed.MainThreadKeyRunnable;

public class ClickReport
{
  static final String TAG = ClickReport.class.getSimpleName();
  private static final boolean enabled = true;
  /**
   * Uptime in ms of the last flush. enqueueReport measures the batch interval from it, and
   * flushPending resets it.
   */
  private static long lastFlushTime = SystemClock.uptimeMillis();
  /**
   * Reports waiting to be sent. The list is also the lock that guards its adds, its copy and its
   * clear.
   */
  private static ArrayList pendingReports = new ArrayList();
  private static String traceTag = "";
  private static String traceExtra = "";
  /**
   * Result of the latest daily sampling draw. The day window is held in sampleStart and sampleEnd
   * as epoch ms, and both are 0 when unset.
   */
  private static boolean sampled = false;
  private static long sampleEnd = 0L;
  private static long sampleStart = 0L;
  /**
   * Collects reports made while the logged-in uin is 0.
   */
  private static ArrayList offlineReports = new ArrayList();
  private static HashSet reportKeys;
  private static ClickReport instance = new ClickReport();

  /**
   * Unlike postReport, this enqueues on the caller's thread while holding the class lock.
   */
  public static void report(QZoneClickReport.ReportInfo paramReportInfo, boolean paramBoolean)
  {
    enqueueReport(paramReportInfo, paramBoolean);
  }

  private void initialize()
  {
  }

  private static int daysSinceEpoch()
  {
    // Counts whole days since midnight on 1 Jan 1970 in GMT+8, which is 8 hours before the Unix
    // epoch, so the day number rolls over at GMT+8 midnight.
    return (int)((System.currentTimeMillis() - dateTimeMillis(1970, 0, 1, 0, 0, 0)) / 1000L / 60L / 60L / 24L);
  }

  // A user is sampled for the day when the day number and the uin leave the same remainder
  private static void updateSampling()
  {
    int i = QzoneConfig.getInstance().getConfig("ReportSetting", "TraceReportSamples", 100);
    long l1 = daysSinceEpoch();
    long l2 = LoginData.getInstance().getUin();
    // With no logged-in uin nothing is drawn and the window stays 0, so sampled keeps the false
    // value set by resetSampling.
    if (l2 != 0L)
    {
      // A divisor of 0 turns sampling off and also avoids a modulo by zero.
      if (i == 0)
      {
        sampled = false;
      }
      else
      {
        // Example: divisor 100, day 19700 and uin 12345 give remainders 0 and 45, so the user is
        // not sampled. On day 19745 the remainders match and they are.
        int j = (int)(l1 % i);
        sampled = j == l2 % i;
        QZLog.info(TAG, "抽中的尾数： " + j);
      }
      // The window runs from today's GMT+8 midnight to the next one. Hour 24 rolls over to the
      // next day because Calendar is lenient.
      sampleStart = timeOfDayMillis(0, 0, 0);
      sampleEnd = timeOfDayMillis(24, 0, 0);
    }
  }

  private static long timeOfDayMillis(int paramInt1, int paramInt2, int paramInt3)
  {
    // Zero date arguments leave the date untouched, so the time falls on today's date in GMT+8.
    return dateTimeMillis(0, 0, 0, paramInt1, paramInt2, paramInt3);
  }

  private static long dateTimeMillis(int year, int month, int day, int hour, int minute, int second)
  {
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
    // Sets the date only when year, month or day is non-zero, else keeps today's GMT+8 date.
    // Fields 1, 2 and 5 are Calendar's year, 0-based month and day of month.
    if ((year != 0) || (month != 0) || (day != 0))
    {
      calendar.set(1, year);
      calendar.set(2, month);
      calendar.set(5, day);
    }
    // Fields 11 to 14 are hour of day, minute, second and millisecond. Zeroing the milliseconds
    // lands the result on a whole second.
    calendar.set(11, hour);
    calendar.set(12, minute);
    calendar.set(13, second);
    calendar.set(14, 0);
    return calendar.getTimeInMillis();
  }

  private static void resetSampling()
  {
    sampled = false;
    sampleStart = 0L;
    sampleEnd = 0L;
  }

  private static boolean isInSampleWindow(long paramLong)
  {
    // Both bounds must be set, and the end is exclusive.
    return (sampleStart != 0L) && (sampleEnd != 0L) && (paramLong >= sampleStart) && (paramLong < sampleEnd);
  }

  private static boolean shouldSample()
  {
    // The reset runs first, so the window check always fails and updateSampling redraws on every
    // call, using the current day and uin.
    resetSampling();
    long l = System.currentTimeMillis();
    if (!isInSampleWindow(l))
    {
      updateSampling();
    }
    return sampled;
  }

  public static void flushPending()
  {
    if (!pendingReports.isEmpty())
    {
      ArrayList localArrayList;
      // The copy, clear and time reset run under the list lock as one step, so an add from another
      // thread lands either in this copy or in the next batch.
      synchronized (pendingReports)
      {
        localArrayList = new ArrayList(pendingReports);
        pendingReports.clear();
        lastFlushTime = SystemClock.uptimeMillis();
      }
      // Sends the copy on the calling thread, outside the lock, so new reports can be added while
      // it runs.
      new ClickReport.ReportRunnable(localArrayList).run();
    }
  }

  public static void reportInBackground(QZoneClickReport.ReportInfo reportInfo)
  {
    if (reportInfo != null)
    {
      ArrayList localArrayList = new ArrayList(1);
      localArrayList.add(reportInfo);
      // Sends this one report on the background thread, with no batching or sampling.
      QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new ClickReport.ReportRunnable(localArrayList));
    }
  }

  public static void reportAuto(QZoneClickReport.ReportInfo reportInfo)
  {
    postReport(reportInfo, false);
  }

  public static void postReport(QZoneClickReport.ReportInfo reportInfo, boolean forceFlush)
  {
    // Each report routed through here reaches the background handler thread together with its
    // forceFlush flag.
    QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new EnqueueReportRunnable(reportInfo, forceFlush));
  }

  private static synchronized void enqueueReport(QZoneClickReport.ReportInfo reportInfo, boolean forceFlush)
  {
    // Reports are collected and flushed in batches once the configured count or interval is reached
    if (LoginData.getInstance().getUin() == 0L)
    {
      // Without a logged-in uin the report is set aside and none of the checks below run.
      offlineReports.add(reportInfo);
      return;
    }

    if (reportInfo.omit)
      return;

    // A forced report skips sampling. Otherwise only sampled users get past this point.
    if (!forceFlush && !shouldSample())
    	return;

    // Elapsed time is taken before the add and measured from the last flush.
    long l = SystemClock.uptimeMillis() - lastFlushTime;
    // The interval is configured in seconds, so the default 600 becomes 600000 ms.
    int reportInterval = QzoneConfig.getInstance().getConfig("ReportSetting", "TraceReportInterval", 600) * 1000;
    int traceSampleCount = QzoneConfig.getInstance().getConfig("ReportSetting", "TraceReportCount", 20);
    synchronized (pendingReports)
    {
      pendingReports.add(reportInfo);
    }

    // A forced report flushes the whole batch, including earlier waiting reports.
    if (forceFlush)
    {
      flushPending();
      return;
    }

    // With the default count of 20, the 20th waiting report triggers a flush. A report arriving
    // 600 s or more after the last flush also triggers one, whatever the count.
    if ((pendingReports.size() >= traceSampleCount) || ((l >= reportInterval) && (pendingReports.size() > 0)))
    {
      flushPending();
    }
  }

  public static void reportWithCodes(int code1, String key, int... codes)
  {
    // The int code becomes code1, code2 is empty and key takes the third code slot.
    reportWithInts(String.valueOf(code1), "", key, codes);
  }

  public static void reportWithInts(String code1, String code2, String key, int... codes)
  {
    reportIntValues(LoginData.getInstance().getUin(), code1, code2, key, false, codes);
  }

  public static void reportForUin(String code1, String code2, String key, long uin, boolean flush, int... codes)
  {
    reportIntValues(uin, code1, code2, key, flush, codes);
  }
  
  public static void reportWithFlag(String code1, String code2, String key, boolean flag, String... values)
  {
    reportStrings(LoginData.getInstance().getUin(), code1, code2, key, flag, values);
  }

  public static void reportIntValues(long uin, String code1, String code2, String key, boolean flush, int... values)
  {
    String[] strings = new String[values.length];
    // Converts each int to its decimal string, e.g. {7, 42} to {"7", "42"}, then reports them as
    // strings.
    for (int i = 0; ; i++)
    {
      if (i >= values.length)
      {
        reportStrings(uin, code1, code2, key, flush, strings);
        return;
      }

      strings[i] = String.valueOf(values[i]);
    }
  }

  public static void reportTriple(String value1, String value2, String value3)
  {
    reportStrings(LoginData.getInstance().getUin(), "", "", "", false, new String[] { value1, value2, value3 });
  }

  public static void reportTripleFlag(String value1, String value2, String value3, boolean flush)
  {
    reportStrings(LoginData.getInstance().getUin(), "", "", "", flush, new String[] { value1, value2, value3 });
  }

  public static void reportStrings(long uin, String code1, String code2, String code3, boolean forceFlush, String... values)
  {
    // Holds three value slots plus a list for values past the third. reportCode stays "0" unless
    // the no-value branch replaces it with code1.
    String valueAtIdx0 = "";
    String valueAtIdx1 = "";
    ArrayList remainingValues = null;
    String valueAtIdx2 = "";
    String reportCode = "0";
    if ((values.length == 1) && (values[0] != null) && (values[0].length() > 0))
    {
      // A single value is split into its first three, fourth and fifth characters
      String value = "" + values[0];
      // Example: "12345" gives "123", "4" and "5", and "1234" gives "123" and "4". A value of one
      // or two characters leaves all slots empty.
      if (value.length() >= 5)
        valueAtIdx2 = value.substring(4, 5);
      if (value.length() >= 4)
        valueAtIdx1 = value.substring(3, 4);
      if (value.length() >= 3)
        valueAtIdx0 = value.substring(0, 3);
    }
    else if (((values.length == 1) && (values[0] != null) && (values[0].length() == 0)) || (values.length == 0))
    {
      valueAtIdx2 = "";
      valueAtIdx1 = "";
      valueAtIdx0 = "";
      reportCode = code1;
    }
    else if (values.length > 0)
    {
      remainingValues = new ArrayList();
      valueAtIdx0 = "";
      for (int i = 0; i < values.length; i++)
      {
        if (i == 0)
          valueAtIdx0 = values[i];
        else if (i == 1)
          valueAtIdx1 = values[i];
        else if (i == 2)
          valueAtIdx2 = values[i];
        else
          remainingValues.add(values[i]);
      }
    }
    QZoneClickReport.ReportInfo reportInfo;

    // The full form is built unless the no-value branch ran with a code1 other than "0". In that
    // case only that code is reported.
    if ("0".equals(reportCode)){
      reportInfo = new QZoneClickReport.ReportInfo(uin, code1, code2, code3, 
    		  valueAtIdx0, valueAtIdx1, valueAtIdx2, 
    		  remainingValues);
    }
    else
      reportInfo = new QZoneClickReport.ReportInfo(reportCode);
    postReport(reportInfo, forceFlush);
  }

  // ---- the forms callers report in: each comes down to one of the reports above

  /** A click of the action codes (action, sub-action, reserves). */
  public static void report(String action, String subAction, String reserves)
  {
    report(action, subAction, reserves, false);
  }

  /** A click of the action codes; flush sends the batch at once. */
  public static void report(String action, String subAction, String reserves, boolean flush)
  {
    postReport(new QZoneClickReport.ReportInfo(LoginData.getInstance().getUin(), action, subAction, reserves, "", "", "", null), flush);
  }

  /** A click of the action codes with further values. */
  public static void report(String action, String subAction, String reserves, boolean flush, String... values)
  {
    reportStrings(LoginData.getInstance().getUin(), action, subAction, reserves, flush, values);
  }

  /** A click of the action codes with one further value. */
  public static void report(String action, String subAction, String reserves, String value, boolean flush)
  {
    // A null value becomes "", which reportStrings treats as no value, so the report is keyed by
    // action.
    reportStrings(LoginData.getInstance().getUin(), action, subAction, reserves, flush, new String[] { value == null ? "" : value });
  }

  /** A click of the action codes with numeric values. */
  public static void report(String action, String subAction, String reserves, int... values)
  {
    reportWithInts(action, subAction, reserves, values);
  }

  /** A click of the action codes with numeric values, for another uin. */
  public static void report(String action, String subAction, String reserves, long uin, boolean flush, int... values)
  {
    reportForUin(action, subAction, reserves, uin, flush, values);
  }

  /** A click of numeric codes, the sub-action as text. */
  public static void report(int action, String key, int... values)
  {
    reportWithCodes(action, key, values);
  }

  /** A click of numeric action codes. */
  public static void report(int action, int subAction, String reserves, boolean flush)
  {
    report(String.valueOf(action), String.valueOf(subAction), reserves, flush);
  }

  /** A click of numeric action codes with further values. */
  public static void report(int action, int subAction, String reserves, boolean flush, String... values)
  {
    reportStrings(LoginData.getInstance().getUin(), String.valueOf(action), String.valueOf(subAction), reserves, flush, values);
  }

  /** A click for another uin, with further values. */
  public static void report(long uin, String action, String subAction, String reserves, boolean flush, String... values)
  {
    reportStrings(uin, action, subAction, reserves, flush, values);
  }

  /** A click of the action codes that carries the url it concerns (e.g. an ad's action url). */
  public static void reportUrl(String action, String subAction, String url, boolean flush)
  {
    // The url is stored on the report itself, and the value slots stay empty.
    QZoneClickReport.ReportInfo reportInfo = new QZoneClickReport.ReportInfo(LoginData.getInstance().getUin(), action, subAction, "", "", "", "", null);
    reportInfo.url = url;
    postReport(reportInfo, flush);
  }

  /** A report made by the caller. */
  public static void report(QZoneClickReport.ReportInfo reportInfo)
  {
    // A null report is ignored.
    if (reportInfo != null)
      postReport(reportInfo, false);
  }

  /** Key/value data under a numeric key. */
  public static void report(int reportKey, Map reportData)
  {
    reportMap(reportKey, reportData);
  }

  public static void reportClick(String action, String subAction, String reserves)
  {
    report(action, subAction, reserves);
  }

  public static void reportSimpleClick(String action, String subAction, String reserves)
  {
    report(action, subAction, reserves);
  }

  public static void reportClick(String action, String subAction, String reserves, boolean flush)
  {
    report(action, subAction, reserves, flush);
  }

  public static void reportClickById(String action, String subAction, String reserves, boolean flush)
  {
    report(action, subAction, reserves, flush);
  }

  public static void reportClick(int action, String key, int... values)
  {
    reportWithCodes(action, key, values);
  }

  public static void reportAction(int action, String key, int... values)
  {
    reportWithCodes(action, key, values);
  }

  public static void reportCodes(int action, String key, int... values)
  {
    reportWithCodes(action, key, values);
  }

  public static void reportWithRefer(int action, String key, int... values)
  {
    reportWithCodes(action, key, values);
  }

  public static void reportWithPath(String action, String subAction, String reserves, int... values)
  {
    reportWithInts(action, subAction, reserves, values);
  }

  public static void reportClick(int action, int subAction, String reserves, boolean flush, String... values)
  {
    report(action, subAction, reserves, flush, values);
  }

  public static void reportWithExtras(int action, int subAction, String reserves, boolean flush, String... values)
  {
    report(action, subAction, reserves, flush, values);
  }

  public static void reportWithExtras(String action, String subAction, String reserves, boolean flush, String... values)
  {
    report(action, subAction, reserves, flush, values);
  }

  public static void reportEvent(String action, String subAction, String reserves, boolean flush, String... values)
  {
    report(action, subAction, reserves, flush, values);
  }

  public static void reportClickWithReserves(String action, String subAction, String reserves, boolean flush, String... values)
  {
    report(action, subAction, reserves, flush, values);
  }

  public static void reportClickWithExtras(String action, String subAction, String reserves, boolean flush, String... values)
  {
    report(action, subAction, reserves, flush, values);
  }

  public static void reportDetail(long uin, String action, String subAction, String reserves, boolean flush, String... values)
  {
    reportStrings(uin, action, subAction, reserves, flush, values);
  }

  public static void reportAction(String action, String subAction, String reserves, String value, boolean flush)
  {
    report(action, subAction, reserves, value, flush);
  }

  public static void reportClickWithDesc(String action, String subAction, String reserves, String desc, boolean flush)
  {
    report(action, subAction, reserves, desc, flush);
  }

  /** A click with one text value and numeric values after it. */
  public static void reportAction(String action, String subAction, String reserves, String value, boolean flush, int... values)
  {
    // The text value takes the first slot and the ints follow, e.g. "a" with {1, 2} gives {"a",
    // "1", "2"}. Three or more ints spill into the extras list.
    String[] strings = new String[values.length + 1];
    strings[0] = value == null ? "" : value;
    for (int i = 0; i < values.length; i++)
      strings[i + 1] = String.valueOf(values[i]);
    reportStrings(LoginData.getInstance().getUin(), action, subAction, reserves, flush, strings);
  }

  public static void reportWithExtras(int reportKey, Map reportData, boolean flush)
  {
    // Null or empty maps are dropped. The key goes in as its decimal string.
    if ((reportData != null) && (!reportData.isEmpty()))
      postReport(new QZoneClickReport.ReportInfo(LoginData.getInstance().getUin(), String.valueOf(reportKey), reportData), flush);
  }

  public static void reportClick(QZoneClickReport.ReportInfo reportInfo, boolean flush)
  {
    // Calls report(ReportInfo, boolean), which enqueues on the caller's thread instead of posting
    // to the background thread.
    report(reportInfo, flush);
  }

  public static void reportWithInfo(QZoneClickReport.ReportInfo reportInfo, boolean flush)
  {
    report(reportInfo, flush);
  }

  public static void reportClickInfo(QZoneClickReport.ReportInfo reportInfo)
  {
    report(reportInfo);
  }

  /** Sends the reports waiting in the batch. */
  public static void reportExtra(String action, String subAction, String reserves, boolean flush)
  {
    report(action, subAction, reserves, flush);
  }

  public static void reportApp(String appId, String appName, String key, int... values)
  {
    report(appId, appName, key, values);
  }

  public static void reportClicks()
  {
    flushPending();
  }

  public static void flush()
  {
    flushPending();
  }

  public static void reportMap(int reportKey, Map reportData)
  {
    // Null or empty maps are dropped. Others are posted without a forced flush.
    if ((reportData != null) && (!reportData.isEmpty()))
    {
      String reportKeyString = String.valueOf(reportKey);
      reportAuto(new QZoneClickReport.ReportInfo(LoginData.getInstance().getUin(), reportKeyString, reportData));
    }
  }

  public static void postOnMainThread(String key)
  {
    // The key is handled on the main looper, whatever thread calls this.
    new Handler(Looper.getMainLooper()).post(new MainThreadKeyRunnable(key));
  }

  private ClickReport()
  {
    initialize();
  }

  /** Gives the report keys (the action codes) that click reports may be sent for. */
  public interface ClickReportData
  {
    java.util.HashSet<String> getReportKeys();
  }

  /** Sends a batch of reports to the host's click report, for the logged-in account. */
  public static class ReportRunnable implements Runnable
  {
    private final ArrayList reports;

    public ReportRunnable(ArrayList reports)
    {
      this.reports = reports;
    }

    @Override
    public void run()
    {
      // A null batch sends nothing, and elements that are not ReportInfo are skipped.
      if (reports == null)
        return;
      // The account is the uin logged in when the batch runs, not the uin stored on each report.
      String account = String.valueOf(LoginData.getInstance().getUin());
      for (Object o : reports)
      {
        if (o instanceof QZoneClickReport.ReportInfo)
          QZoneClickReport.startReportImediately(account, (QZoneClickReport.ReportInfo) o);
      }
    }
  }
}
