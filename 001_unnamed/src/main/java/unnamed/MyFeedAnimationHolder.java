package unnamed;

import android.view.animation.Animation;

import com.syteria.feed.ui.activity.QZoneMyFeedActivity;

/**
 * The "my feed" screen and the one animation its header and header background run together.
 */
public class MyFeedAnimationHolder {
    final QZoneMyFeedActivity activity;
    final Animation animation;

    public MyFeedAnimationHolder(QZoneMyFeedActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }
}
