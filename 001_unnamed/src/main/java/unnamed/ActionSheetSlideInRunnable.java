/*
 * Slides an action sheet's bottom bar down by its own height over 200 ms, then hands the animation
 * to SlideInAnimationListener, which dismisses the dialog when the animation ends.
 */
package unnamed;

import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.syteria.component.ActionSheetDialog;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ActionSheetSlideInRunnable
  implements Runnable
{
  /**
   * Package-visible so that SlideInAnimationListener can reach the dialog through this runnable.
   */
  final ActionSheetDialog dialog;

  public ActionSheetSlideInRunnable(ActionSheetDialog dialog)
  {
    this.dialog = dialog;
    // Touches MobileQQ while class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // Y moves from 0 to the bar's height at the moment run executes. For example, a 300 px bar
    // ends 300 px lower, and a bar that is not yet laid out gives 0, so it does not move.
    ActionSheetDialog.setSlideAnimation(this.dialog, new TranslateAnimation(0.0F, 0.0F, 0.0F, ActionSheetDialog.getBottomBar(this.dialog).getHeight()));
    ActionSheetDialog.getSlideAnimation(this.dialog).setInterpolator(AnimationUtils.loadInterpolator(ActionSheetDialog.getDialogContext(this.dialog), android.R.anim.decelerate_interpolator));
    ActionSheetDialog.getSlideAnimation(this.dialog).setDuration(200L);
    // fillAfter keeps the bar at its end offset instead of snapping back before the dialog is
    // dismissed.
    ActionSheetDialog.getSlideAnimation(this.dialog).setFillAfter(true);
    ActionSheetDialog.getBottomBar(this.dialog).startAnimation(ActionSheetDialog.getSlideAnimation(this.dialog));
    ActionSheetDialog.getSlideAnimation(this.dialog).setAnimationListener(new SlideInAnimationListener(this));
  }
}
