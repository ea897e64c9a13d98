/*
 * Starts the holder's single animation object on the relation action text and then on the relation
 * nick text of the my-feed activity.
 */
package unnamed;

import com.syteria.feed.ui.activity.QZoneMyFeedActivity;

class MyFeedAnimationRunnable implements Runnable {
    final MyFeedAnimationHolder holder;

    MyFeedAnimationRunnable(MyFeedAnimationHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        QZoneMyFeedActivity.getRelationActionText(holder.activity).startAnimation(holder.animation);
        QZoneMyFeedActivity.getRelationNickText(holder.activity).startAnimation(holder.animation);
    }
}
