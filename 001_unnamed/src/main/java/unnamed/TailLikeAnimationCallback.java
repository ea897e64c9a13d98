package unnamed;

import com.syteria.detail.ui.component.FeedDetailTail;
import com.syteria.detail.ui.component.FeedDetailTailBuilder;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

/**
 * After the like animation on a detail page's tail has played, the like is passed on as a click
 * on the tail's praise button.
 */
public class TailLikeAnimationCallback implements FeedDetailTailBuilder.FeedLikeAnimationCallback {
    final FeedDetailTail tail;

    public TailLikeAnimationCallback(FeedDetailTail tail) {
        this.tail = tail;
    }

    @Override
    public void onAnimationEnd() {
        OnFeedElementClickListener listener = FeedDetailTail.elementClickListenerOf(tail);
        if (listener != null) {
            listener.onElementClick(tail, FeedElement.PRAISE_BUTTON, FeedDetailTail.feedPositionOf(tail), tail);
        }
    }
}
