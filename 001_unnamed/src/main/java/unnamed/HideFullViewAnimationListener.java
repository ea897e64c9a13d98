/*
 * Animation listener that makes the full-screen video's switch text invisible after the animation
 * ends, keeping its layout space. Start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

import mqq.app.MobileQQ;
import android.view.View;

public class HideFullViewAnimationListener implements Animation.AnimationListener {

    final FeedAutoVideoFull fullVideo;

    public HideFullViewAnimationListener(FeedAutoVideoFull fullVideo) {
        this.fullVideo = fullVideo;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onAnimationEnd(Animation animation)
            {
        // The switch text may be absent; in that case the end of the animation changes nothing.
        if(FeedAutoVideoFull.getSwitchText(fullVideo) != null)
            FeedAutoVideoFull.getSwitchText(fullVideo).setVisibility(View.INVISIBLE);
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }
}
