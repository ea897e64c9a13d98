/*
 * Adapts an animation listener so that a supplied Runnable runs when the animation ends, while
 * start and repeat events do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.ExtendImageView;

import mqq.app.MobileQQ;

public class AnimationEndRunner
  implements Animation.AnimationListener
{
  final ExtendImageView view;
  final Runnable endAction;

  public AnimationEndRunner(ExtendImageView view, Runnable endAction)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) 
      MobileQQ.class.getName(); 
    this.view = view;
    this.endAction = endAction;
  }
  
  @Override
  public void onAnimationEnd(Animation animation)
  {
    // A null end action is allowed and turns the end event into a no-op.
    if (this.endAction != null)
      this.endAction.run(); 
  }
  
  @Override
  public void onAnimationRepeat(Animation animation)
  {
  }
  
  @Override
  public void onAnimationStart(Animation animation)
  {
  }
}
