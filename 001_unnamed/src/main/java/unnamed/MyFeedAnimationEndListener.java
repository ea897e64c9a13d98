/*
 * Animation listener whose end callback shows the relation item at a fixed index on the my-feed
 * screen; the start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;

import mqq.app.MobileQQ;

public class MyFeedAnimationEndListener implements Animation.AnimationListener {
    final QZoneMyFeedActivity activity;
    final int index;

    public MyFeedAnimationEndListener(QZoneMyFeedActivity activity, int index) {
        this.activity = activity;
        this.index = index;
        // Dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The item is shown only if the relation list is non-empty and the screen is not paused.
        // An animation that ends after the list was cleared, or while the screen is paused, shows
        // nothing.
        if (QZoneMyFeedActivity.getRelationDataList(this.activity).size() > 0 && !QZoneMyFeedActivity.isPaused(this.activity)) {
            QZoneMyFeedActivity.showRelationItem(this.activity, this.index);
        }
    }
}
