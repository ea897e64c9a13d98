/*
 * When one run of an animation ends and the screen holds more than one relation entry, it posts a
 * MyFeedStartAnimationTask on the my-feed screen's handler two seconds later. That task starts the
 * stored animation again on the relation text views.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;

import mqq.app.MobileQQ;

public class MyFeedDelayedAnimationListener implements Animation.AnimationListener {
    final QZoneMyFeedActivity activity;
    final Animation animation;

    public MyFeedDelayedAnimationListener(QZoneMyFeedActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
        // Dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // With zero or one relation entry nothing is posted; 2000 is in milliseconds, the unit
        // postDelayed takes.
        if (QZoneMyFeedActivity.getRelationDataList(this.activity).size() > 1) {
            this.activity.getHandler().postDelayed(new MyFeedStartAnimationTask(this), 2000);
        }
    }
}
