package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoControllerView;

import mqq.app.MobileQQ;

/**
 * Click listener bound to one controller view.
 */
public class ControllerClickListener
  implements View.OnClickListener
{
  final FeedAutoVideoControllerView controllerView;
  
  public ControllerClickListener(FeedAutoVideoControllerView controllerView)
  {
    this.controllerView = controllerView;
    // Class reference kept for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    // Every click pauses or resumes the controller view's player.
    this.controllerView.togglePlayback();
  }
}
