/*
 * Runs after the 2000 ms delay set by MyFeedAnimationChainListener and starts that listener's
 * animation on the relation action text and then on the relation nick text. It reaches both the
 * activity and the animation through the listener reference.
 */
package unnamed;

import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

class MyFeedDelayedAnimationRunnable implements Runnable {

    final MyFeedAnimationChainListener outer;

    MyFeedDelayedAnimationRunnable(MyFeedAnimationChainListener myFeedAnimationChainListener) {
        this.outer = myFeedAnimationChainListener;
    }

    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOj866lvtkYkMignCY2cxipeQiyGh11449tGT+T4soFnNEcac43Y28HGMe6r5RKPy+R6QXIvJLVieYLIRzvH2M99v4bqEu9XSzqP6cs0v1mbrI4UW6UM1j7cshgdvnxI54VeremDu0hWtozFGxyq7KRQ0=", 1);
        // start animation for top and bottom bars
        QZoneMyFeedActivity.getRelationActionText(outer.activity).startAnimation(outer.animation);
        // The same Animation instance is started on both views, one after the other.
        QZoneMyFeedActivity.getRelationNickText(outer.activity).startAnimation(outer.animation);
    }
}
