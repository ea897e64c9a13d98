/*
 * Forwards each click to the controller view's static toggle, passing the view held since
 * construction; what the toggle changes is decided inside the controller view class.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoControllerView;

import mqq.app.MobileQQ;

public class ControllerToggleClickListener
  implements View.OnClickListener
{
  final FeedAutoVideoControllerView controllerView;
  
  public ControllerToggleClickListener(FeedAutoVideoControllerView controllerView)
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
    FeedAutoVideoControllerView.toggle(this.controllerView);
  }
}
