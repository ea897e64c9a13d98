/*
 * Relays the end of a praise icon's like animation to one of three receivers. Each constructor
 * fills one group of fields and sets the rest to null, so each instance serves a single source.
 * Start and repeat events are ignored, and at most one receiver is called when the animation ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.syteria.detail.ui.component.FeedDetailTailBuilder;
import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.FeedOperation;
import com.syteria.feed.ui.component.FeedTailBuilder;

/**
 * End of the "like" animation of a feed's praise icon: the feed tail's (or detail tail's) caller
 * is told through its callback; the feed operation bar then reports the praise click of the
 * tapped view to its listener.
 */
public class LikeAnimationListener implements Animation.AnimationListener {
    final FeedTailBuilder tailBuilder;
    final FeedTailBuilder.FeedLikeAnimationCallback tailCallback;
    final FeedDetailTailBuilder detailBuilder;
    final FeedDetailTailBuilder.FeedLikeAnimationCallback detailCallback;
    final FeedOperation operation;
    final View view;

    public LikeAnimationListener(FeedTailBuilder builder, FeedTailBuilder.FeedLikeAnimationCallback callback) {
        this.tailBuilder = builder;
        this.tailCallback = callback;
        this.detailBuilder = null;
        this.detailCallback = null;
        this.operation = null;
        this.view = null;
    }

    public LikeAnimationListener(FeedDetailTailBuilder builder, FeedDetailTailBuilder.FeedLikeAnimationCallback callback) {
        this.tailBuilder = null;
        this.tailCallback = null;
        this.detailBuilder = builder;
        this.detailCallback = callback;
        this.operation = null;
        this.view = null;
    }

    /**
     * The view kept here is handed unchanged to the element click listener as the tapped view.
     */
    public LikeAnimationListener(FeedOperation operation, View view) {
        this.tailBuilder = null;
        this.tailCallback = null;
        this.detailBuilder = null;
        this.detailCallback = null;
        this.operation = operation;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The branches are tried in order. A null callback given to a constructor leaves every
        // branch unmatched, so nothing is reported.
        if (this.tailCallback != null) {
            this.tailCallback.onLikeAnimationEnd();
        } else if (this.detailCallback != null) {
            this.detailCallback.onAnimationEnd();
        } else if (this.operation != null && this.operation.feedElementClickListener != null) {
            // The feed position is read when the animation ends, not when the listener was built,
            // and nothing is reported without a click listener.
            this.operation.feedElementClickListener.onElementClick(FeedElement.PRAISE_BUTTON, this.operation.feedPosition, this.view);
        }
    }
}
