/*
 * Toggles the controller overlay of a full-screen feed video on click: a visible controller is
 * scheduled to hide after the default delay, while a hidden one is shown at once.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoControllerView;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

import mqq.app.MobileQQ;

public class ClickToggleListener
  implements View.OnClickListener
{
  final FeedAutoVideoFull videoFull;
  
  public ClickToggleListener(FeedAutoVideoFull videoFull)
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
    // The hide is only scheduled, so the controller stays visible until the delay runs out.
    if (FeedAutoVideoFull.getControllerView(this.videoFull).isShowing())
    {
      FeedAutoVideoFull.hideControllerDelayed(this.videoFull, FeedAutoVideoControllerView.defaultHideDelay);
      return;
    }
    FeedAutoVideoFull.getControllerView(this.videoFull).showDefault();
  }
}
