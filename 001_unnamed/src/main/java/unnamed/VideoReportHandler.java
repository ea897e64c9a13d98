/*
 * Dispatches video report messages to the reporter on the looper given at construction.
 * message.what picks the reporter call and message.obj, cast to VideoReportData, supplies its
 * arguments. Every reporter call made here therefore runs on that looper's thread, one message at
 * a time in queue order.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.report.VideoReporter;

import mqq.app.MobileQQ;

public class VideoReportHandler
  extends Handler
{
  final VideoReporter reporter;

  public VideoReportHandler(VideoReporter reporter, Looper looper)
  {
    super(looper);
    this.reporter = reporter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void handleMessage(Message message)
  {
    // The cast happens before the switch, so an obj of any other type throws ClassCastException
    // whatever the what value. A null obj fails only once a case reads a field, and what 25 reads
    // none.
    VideoReportData data = (VideoReportData)message.obj;
    
    switch (message.what)
    {
    case 1: 
      VideoReporter.recordStartTime(this.reporter, data.time);
      break;
    case 2: 
      // title, enabled and cached are set only by the nine-argument VideoReportData constructor;
      // the other constructors leave them null and false.
      VideoReporter.startPlayReport(this.reporter, data.vid, data.url, data.time, data.duration, data.flag, data.title, data.code, data.enabled, data.cached);
      break;
    case 3: 
      VideoReporter.finishPlayReport(this.reporter, data.vid);
      break;
    case 4: 
      VideoReporter.reportPayload(this.reporter, data.payload);
      break;
    case 5: 
      VideoReporter.reportBuffering(this.reporter, data.vid, data.time, data.duration);
      break;
    case 6: 
      VideoReporter.reportSeek(this.reporter, data.vid, data.time, data.duration);
      break;
    case 7: 
      VideoReporter.reportParams(this.reporter, data.params);
      break;
    case 8: 
      VideoReporter.recordPrepareTime(this.reporter, data.vid, data.time);
      break;
    case 9: 
      VideoReporter.recordFirstFrameTime(this.reporter, data.vid, data.time);
      break;
    case 10: 
      VideoReporter.reportUrlTiming(this.reporter, data.vid, data.url, data.time, data.duration);
      break;
    case 11: 
      VideoReporter.recordPlayTime(this.reporter, data.vid, data.time, data.flag);
      break;
    case 12: 
      VideoReporter.recordPauseTime(this.reporter, data.vid, data.time);
      break;
    case 13: 
      VideoReporter.reportPlayState(this.reporter, data.vid, data.flag);
      break;
    case 14: 
      VideoReporter.reportCacheState(this.reporter, data.vid, data.flag);
      break;
    case 15: 
      VideoReporter.recordResumeTime(this.reporter, data.vid, data.time);
      break;
    case 16: 
      VideoReporter.reportError(this.reporter, data.vid, data.code, data.extra);
      break;
    case 17: 
      VideoReporter.reportStop(this.reporter, data.vid);
      break;
    case 18: 
      VideoReporter.reportUrl(this.reporter, data.vid, data.url);
      break;
    case 19: 
      // The only case that calls an instance method on the reporter instead of a static helper
      // that takes it as an argument.
      this.reporter.reportDownload(data.vid, data.time, data.duration, data.timestamp, data.total);
      break;
    case 20: 
      VideoReporter.reportTimedUrl(this.reporter, data.vid, data.time, data.url);
      break;
    case 21: 
      VideoReporter.reportComplete(this.reporter, data.vid);
      break;
    case 22: 
      // duration is narrowed to int, so values beyond Integer.MAX_VALUE wrap; for example 2^31
      // becomes -2147483648.
      VideoReporter.reportProgress(this.reporter, data.vid, data.time, (int)data.duration);
      break;
    case 23: 
      VideoReporter.reportRetry(this.reporter, data.vid, data.code, data.time, data.count);
      break;
    case 24: 
      VideoReporter.reportRelease(this.reporter, data.vid);
      break;
    case 25: 
      VideoReporter.flushReports(this.reporter);
      break;
    case 26: 
      // These three values match those set by the three-long constructor.
      VideoReporter.reportTimes(this.reporter, data.time, data.duration, data.timestamp);
      break;
    case 27: 
      VideoReporter.recordEndTime(this.reporter, data.vid, data.time);
      break;
    case 28: 
      VideoReporter.reportExtra(this.reporter, data.vid, data.url, data.payload);
    default:
      // Any what value not listed above goes to the base Handler.
      super.handleMessage(message);
      break;
    }
  }
}
