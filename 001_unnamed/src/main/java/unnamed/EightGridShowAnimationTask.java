/*
 * Runnable that plays the grid view's opening animation. Over 400 ms with deceleration, the grid
 * container slides up into place from one content-layout height below. Over 200 ms the background
 * layout fades from transparent to opaque, so the fade ends halfway through the slide.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.component.EightGridView;

import mqq.app.MobileQQ;

public class EightGridShowAnimationTask implements Runnable {
   final EightGridView gridView;

   public EightGridShowAnimationTask(EightGridView gridView) {
      this.gridView = gridView;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

   }

   @Override
   public void run() {
      // Slide the panel up from below while fading in the mask
      TranslateAnimation slideAnimation = new TranslateAnimation(0.0F, 0.0F, EightGridView.getContentLayout(this.gridView).getHeight(), 0.0F);
      slideAnimation.setFillEnabled(true);
      slideAnimation.setInterpolator(AnimationUtils.loadInterpolator(this.gridView.getContext(), android.R.anim.decelerate_interpolator));
      slideAnimation.setDuration(400L);
      EightGridView.getGridContainer(this.gridView).startAnimation(slideAnimation);
      AlphaAnimation fadeAnimation = new AlphaAnimation(0.0F, 1.0F);
      fadeAnimation.setFillEnabled(true);
      fadeAnimation.setDuration(200L);
      EightGridView.getBackgroundLayout(this.gridView).startAnimation(fadeAnimation);
   }
}
