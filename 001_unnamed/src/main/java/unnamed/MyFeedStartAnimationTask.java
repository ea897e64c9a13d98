/*
 * Posted with a delay by MyFeedDelayedAnimationListener, it starts that listener's stored
 * animation on both the relation action text and the relation nickname text of the my-feed screen.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;

import mqq.app.MobileQQ;

class MyFeedStartAnimationTask implements Runnable {
    final MyFeedDelayedAnimationListener owner;

    MyFeedStartAnimationTask(MyFeedDelayedAnimationListener owner) {
        this.owner = owner;
        // Dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The same Animation object is given to both text views.
        QZoneMyFeedActivity.getRelationActionText(this.owner.activity).startAnimation(this.owner.animation);
        QZoneMyFeedActivity.getRelationNickText(this.owner.activity).startAnimation(this.owner.animation);
    }
}
