/*
 * Forwards a tap as a VIDEO_REMARK element click whenever play info and a listener exist, with no
 * check that the video allows remarks.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;
import com.tencent.mobileqq.qzoneplayer.video.FeedVideoElement;

import mqq.app.MobileQQ;

public class VideoRemarkTapListener
  implements View.OnClickListener
{
  final BaseVideo video;

  public VideoRemarkTapListener(BaseVideo video)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.video = video;
  }

  @Override
  public void onClick(View view)
  {
    // The remark view is reported as the source instead of the view tapped, and the video itself
    // is passed as the payload.
    if ((this.video.getVideoPlayInfo() != null) && (this.video.getOnFeedVideoElementClickListener() != null))
      this.video.getOnFeedVideoElementClickListener().onClick(this.video.remarkView, FeedVideoElement.VIDEO_REMARK, this.video.getFeedPosition(), this.video);
  }
}
