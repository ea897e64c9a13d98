/*
 * Plays the entry animation of the eight-grid view. The content slides up into place while the
 * background fades in.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.component.EightGridView;

import mqq.app.MobileQQ;

public class EightGridAnimationRunnable implements Runnable {
  final EightGridView view;

  public EightGridAnimationRunnable(EightGridView view) {
    this.view = view;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run() {
    // The start offset is the grid container's height, read when the runnable runs. A height of
    // 300 px starts the content 300 px below its place. Before layout the height is 0, which gives
    // no visible slide.
    TranslateAnimation localAnimation = new TranslateAnimation(0.0F, 0.0F, EightGridView.getGridContainer(view).getHeight(), 0.0F);
    localAnimation.setFillEnabled(true);
    localAnimation.setInterpolator(AnimationUtils.loadInterpolator(view.getContext(), android.R.anim.decelerate_interpolator));
    localAnimation.setDuration(400L);
    EightGridView.getContentLayout(view).startAnimation(localAnimation);
    AlphaAnimation localAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
    localAlphaAnimation.setFillEnabled(true);
    // The fade takes 200 ms, half the 400 ms slide, so the background is fully shown while the
    // content is still moving.
    localAlphaAnimation.setDuration(200L);
    EightGridView.getBackgroundLayout(view).startAnimation(localAlphaAnimation);
  }
}
