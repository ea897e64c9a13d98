/*
 * Handles a tap on a feed video. Depending on whether the video is an advert, whether its play
 * info is ready, its state and the autoplay setting, it forwards a typed element click, starts or
 * resumes playback, or does nothing.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;
import com.tencent.mobileqq.qzoneplayer.video.FeedVideoElement;
import com.tencent.mobileqq.qzoneplayer.video.FeedVideoEnv;

import mqq.app.MobileQQ;

public class VideoClickListener2
  implements View.OnClickListener
{
  final BaseVideo video;

  public VideoClickListener2(BaseVideo video)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.video = video;
  }

  @Override
  public void onClick(View view)
  {
    PlayerUtils.log(4, this.video.logTag, "Feed Video View onClick: enter video popup");
    // Adverts are checked first, so an advert video never reaches the play or resume paths. The
    // element click listener must be set for this branch and the next, because only the last
    // branch checks it for null.
    if ((this.video.getVideoPlayInfo() != null) && (this.video.getVideoPlayInfo().isAdvVideo()))
    {
      this.video.getOnFeedVideoElementClickListener().onClick(view, FeedVideoElement.ADV_MICRO, this.video.getFeedPosition(), this.video.getVideoPlayInfo());
    }
    else if ((this.video.getVideoPlayInfo() != null) && (this.video.getVideoPlayInfo().isReady()) && (this.video.state == 1))
    {
      // Only with autoplay off and FeedVideoEnv.enabled false does a tap start playback directly.
      // Otherwise the tap is forwarded as AUTO_VIDEO.
      if ((!BaseVideoManager.getInstance().isAutoPlay()) && (!FeedVideoEnv.enabled))
        BaseVideoManager.getInstance().startVideo(this.video);
      else
        this.video.getOnFeedVideoElementClickListener().onClick(view, FeedVideoElement.AUTO_VIDEO, this.video.getFeedPosition(), this.video.getVideoPlayInfo());
    }
    else if ((this.video.state != 3) && (this.video.state != 2) && (this.video.state != 1) && (!BaseVideoManager.getInstance().isAutoPlay()) && (!FeedVideoEnv.enabled))
    {
      // In manual mode a tap on a video not in state 1, 2 or 3 acts only in state 5, which
      // resumes. For example, state 4 with autoplay off does nothing, while state 4 with autoplay
      // on falls to the last branch.
      if (this.video.state == 5)
        BaseVideoManager.getInstance().resumeVideo();
    }
    else if ((this.video.getVideoPlayInfo() != null) && (this.video.getOnFeedVideoElementClickListener() != null))
    {
      this.video.getOnFeedVideoElementClickListener().onClick(view, FeedVideoElement.AUTO_VIDEO_CLICK, this.video.getFeedPosition(), this.video.getVideoPlayInfo());
      if (this.video.getVideoPlayInfo().range != null)
      {
        // The range is filled from the view's begin and end times before the AUTO_VIDEO click, so
        // its receiver sees the current times.
        this.video.getVideoPlayInfo().range.start = this.video.getBeginTime();
        this.video.getVideoPlayInfo().range.end = this.video.getEndTime();
      }
      FeedVideoEnv.externalFunc.trackClick();
      this.video.getOnFeedVideoElementClickListener().onClick(view, FeedVideoElement.AUTO_VIDEO, this.video.getFeedPosition(), this.video.getVideoPlayInfo());
      // The UI is prepared only when play info is not ready yet and the video is not in state 1 or
      // 2.
      if ((this.video.state != 2) && (this.video.state != 1) && (!this.video.getVideoPlayInfo().isReady()))
        this.video.prepareUi();
    }
  }
}
