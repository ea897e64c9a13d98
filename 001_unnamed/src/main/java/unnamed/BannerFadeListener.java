/*
 * Drives a repeating banner animation. Each time an animation it listens to starts, it posts a
 * BannerRestartAnimationTask to the activity's handler with the configured delay. That task
 * restarts arrowRotateAnimation on the banner image only while the banner view is visible. The
 * repeat and end callbacks only log.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Listener that, when the animation starts, schedules a restart of the banner animation
 * after the configured delay.
 */
public class BannerFadeListener implements Animation.AnimationListener {
    /**
     * Package-private because BannerRestartAnimationTask reaches the banner view, banner image and
     * animation through this field.
     */
    final QZoneFriendFeedActivity activity;

    public BannerFadeListener(QZoneFriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gH6gKprGigR7G/1gPu+M8ZtLGUV5/xrJakshHO8fYz32/huoS71dLOoD2d5rxDVuCJlVyH6rFUm3yB8IK8LLl+V5n56jSt34s4=",
                1);
        // The restart runs on the thread of the activity's handler. With a configured delay of
        // 2000 ms, the image restarts about 2 s after each start.
        activity.getHandler()
                .postDelayed(new BannerRestartAnimationTask(this), QZoneConfigHelper.getPostDelayMillis());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gH6gKprGigR7G/1gPu+M8ZtLGUV5/xrJakshHO8fYz32/huoS71dLOoD2d5rxDVuCJHl82V3XKRaeZO4CeCdLIABLe7FbK3R8w=",
                1);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gH6gKprGigR7G/1gPu+M8ZtLGUV5/xrJakshHO8fYz32/huoS71dLOoD2d5rxDVuCKjETcwON28WBf6Ud0LOUhkgEGUUU4mxZA=",
                1);
    }
}
