package unnamed;

import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.QZoneFeedOperation;
import com.syteria.feed.ui.component.QZoneFeedOperationBuilder;

/**
 * Liking a feed first plays the like icon's animation; when it ends, the like is handed to the
 * feed's element listener (PRAISE_BUTTON with the feed's position), which sends it.
 */
public class QZoneFeedOperationLikeCallback implements QZoneFeedOperationBuilder.FeedLikeAnimationCallback {
    final QZoneFeedOperation operation;

    public QZoneFeedOperationLikeCallback(QZoneFeedOperation operation) {
        this.operation = operation;
    }

    @Override
    public void onAnimationEnd() {
        if (this.operation.feedElementClickListener != null) {
            this.operation.feedElementClickListener.onElementClick(FeedElement.PRAISE_BUTTON,
                    Integer.valueOf(this.operation.feedPosition), this.operation);
        }
    }
}
