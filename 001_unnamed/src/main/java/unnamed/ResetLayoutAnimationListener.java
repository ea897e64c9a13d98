/*
 * Animation listener that holds the full-screen video's animation lock while the tip layout
 * animates, then pins the tip to its resting position. On end it releases the lock and rebuilds
 * the tip's layout params from its current pixel size. Landscape gets a 55dp bottom margin and
 * portrait a 10dp top margin, with a right margin of 0 in both. SlideRightLayoutAnimationListener
 * builds the same params but with a negative right margin that pushes most of the tip off screen.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;
import com.tencent.mobileqq.qzoneplayer.video.FeedVideoEnv;

import mqq.app.MobileQQ;

public class ResetLayoutAnimationListener implements Animation.AnimationListener {

    final FeedAutoVideoFull fullVideo;

    public ResetLayoutAnimationListener(FeedAutoVideoFull fullVideo) {
        this.fullVideo = fullVideo;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onAnimationEnd(Animation animation)
            {

        FeedAutoVideoFull.setAnimationLocked(fullVideo, false);
        if(FeedAutoVideoFull.getMediaControl(fullVideo).isLandscape())
        {
            // Width and height are copied from the tip's current size, so the tip keeps its
            // dimensions and only its placement changes.
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(FeedAutoVideoFull.getTipLayout(fullVideo).getWidth(), FeedAutoVideoFull.getTipLayout(fullVideo).getHeight());
            layoutparams.setMargins(0, 0, 0, FeedVideoEnv.dpToPx(55F));
            layoutparams.addRule(12);
            layoutparams.addRule(11);
            // Clearing the finished animation first means the new params, not the animation's last
            // frame, decide where the tip is drawn.
            FeedAutoVideoFull.getTipLayout(fullVideo).clearAnimation();
            FeedAutoVideoFull.getTipLayout(fullVideo).setLayoutParams(layoutparams);
            return;
        } else
        {
            RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(FeedAutoVideoFull.getTipLayout(fullVideo).getWidth(), FeedAutoVideoFull.getTipLayout(fullVideo).getHeight());
            layoutparams1.setMargins(0, FeedVideoEnv.dpToPx(10F), 0, 0);
            layoutparams1.addRule(10);
            layoutparams1.addRule(11);
            FeedAutoVideoFull.getTipLayout(fullVideo).clearAnimation();
            FeedAutoVideoFull.getTipLayout(fullVideo).setLayoutParams(layoutparams1);
            return;
        }
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
            {
        // This lock stays set from the start of the animation until onAnimationEnd releases it.
        FeedAutoVideoFull.setAnimationLocked(fullVideo, true);
    }
}
