/*
 * Holds the play state of one video: its stream, owner video, key, lifecycle flags, a status code
 * starting at 0 and a play-info holder. getPlayInfoSnapshot pairs the key with a copy of the
 * holder under the object's lock.
 */
package unnamed;

import android.util.Pair;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.model.SegmentVideoInfo;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;
import com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfoHolder;

import mqq.app.MobileQQ;

public class PlayInfo
{
  public SegmentVideoInfo.StreamInfo streamInfo;
  public BaseVideo video;
  /**
   * Volatile, as is isReleased, so a read from another thread sees the latest write without taking
   * the lock.
   */
  public volatile String videoKey;
  public boolean isPrepared;
  public boolean isStarted;
  public boolean isPaused;
  public boolean isCompleted;
  public volatile boolean isReleased;
  public VideoPlayInfoHolder playInfoHolder;
  public int status;
  
  private PlayInfo()
  {
    // Class reference kept for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    this.playInfoHolder = new VideoPlayInfoHolder();
    this.status = 0;
  }
  
  public PlayInfo(PlayerErrorCallBack paramPlayerErrorCallBack)
  {
    this();
  }
  
  public synchronized Pair getPlayInfoSnapshot()
  {
    return new Pair<>(this.videoKey, VideoPlayInfoHolder.copyOf(this.playInfoHolder));
  }
  
  public String getVideoKey()
  {
    return this.videoKey;
  }
}
