/*
 * Carries the arguments of one video report message. Each constructor fills only the fields its
 * call needs and leaves the rest at zero, false or null. VideoReportHandler reads fields according
 * to message.what, so the constructor used must set the fields that kind reads.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Map;

import mqq.app.MobileQQ;

public class VideoReportData
{
  public boolean cached;
  public int code;
  public int count;
  public long duration;
  public boolean enabled;
  public int extra;
  public boolean flag;
  public Map params;
  public Object payload;
  public long time;
  public long timestamp;
  public String title;
  public long total;
  public String url;
  public String vid;
  
  /**
   * Sets only code and extra. vid stays null, and what 16 reads vid together with these two.
   */
  public VideoReportData(int code, int extra)
  {
    this.code = code;
    this.extra = extra;
  }
  
  /**
   * This overload differs from the (int, int) one only in its second parameter type, so passing a
   * boolean selects it.
   */
  public VideoReportData(int code, boolean flag)
  {
    this.code = code;
    this.flag = flag;
  }
  
  /**
   * This is the only constructor that runs the class-load guard. Its three longs are exactly what
   * what 26 reads.
   */
  public VideoReportData(long time, long duration, long timestamp)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    this.time = time;
    this.duration = duration;
    this.timestamp = timestamp;
  }
  
  public VideoReportData(Object payload)
  {
    this.payload = payload;
  }
  
  public VideoReportData(String vid)
  {
    this.vid = vid;
  }
  
  public VideoReportData(String vid, long time, long duration, int code, boolean flag)
  {
    this.vid = vid;
    this.time = time;
    this.duration = duration;
    this.code = code;
    this.flag = flag;
  }
  
  /**
   * Sets every field the download case (what 19) reads. flag is set as well, but that case ignores
   * it.
   */
  public VideoReportData(String vid, long time, long duration, long timestamp, long total, boolean flag)
  {
    this.vid = vid;
    this.time = time;
    this.duration = duration;
    this.timestamp = timestamp;
    this.total = total;
    this.flag = flag;
  }
  
  public VideoReportData(String vid, long time, String url)
  {
    this.vid = vid;
    this.time = time;
    this.url = url;
  }
  
  public VideoReportData(String vid, String url)
  {
    this.vid = vid;
    this.url = url;
  }
  
  public VideoReportData(String vid, String url, long time, long duration, int code, boolean flag)
  {
    this.vid = vid;
    this.url = url;
    this.time = time;
    this.duration = duration;
    this.code = code;
    this.flag = flag;
  }
  
  /**
   * The only constructor that sets title, enabled and cached, all of which the play-start case
   * (what 2) reads.
   */
  public VideoReportData(String vid, String url, String title, long time, long duration, int code, boolean flag, boolean enabled, boolean cached)
  {
    this.vid = vid;
    this.url = url;
    this.title = title;
    this.time = time;
    this.duration = duration;
    this.code = code;
    this.flag = flag;
    this.enabled = enabled;
    this.cached = cached;
  }
  
  public VideoReportData(String vid, String url, Object payload)
  {
    this.vid = vid;
    this.url = url;
    this.payload = payload;
  }
  
  /**
   * Matches the retry case (what 23), which reads vid, code, time and count.
   */
  public VideoReportData(String vid, int code, long time, int count)
  {
    this.vid = vid;
    this.code = code;
    this.time = time;
    this.count = count;
  }
  
  public VideoReportData(Map params)
  {
    this.params = params;
  }
}
