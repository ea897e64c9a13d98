package unnamed;

import com.syteria.feed.ui.activity.QZoneMyFeedActivity;

class MyFeedAnimationRunnable implements Runnable {
    final MyFeedAnimationHolder holder;

    MyFeedAnimationRunnable(MyFeedAnimationHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Header and background share one animation object, so both start together.
        QZoneMyFeedActivity.getHeaderView(holder.activity).startAnimation(holder.animation);
        QZoneMyFeedActivity.getHeaderBackgroundView(holder.activity).startAnimation(holder.animation);
    }
}
