/*
 * When the video allows remarks, forwards a tap as a VIDEO_REMARK element click for the video's
 * feed position.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;
import com.tencent.mobileqq.qzoneplayer.video.FeedVideoElement;

import mqq.app.MobileQQ;

public class VideoRemarkClickListener
  implements View.OnClickListener
{
  final BaseVideo video;

  public VideoRemarkClickListener(BaseVideo video)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.video = video;
  }

  @Override
  public void onClick(View view)
  {
    // The remark view is passed as the clicked view and the video as the last argument, whichever
    // view was tapped.
    if ((this.video.canRemark()) && (this.video.getOnFeedVideoElementClickListener() != null))
      this.video.getOnFeedVideoElementClickListener().onClick(this.video.remarkView, FeedVideoElement.VIDEO_REMARK, this.video.getFeedPosition(), this.video);
  }
}
