/*
 * Handles a click on a full-screen feed video. It logs the state and gives up if there is no play
 * info. Otherwise it schedules the controller to hide, then either replays or starts the video.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoControllerView;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;
import com.tencent.mobileqq.qzoneplayer.video.FeedVideoEnv;

import mqq.app.MobileQQ;

public class VideoClickListener3
  implements View.OnClickListener
{
  final FeedAutoVideoFull videoFull;
  
  public VideoClickListener3(FeedAutoVideoFull paramFeedAutoVideoFull)
  {
    this.videoFull = paramFeedAutoVideoFull;
    // Class reference kept for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    PlayerUtils.log(4, "FeedAutoVideoFull", "mVideoClickListener onClick: state=" + this.videoFull.state);
    if (this.videoFull.getVideoPlayInfo() == null)
    {
      PlayerUtils.log(6, "FeedAutoVideoFull", "mVideoClickListener onClick: getVideoPlayInfo() is null");
      return;
    }
    this.videoFull.hideControllerDelayed(FeedAutoVideoControllerView.HIDE_DELAY);
    // Replay wins when the state is 3 or 5, or when either the global auto-play-off flag or the
    // auto-play-on-Wi-Fi flag is set; the controller is reset before replaying.
    if ((this.videoFull.state == 3) || (this.videoFull.state == 5) || (BaseVideoManager.disableAutoPlay) || (FeedVideoEnv.autoPlayOnWifi))
    {
      FeedAutoVideoFull.getControllerView(this.videoFull).reset();
      this.videoFull.replay();
      return;
    }
    // Only state 1 reaches the manager's playVideo; any other state ends after the delayed hide.
    if (this.videoFull.state == 1)
    {
      BaseVideoManager.getInstance().playVideo(this.videoFull);
    }
  }
}
