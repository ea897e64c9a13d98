/*
 * Animation listener that hides the full-screen video's operation container once the animation
 * ends. Start and repeat are ignored, so the container stays shown while the animation plays. It
 * mirrors ShowFullAnimationListener, which makes the same container visible when its animation
 * starts.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

import mqq.app.MobileQQ;
import android.view.View;

public class HideFullAnimationListener implements Animation.AnimationListener {


    final FeedAutoVideoFull fullVideo;

    public HideFullAnimationListener(FeedAutoVideoFull fullVideo) {
        this.fullVideo = fullVideo;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onAnimationEnd(Animation animation)
            {
        // INVISIBLE keeps the layout space so later show animations do not
        // shift other views.
        FeedAutoVideoFull.getOperationContainer(fullVideo).setVisibility(View.INVISIBLE);
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }
}
