/*
 * When the firecracker slide animation ends, makes the shift lasting by moving the root view's
 * right margin by the animated distance, startX minus endX.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.firecracker.FireCrackerWidget;

import mqq.app.MobileQQ;

public class FireCrackerSlideAnimationListener implements Animation.AnimationListener {
    final FireCrackerWidget widget;
    final float startX;
    final float endX;

    public FireCrackerSlideAnimationListener(FireCrackerWidget widget, float startX, float endX) {
        this.widget = widget;
        this.startX = startX;
        this.endX = endX;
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
        // The animation is cleared before the margin changes, so its transformation is no longer
        // applied on top of the new margin.
        FireCrackerWidget.getRootView(widget).clearAnimation();
        ViewGroup.MarginLayoutParams layoutParam = (ViewGroup.MarginLayoutParams) FireCrackerWidget.getRootView(this.widget).getLayoutParams();
        // The difference is truncated to int. For startX 250.6 and endX 100, (int) 150.6 is 150,
        // so a right margin of 0 becomes -150. The cast throws unless the params are
        // MarginLayoutParams.
        layoutParam.rightMargin -= (int) (startX - endX);
        FireCrackerWidget.getRootView(this.widget).setLayoutParams(layoutParam);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
