/*
 * Reacts to network changes during video playback. When a connection comes up on mobile data while
 * the video plays, playback pauses and a data-usage dialog asks whether to keep playing.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.VideoPlayerActivity;
import com.tencent.mobileqq.utils.DialogUtil;

import cooperation.qzone.util.NetworkState;

import mqq.app.MobileQQ;

public class VideoNetworkStateListener
  implements NetworkState.NetworkStateListener
{
  final VideoPlayerActivity activity;
  
  public VideoNetworkStateListener(VideoPlayerActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void onNetworkStateChanged(boolean paramBoolean)
  {
    if ((paramBoolean) && (NetworkState.isMobileNetwork()) && (VideoPlayerActivity.getVideoView(this.activity) != null) && (VideoPlayerActivity.getVideoView(this.activity).isPlaying()))
    {
      VideoPlayerActivity.getVideoView(this.activity).pause();
      // The in-front flag stops a second dialog while it is set, and it is set before showing. The
      // dialog says WiFi was left, and its "pause" and "play" buttons use the activity's cancel
      // and continue listeners.
      if (!VideoPlayerActivity.isInFront(this.activity))
      {
        VideoPlayerActivity.setInFront(this.activity, true);
        VideoPlayerActivity localVideoPlayerActivity = this.activity;
        DialogUtil.createCustomDialog(localVideoPlayerActivity, 230, "流量提示", "您已经离开WiFi，继续播放视频吗？\n", "暂停", "播放", VideoPlayerActivity.getCancelClickListener(this.activity), VideoPlayerActivity.getContinueClickListener(this.activity)).show();
      }
    }
  }
}
