/*
 * When the action sheet's slide animation ends, dismisses the dialog through superDismiss and then
 * sets its canDismiss flag to true. The start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.component.ActionSheetDialog;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class SlideInAnimationListener
  implements Animation.AnimationListener
{
  /**
   * The dialog is reached through the runnable's dialog field rather than held here directly.
   */
  final ActionSheetSlideInRunnable runnable;

  SlideInAnimationListener(ActionSheetSlideInRunnable paramActionSheetSlideInRunnable)
  {
    this.runnable = paramActionSheetSlideInRunnable;
    // Touches MobileQQ while class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    // Any Exception from either call is caught and ignored, so it does not propagate into the
    // animation callback.
    try
    {
      // If superDismiss throws, the exception is dropped and setCanDismiss is never reached.
      ActionSheetDialog.superDismiss(this.runnable.dialog);
      ActionSheetDialog.setCanDismiss(this.runnable.dialog, true);
      return;
    }
    catch (Exception localException)
    {
    }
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
