/*
 * Tracks download progress for a player host: buffered seconds, bytes, videos and thresholds.
 * Nothing is set up until reset is called, so bufferedVideos stays null and the counters stay 0
 * before the first reset.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;
import com.tencent.mobileqq.qzoneplayer.video.FeedVideoEnv;

import java.util.ArrayList;

import mqq.app.MobileQQ;

class VideoDownloadState
{
  int bufferedSecs;
  ArrayList bufferedVideos;
  boolean isDefaultValue;
  int bufferedBytes;
  int lastQbpsIndex;
  int secThreshold;
  int bytesThreshold;
  final VideoPlayerHost host;
  
  public VideoDownloadState(VideoPlayerHost host)
  {
    this.host = host;
    // Class reference kept for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void reset()
  {
    this.bufferedSecs = 0;
    this.bufferedBytes = 0;
    this.lastQbpsIndex = -1;
    // The list is made on the first reset and cleared on later ones, so one instance is reused
    // across resets.
    if (this.bufferedVideos == null) {
      this.bufferedVideos = new ArrayList<>();
    } else {
      this.bufferedVideos.clear();
    }
    this.isDefaultValue = true;
    // Both thresholds come from the MiniVideo config group and fall back to 12 when unset.
    this.secThreshold = FeedVideoEnv.externalFunc.getConfigInt("MiniVideo", "VideoviewDownloadSecThreshold", 12);
    this.bytesThreshold = FeedVideoEnv.externalFunc.getConfigInt("MiniVideo", "VideoviewDownloadBytesThreshold", 12);
    PlayerUtils.log(4, "ManagerHandler", "updateVideoviewDownloadSecThreshold=" + this.secThreshold + ",upadteVideoViewDownloadBytesThreshold=" + this.bytesThreshold);
  }
}
