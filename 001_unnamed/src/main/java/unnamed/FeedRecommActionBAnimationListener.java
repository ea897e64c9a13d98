/*
 * Chains a second animation onto a view once a first one finishes. When the watched animation
 * ends, it loads the animation resource looked up under key 4099 using the action view's context
 * and starts it on the target view.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedRecommActionB;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;

import mqq.app.MobileQQ;

public class FeedRecommActionBAnimationListener implements Animation.AnimationListener {

    /**
     * Supplies the context used to load the follow-up animation.
     */
    final FeedRecommActionB actionB;
    /**
     * View that runs the follow-up animation; it need not be the one that ran the first.
     */
    final View targetView;

    public FeedRecommActionBAnimationListener(FeedRecommActionB actionB, View targetView) {
        this.actionB = actionB;
        this.targetView = targetView;
        // class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The resource id is resolved before the context check, so the lookup runs even when the
        // method then returns early.
        int animId = FeedResources.getAnimationResId(4099);
        // Without a context nothing can be loaded, so the chain stops here.
        if (actionB.getContext() == null) {
            return;
        }
        Animation localAnimation = AnimationUtils.loadAnimation(actionB.getContext(), animId);
        // A null result leaves the target view without a second animation.
        if (localAnimation != null) {
            targetView.startAnimation(localAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
