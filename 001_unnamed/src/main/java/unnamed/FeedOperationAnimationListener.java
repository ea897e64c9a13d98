/*
 * Chains a second animation onto a feed operation. When the first animation ends, it loads the
 * animation resource looked up for key 4099 and starts it on the operation's super-like view.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedOperation;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;

import mqq.app.MobileQQ;

public class FeedOperationAnimationListener implements Animation.AnimationListener {
  final FeedOperation operation;
  public FeedOperationAnimationListener(FeedOperation operation){
    this.operation = operation;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    int anim = FeedResources.getAnimationResId(4099);
    // Without a context the resource cannot be loaded, so the follow-up animation is skipped. A
    // null load result is skipped as well.
    if (this.operation.getContext() != null) {
      Animation animation1 = AnimationUtils.loadAnimation(this.operation.getContext(), anim);
      if (animation1 != null)
        FeedOperation.getSuperLikeView(this.operation).startAnimation(animation1);
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
