/*
 * Chains repeats of an animation on the relation text views of QZoneMyFeedActivity. The start and
 * repeat callbacks only log. When the activity holds more than one relation entry, onAnimationEnd
 * posts a MyFeedDelayedAnimationRunnable for 2000 ms later, and that runnable restarts the stored
 * animation on the action and nick texts. If that animation has this listener, the cycle continues
 * until the list holds one entry or fewer.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class MyFeedAnimationChainListener implements Animation.AnimationListener {

    final QZoneMyFeedActivity activity;
    /**
     * The animation to restart; the delayed runnable reaches it through this listener.
     */
    final Animation animation;

    public MyFeedAnimationChainListener(QZoneMyFeedActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    public void onAnimationStart(Animation animation) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOj866lvtkYkMignCY2cxipeQiyGh11449tGT+T4soFnNEcac43Y28HGMe6r5RKPy+R6QXIvJLVieYLIRzvH2M99v4bqEu9XSzqP6cs0v1mbrIfOH1+69oMpXIr6cGaBtSmPw7ORLOCMqV", 1);
    }

    public void onAnimationRepeat(Animation animation) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOj866lvtkYkMignCY2cxipeQiyGh11449tGT+T4soFnNEcac43Y28HGMe6r5RKPy+R6QXIvJLVieYLIRzvH2M99v4bqEu9XSzqP6cs0v1mbrI7OOjGTWCvQElTiMI0EsRiwvWQB31lKH2", 1);
    }

    public void onAnimationEnd(Animation animation) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOj866lvtkYkMignCY2cxipeQiyGh11449tGT+T4soFnNEcac43Y28HGMe6r5RKPy+R6QXIvJLVieYLIRzvH2M99v4bqEu9XSzqP6cs0v1mbrI4UW6UM1j7cshgdvnxI54VeZ+eo0rd+LO", 1);
        // With a size of 0 or 1 nothing is posted, which stops the chain after the current run.
        if (QZoneMyFeedActivity.getRelationDataList(activity).size() > 1) {
            activity.getHandler().postDelayed(new MyFeedDelayedAnimationRunnable(this), 2000);
        }
    }
}
