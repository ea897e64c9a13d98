package unnamed;

import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.FeedTail;
import com.syteria.feed.ui.component.FeedTailBuilder;

/**
 * End of the like animation of a feed tail's praise button: only now is the praise click passed
 * on to the feed's element listener, with the feed's position.
 */
public class PraiseCallback implements FeedTailBuilder.FeedLikeAnimationCallback {
    final FeedTail tail;

    public PraiseCallback(FeedTail tail) {
        this.tail = tail;
    }

    @Override
    public void onLikeAnimationEnd() {
        if (tail.feedElementClickListener != null) {
            tail.feedElementClickListener.onElementClick(FeedElement.PRAISE_BUTTON, Integer.valueOf(tail.feedPosition), tail);
        }
    }
}
