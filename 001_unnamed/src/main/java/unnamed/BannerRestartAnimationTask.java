package unnamed;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import android.view.View;

/**
 * Runnable used by BannerFadeListener.onAnimationStart to restart the animation
 * after a delay when the banner view is visible.
 */
class BannerRestartAnimationTask implements Runnable {
    private final BannerFadeListener fadeListener;

    BannerRestartAnimationTask(BannerFadeListener fadeListener) {
        this.fadeListener = fadeListener;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gH6gKprGigR7G/1gPu+M8ZtLGUV5/xrJakshHO8fYz32/huoS71dLOoD2d5rxDVuCJlVyH6rFUm3yB8IK8LLl+VgjbYpLybP25Rqs8qwrVnThnfV5L/M0mM4XoYNgFo880djW91CPFtVRe7awBftFBT0vQKZTNp9No=",
                1);
        // If the banner was hidden during the delay, for example by a click or
        // the end of an animation, the animation is not restarted.
        if (QZoneFriendFeedActivity.getBannerView(fadeListener.activity).getVisibility() == View.VISIBLE) {
            QZoneFriendFeedActivity.getBannerImage(fadeListener.activity).startAnimation(fadeListener.activity.arrowRotateAnimation);
        }
    }
}
