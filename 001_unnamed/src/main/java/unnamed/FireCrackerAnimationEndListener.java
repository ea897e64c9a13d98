/*
 * Hides the firecracker widget when its animation ends, but only while the widget's state equals
 * 2; in any other state, the end of the animation changes nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.firecracker.FireCrackerWidget;

import mqq.app.MobileQQ;

public class FireCrackerAnimationEndListener implements Animation.AnimationListener {
    final FireCrackerWidget widget;

    public FireCrackerAnimationEndListener(FireCrackerWidget widget) {
        this.widget = widget;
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
        if (FireCrackerWidget.getState(this.widget) == 2) {
            FireCrackerWidget.getRootView(this.widget).setVisibility(View.GONE);
            // The fire image may be null, so it is hidden only when present, while the root view
            // is hidden with no check.
            if (FireCrackerWidget.getFireImage(this.widget) != null) {
                FireCrackerWidget.getFireImage(this.widget).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
