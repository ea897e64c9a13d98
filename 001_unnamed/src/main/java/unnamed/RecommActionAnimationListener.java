/*
 * Chains a second animation onto a recommendation action view: when the watched animation ends,
 * another animation resource is loaded and started on the stored view.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedRecommActionB;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;

import mqq.app.MobileQQ;

public class RecommActionAnimationListener implements Animation.AnimationListener {
   final FeedRecommActionB action;
   final View view;

   public RecommActionAnimationListener(FeedRecommActionB action, View view) {
      this.action = action;
      this.view = view;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         // class reference only, the result is unused
         MobileQQ.class.getName();
      }
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      // The follow-up animation id is looked up through FeedResources on each end event and is not
      // cached.
      int animationId = FeedResources.getAnimationResId(4099);
      // With no context the resource cannot be inflated, so the chain stops here and nothing
      // further runs.
      if(this.action.getContext() != null) {
         Animation nextAnimation = AnimationUtils.loadAnimation(this.action.getContext(), animationId);
         if(nextAnimation != null) {
            this.view.startAnimation(nextAnimation);
         }

      }
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }
}
