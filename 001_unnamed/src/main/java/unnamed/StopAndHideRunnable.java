/*
 * Runnable that cancels the controller's pending hide and then makes the full-screen video view
 * invisible while keeping its layout space.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

import mqq.app.MobileQQ;
import android.view.View;

public class StopAndHideRunnable
  implements Runnable
{
  final FeedAutoVideoFull videoFull;
  
  public StopAndHideRunnable(FeedAutoVideoFull videoFull)
  {
    this.videoFull = videoFull;
    // Class reference kept for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    // Cancelling first drops a hide queued earlier before the video view is hidden.
    FeedAutoVideoFull.getControllerView(this.videoFull).cancelHide();
    FeedAutoVideoFull.getVideoView(this.videoFull).setVisibility(View.INVISIBLE);
  }
}
