/*
 * Handles a click on the play control of a full-screen feed video: it flips playback through the
 * controller view, then restarts the delayed hide.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoControllerView;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

import mqq.app.MobileQQ;

public class ControlClickListener
  implements View.OnClickListener
{
  final FeedAutoVideoFull videoFull;
  
  public ControlClickListener(FeedAutoVideoFull videoFull)
  {
    this.videoFull = videoFull;
    // Class reference kept for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    FeedAutoVideoFull.getControllerView(this.videoFull).togglePlayback();
    // Scheduled after the toggle so the controller stays up for the full default delay after each
    // press.
    FeedAutoVideoFull.hideControllerDelayed(this.videoFull, FeedAutoVideoControllerView.defaultHideDelay);
  }
}
