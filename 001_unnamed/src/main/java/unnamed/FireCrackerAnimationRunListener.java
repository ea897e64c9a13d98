/*
 * Runs a caller-supplied action when an animation ends, so the firecracker widget can chain a step
 * after that animation; start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.firecracker.FireCrackerWidget;

import mqq.app.MobileQQ;

public class FireCrackerAnimationRunListener implements Animation.AnimationListener {
    final FireCrackerWidget widget;
    final Runnable finishAction;

    public FireCrackerAnimationRunListener(FireCrackerWidget widget, Runnable finishAction) {
        this.widget = widget;
        this.finishAction = finishAction;
        // references MobileQQ so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A null finishAction is allowed and makes the end of the animation a no-op.
        if (this.finishAction != null) {
            this.finishAction.run();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
