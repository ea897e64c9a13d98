/*
 * Runnable that refreshes a full-screen video view's controller controls and then asks the view to
 * hide its controller after the controller view's default timeout.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoControllerView;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

import mqq.app.MobileQQ;

public class ReleaseTask implements Runnable
{
  final FeedAutoVideoFull videoFull;

  public void run()
  {
    FeedAutoVideoControllerView.refreshControls(FeedAutoVideoFull.getControllerView(this.videoFull));
    FeedAutoVideoFull.hideControllerDelayed(this.videoFull, FeedAutoVideoControllerView.DEFAULT_TIMEOUT);
  }

  public ReleaseTask(FeedAutoVideoFull videoFull)
  {
    this.videoFull = videoFull;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
  }
}
