/*
 * Shows one recorded video playback entry as a read-only detail screen. onCreate inflates the
 * layout and calls bindPlayData, which reads a LocalVideoPlayData parcel from the launching intent
 * and then runs the bind methods in a fixed order, each filling a group of TextViews. All bind
 * methods share the playData field and turn raw values into text through the format helpers.
 * Durations become h/m/s/ms strings, timestamps become clock times, and lists of pairs become
 * newline-separated lines. If the extra is missing, a toast is shown and no view is filled.
 */
package com.syteria.debug;

import android.os.Bundle;
import android.util.Pair;
import android.widget.TextView;
import android.widget.Toast;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.qzoneplayer.report.LocalVideoPlayData;
import com.tencent.mobileqq.qzoneplayer.report.VideoOperationCode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import mqq.app.MobileQQ;

public class VideoPlayDataDetailActivity
  extends BasePluginActivity
{
  /**
   * Intent key under which a caller must put the parcel; bindPlayData reads the same literal
   * string rather than this constant.
   */
  public static final String EXTRA_LOCAL_VIDEO_PLAY_DATA = "extra_local_video_play_data";
  private static final long hourMillis = 3600000L;
  private static final long minuteMillis = 60000L;
  private static final long secondMillis = 1000L;
  /**
   * Set once in bindPlayData and read by every bind and format method, none of which checks it for
   * null; that holds because bindPlayData returns before calling them when it is null.
   */
  private LocalVideoPlayData playData;
  
  public VideoPlayDataDetailActivity()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
    	MobileQQ.class.getName();
    }
  }
  
  private void bindBaseInfo()
  {
	  PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HV8pMq9GWD9WzfIUcDQQoAQB6DX5xbB6dbvnyJE8cjeNxnyLDm1+Q6akgXzAAo4aYG/1sXG6dIn5MxRscquykUN"); 
    ((TextView)findViewById(2131296879)).setText(String.valueOf(this.playData.uin));
    ((TextView)findViewById(2131296880)).setText(this.playData.qua);
    ((TextView)findViewById(2131296881)).setText(String.valueOf(this.playData.appId));
    ((TextView)findViewById(2131296882)).setText(this.playData.networkType);
  }
  
  private void bindCountInfo()
  {
	  PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HV8pMq9GWD9WzfIUcDQQoAQB6DX5xbB6dbvnyJE8cjeNxnyLDm1+Q6auvqTYR9/mILs20zIrBhbggUZTYd7Do0O"); 
    ((TextView)findViewById(2131296884)).setText(String.valueOf(this.playData.seekCount));
    ((TextView)findViewById(2131296885)).setText(String.valueOf(this.playData.bufferingCount));
  }
  
  private void bindDetailInfo()
  {
	  PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HV8pMq9GWD9WzfIUcDQQoAQB6DX5xbB6dbvnyJE8cjeNxnyLDm1+Q6akgXzAAo4aYGyZ7SoqhMXtS3NPnaJ6WqczFGxyq7KRQ0="); 
    ((TextView)findViewById(2131296899)).setText(this.playData.downloadServerIp);
    ((TextView)findViewById(2131296900)).setText(String.valueOf(this.playData.downloadRetCode));
    ((TextView)findViewById(2131296901)).setText(String.valueOf(this.playData.downloadSize));
  }
  
  private void bindExtras()
  {
	  PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HV8pMq9GWD9WzfIUcDQQoAQB6DX5xbB6dbvnyJE8cjeNxnyLDm1+Q6arj+ymq1sarRyhayFv5EM5aF/PYlJqTBL3OUAiDArVeSeK8D8/jFUvQ=="); 
    ((TextView)findViewById(2131296903)).setText(formatExtras());
  }
  
  private void bindKeyInfo()
  {
	  PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HV8pMq9GWD9WzfIUcDQQoAQB6DX5xbB6dbvnyJE8cjeNxnyLDm1+Q6akgXzAAo4aYE+ShxRctvVPzPCcTzb67utzFGxyq7KRQ0="); 
    ((TextView)findViewById(2131296905)).setText(formatDuration(this.playData.safeUrlTime));
    ((TextView)findViewById(2131296906)).setText(formatDuration(this.playData.urlRedirectTime));
    ((TextView)findViewById(2131296907)).setText(formatDuration(this.playData.vKeyUpdateTime));
  }
  
  private void bindMetricInfo()
  {
	  PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HV8pMq9GWD9WzfIUcDQQoAQB6DX5xbB6dbvnyJE8cjeNxnyLDm1+Q6akgXzAAo4aYFBg9oKUSfmLAl/l0HJPbfZO2gpuW1wSPU="); 
    ((TextView)findViewById(2131296909)).setText(formatDuration(this.playData.dnsResolveTimecost));
    ((TextView)findViewById(2131296910)).setText(formatDuration(this.playData.connectTimecost));
    ((TextView)findViewById(2131296911)).setText(formatDuration(this.playData.recvFirstTimecost));
    ((TextView)findViewById(2131296912)).setText(String.valueOf(this.playData.playRetCode));
    ((TextView)findViewById(2131296913)).setText(String.valueOf(this.playData.downloadDuration));
  }
  
  private void bindOperationInfo()
  {
	  PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HV8pMq9GWD9WzfIUcDQQoAQB6DX5xbB6dbvnyJE8cjeNxnyLDm1+Q6als463pfoM/qUM+EQDV7ypymM7VnpO8EAO2gpuW1wSPU="); 
    ((TextView)findViewById(2131296918)).setText(formatOperations());
  }
  
  private void bindPlayData()
  {
	  PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HV8pMq9GWD9WzfIUcDQQoAQB6DX5xbB6dbvnyJE8cjeNxnyLDm1+Q6ayvbJfe0n8QoDteIMo9U9Iw=="); 
    this.playData = ((LocalVideoPlayData)getIntent().getParcelableExtra("extra_local_video_play_data"));
    // A missing extra, or one under another key, yields null; the screen then keeps the layout's
    // default texts and the title set in onCreate.
    if (this.playData == null)
    {
      Toast.makeText(getApplicationContext(), "空数据", Toast.LENGTH_LONG).show();
      return;
    }
    // Reached only when playData is non-null, since each bind method dereferences it directly.
    bindBaseInfo();
    bindCountInfo();
    bindPlaybackInfo();
    bindTimingInfo();
    bindDetailInfo();
    bindExtras();
    bindKeyInfo();
    bindMetricInfo();
    bindRangeInfo();
    bindOperationInfo();
    // Replaces the title set in onCreate with the full date-time of the playback start, formatted
    // by formatDateTime.
    setTitle(formatDateTime(this.playData.playStartTimestamp));
  }
  
  private void bindPlaybackInfo()
  {
	  PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HV8pMq9GWD9WzfIUcDQQoAQB6DX5xbB6dbvnyJE8cjeNxnyLDm1+Q6akgXzAAo4aYGHrZYc5ktdWgUZTYd7Do0O"); 
    ((TextView)findViewById(2131296887)).setText(formatTimeOfDay(this.playData.playStartTimestamp));
    ((TextView)findViewById(2131296888)).setText(formatDuration(this.playData.playProcessDuration));
    TextView localTextView = (TextView)findViewById(2131296889);
    Object localObject;
    // The autoPlay flag picks one of two fixed labels for the play-mode view.
    if (this.playData.autoPlay) {
      localObject = "自动播放";
    } else {
      localObject = "手动播放";
    }
    localTextView.setText((CharSequence)localObject);
    ((TextView)findViewById(2131296890)).setText(String.valueOf(this.playData.playId));
    ((TextView)findViewById(2131296891)).setText(this.playData.videoUrl);
    ((TextView)findViewById(2131296892)).setText(formatDuration(this.playData.videoDuration));
  }
  
  private void bindRangeInfo()
  {
	  PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HV8pMq9GWD9WzfIUcDQQoAQB6DX5xbB6dbvnyJE8cjeNxnyLDm1+Q6amO9O3izjvZ/TlrqDSr77i/7B7gK1HYAtzFGxyq7KRQ0="); 
    ((TextView)findViewById(2131296915)).setText(formatTimeRanges(this.playData.playTimeRangeList));
    ((TextView)findViewById(2131296916)).setText(formatTimeRanges(this.playData.soloPlayTimeRangeList));
  }
  
  private void bindTimingInfo()
  {
	  PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HV8pMq9GWD9WzfIUcDQQoAQB6DX5xbB6dbvnyJE8cjeNxnyLDm1+Q6amO9O3izjvZ9iyQWoPI2G+ztoKbltcEj1"); 
    ((TextView)findViewById(2131296894)).setText(formatDuration(this.playData.firstBufferTime));
    ((TextView)findViewById(2131296895)).setText(formatDuration(this.playData.bufferingTime));
    ((TextView)findViewById(2131296896)).setText(formatDuration(this.playData.getPlayTimeRangeTotal()));
    TextView localTextView = (TextView)findViewById(2131296897);
    // getPlayPercent's value is printed as is with a percent sign appended, so a value of 42 shows
    // as 42%.
    StringBuilder localStringBuilder = new StringBuilder(String.valueOf(this.playData.getPlayPercent()));
    localStringBuilder.append("%");
    localTextView.setText(localStringBuilder.toString());
  }
  
  private String formatDateTime(long paramLong)
  {
	  PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HV8pMq9GWD9WzfIUcDQQoAQB6DX5xbB6dbvnyJE8cjeNxnyLDm1+Q6arC5+62eVrIuvEYCd3BtTt/slufvmtIUD"); 
    // Uses the device's default time zone and locale, and builds a new formatter on every call.
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(paramLong));
  }
  
  private String formatDuration(long paramLong)
  {
	  PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HV8pMq9GWD9WzfIUcDQQoAQB6DX5xbB6dbvnyJE8cjeNxnyLDm1+Q6aZsJajxCCVAWu2c247qvz3vslufvmtIUD"); 
    // Zero and negative inputs both render as "0". A positive value always has at least one
    // nonzero unit, so the result is never empty.
    if (paramLong <= 0L) {
      return String.valueOf(0);
    }
    // Splits the value into hours, minutes, seconds and milliseconds; for 3723004 that is 1 h with
    // remainder 123004, then 2 min, 3 s and 4 ms, giving 1h2m3s4ms.
    long l1 = paramLong / 3600000L;
    long l4 = paramLong % 3600000L;
    long l2 = l4 / 60000L;
    long l3 = l4 % 60000L / 1000L;
    l4 = paramLong % 1000L;
    StringBuilder localStringBuilder = new StringBuilder();
    // Zero units are skipped rather than padded, so 60000 gives 1m and 3600500 gives 1h500ms.
    // Hours are not capped, so 90000000 gives 25h.
    if (l1 > 0L)
    {
      localStringBuilder.append(l1);
      localStringBuilder.append('h');
    }
    if (l2 > 0L)
    {
      localStringBuilder.append(l2);
      localStringBuilder.append('m');
    }
    if (l3 > 0L)
    {
      localStringBuilder.append(l3);
      localStringBuilder.append('s');
    }
    if (l4 > 0L)
    {
      localStringBuilder.append(l4);
      localStringBuilder.append("ms");
    }
    return localStringBuilder.toString();
  }
  
  private String formatExtras()
  {
	  PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HV8pMq9GWD9WzfIUcDQQoAQB6DX5xbB6dbvnyJE8cjeNxnyLDm1+Q6aac6douqlWWepWaoQu0JlsCgvw9GLk+o5Jocl/eFV+gieK8D8/jFUvQ=="); 
    // Prints one line per pair as first:second. The second element is cast to String, so a pair
    // with a non-String second throws ClassCastException. A null or empty list gives an empty
    // string.
    Object localObject = this.playData.downloadResultList;
    if ((localObject != null) && (!((List)localObject).isEmpty()))
    {
      StringBuilder localStringBuilder = new StringBuilder();
      int i = 0;
      while (i < ((List)localObject).size())
      {
        Pair localPair = (Pair)((List)localObject).get(i);
        // A newline goes before every item except the first, so the result has no trailing
        // newline.
        if (i > 0) {
          localStringBuilder.append('\n');
        }
        localStringBuilder.append(localPair.first);
        localStringBuilder.append(':');
        localStringBuilder.append((String)localPair.second);
        i += 1;
      }
      return localStringBuilder.toString();
    }
    return "";
  }
  
  private String formatOperations()
  {
	  PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HV8pMq9GWD9WzfIUcDQQoAQB6DX5xbB6dbvnyJE8cjeNxnyLDm1+Q6aac6douqlWWct4UINZODgCGVkxzalo0NjZUQi8+qAdsIzv52aawbxVA=="); 
    // Each pair holds an Integer operation code first and a Long timestamp second. The output
    // reverses that order: time of day, ": ", then the code's description from VideoOperationCode.
    List localList = this.playData.operationTimestampList;
    if ((localList != null) && (!localList.isEmpty()))
    {
      StringBuilder localStringBuilder = new StringBuilder();
      int i = 0;
      while (i < localList.size())
      {
        Pair localPair = (Pair)localList.get(i);
        if (i > 0) {
          localStringBuilder.append('\n');
        }
        localStringBuilder.append(formatTimeOfDay(((Long)localPair.second).longValue()));
        localStringBuilder.append(": ");
        localStringBuilder.append(VideoOperationCode.getDescription(((Integer)localPair.first).intValue()));
        i += 1;
      }
      return localStringBuilder.toString();
    }
    return "";
  }
  
  private String formatTimeOfDay(long paramLong)
  {
	  PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HV8pMq9GWD9WzfIUcDQQoAQB6DX5xbB6dbvnyJE8cjeNxnyLDm1+Q6aZsJajxCCVAXgRzHIxj4sUQqLrhcPte54"); 
    // Only the time of day is shown, so entries from different days look alike.
    return new SimpleDateFormat("HH:mm:ss.SSS").format(new Date(paramLong));
  }
  
  private String formatTimeRanges(List paramList)
  {
	  PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HV8pMq9GWD9WzfIUcDQQoAQB6DX5xbB6dbvnyJE8cjeNxnyLDm1+Q6aac6douqlWWetASXADsxafvb8QjsRsteE4j3vMZMD8Dc/qd+RPDTaMw=="); 
    // Serves both the overall and the solo range lists; a null or empty list yields an empty
    // string.
    if ((paramList == null) || (paramList.isEmpty())) {
      return "";
    }
    StringBuilder localStringBuilder = new StringBuilder();
    int i = 0;
    while (i < paramList.size())
    {
      Pair localPair = (Pair)paramList.get(i);
      if (i > 0) {
        localStringBuilder.append('\n');
      }
      localStringBuilder.append('[');
      // Both Long bounds go through formatDuration, so the pair (0, 65000) prints as [0, 1m5s].
      localStringBuilder.append(formatDuration(((Long)localPair.first).longValue()));
      localStringBuilder.append(", ");
      localStringBuilder.append(formatDuration(((Long)localPair.second).longValue()));
      localStringBuilder.append(']');
      i += 1;
    }
    return localStringBuilder.toString();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
	  PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HV8pMq9GWD9WzfIUcDQQoAQB6DX5xbB6dbvnyJE8cjeNxnyLDm1+Q6anj1LHH95imjuwBJNpoT1opeh6KyAmFYg"); 
    super.onCreate(savedInstanceState);
    setTitle("视频播放流水详情");
    // The layout must be set before bindPlayData, because every bind method looks up its views
    // with findViewById.
    setContentView(2130904768);
    bindPlayData();
    getWindow().setBackgroundDrawableResource(android.R.color.background_dark);
  }
}
