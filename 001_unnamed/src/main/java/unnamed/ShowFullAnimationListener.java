/*
 * Animation listener that shows the full-screen video's operation container as soon as the
 * animation starts, so it is visible for the whole animation. When the animation ends it logs at
 * level 4 under the tag FeedAutoVideoFull. HideFullAnimationListener does the reverse at the end
 * of its own animation.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

import mqq.app.MobileQQ;
import android.view.View;

public class ShowFullAnimationListener implements Animation.AnimationListener {

    final FeedAutoVideoFull fullVideo;

    public ShowFullAnimationListener(FeedAutoVideoFull fullVideo) {
        this.fullVideo = fullVideo;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onAnimationEnd(Animation animation)
            {
        PlayerUtils.log(4, "FeedAutoVideoFull", "SHOW");
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
            {
        FeedAutoVideoFull.getOperationContainer(fullVideo).setVisibility(View.VISIBLE);
    }
}
