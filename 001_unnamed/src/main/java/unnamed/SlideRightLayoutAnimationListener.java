/*
 * Animation listener that locks the full-screen video's animations during a tip-layout slide, and
 * when the slide ends parks the tip mostly past the right edge. The new params keep the tip's
 * current pixel size and are chosen by orientation: landscape gets a 55dp bottom margin and
 * portrait a 10dp top margin. Both get a right margin of minus 70% of the tip width.
 * ResetLayoutAnimationListener applies matching params with a right margin of 0, which brings the
 * tip fully back.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;
import com.tencent.mobileqq.qzoneplayer.video.FeedVideoEnv;

import mqq.app.MobileQQ;

public class SlideRightLayoutAnimationListener implements Animation.AnimationListener {

    final FeedAutoVideoFull fullVideo;

    public SlideRightLayoutAnimationListener(FeedAutoVideoFull fullVideo) {
        this.fullVideo = fullVideo;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onAnimationEnd(Animation animation)
            {
        FeedAutoVideoFull.setAnimationLocked(fullVideo, false);
        // a negative right margin leaves 70% of the tip layout past the right edge
        if(FeedAutoVideoFull.getMediaControl(fullVideo).isLandscape())
        {
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(FeedAutoVideoFull.getTipLayout(fullVideo).getWidth(), FeedAutoVideoFull.getTipLayout(fullVideo).getHeight());
            // Example: a 400 px wide tip gets a right margin of -(int)(400 × 0.7) = -280, leaving
            // 120 px on screen. The cast truncates, so a 333 px tip gives 233.1, which becomes
            // -233.
            layoutparams.setMargins(0, 0, 0 - (int)((double)FeedAutoVideoFull.getTipLayout(fullVideo).getWidth() * 0.69999999999999996D), FeedVideoEnv.dpToPx(55F));
            layoutparams.addRule(12);
            layoutparams.addRule(11);
            FeedAutoVideoFull.getTipLayout(fullVideo).clearAnimation();
            FeedAutoVideoFull.getTipLayout(fullVideo).setLayoutParams(layoutparams);
            return;
        } else
        {
            RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(FeedAutoVideoFull.getTipLayout(fullVideo).getWidth(), FeedAutoVideoFull.getTipLayout(fullVideo).getHeight());
            layoutparams1.setMargins(0, FeedVideoEnv.dpToPx(10F), 0 - (int)((double)FeedAutoVideoFull.getTipLayout(fullVideo).getWidth() * 0.69999999999999996D), 0);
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
        // The lock is released again in onAnimationEnd before the new params are applied.
        FeedAutoVideoFull.setAnimationLocked(fullVideo, true);
    }
}
