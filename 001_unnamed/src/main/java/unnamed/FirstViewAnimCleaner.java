/*
 * Animation listener whose only action is to clear the animation from the activity's end-card view
 * when that animation ends, leaving the view with no animation attached. The repeat and start
 * callbacks do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QZoneAdvertiseVideoFloatActivity;

import mqq.app.MobileQQ;

public class FirstViewAnimCleaner implements Animation.AnimationListener {
    final QZoneAdvertiseVideoFloatActivity activity;

    public FirstViewAnimCleaner(QZoneAdvertiseVideoFloatActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        QZoneAdvertiseVideoFloatActivity.getEndCardView(this.activity)
                .clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
