/*
 * Listens to the animation on the activity's eggLayout and, when it ends, clears it and hides the
 * layout at once. Start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import mqq.app.MobileQQ;

public class MoodAnimationListener implements Animation.AnimationListener {
    final QZonePublishMoodActivity parent;
    public MoodAnimationListener(QZonePublishMoodActivity aa){
        parent=aa;
        if(NotDoVerifyClasses.sForceLoadMobileQQ) {MobileQQ.class.getName();}
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // With no eggLayout, the end event does nothing.
        if (parent.eggLayout != null) {
            // The finished fade is cleared so the next fade can start, then the strip is hidden.
            parent.eggLayout.clearAnimation();
            parent.hideEggLayoutNow();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
