package unnamed;

import android.view.View;

import com.syteria.detail2.ui.FeedRecommBElement;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

/**
 * A tap on the recommendation header (new advert style) of a feed in the detail page runs the feed's operation action
 * (event 109 of the detail controller: opens the operation's page with its parameters).
 */
public class RecommBClickListener implements View.OnClickListener {
    final FeedRecommBElement element;

    public RecommBClickListener(FeedRecommBElement element) {
        this.element = element;
    }

    @Override
    public void onClick(View view) {
        BusinessFeedData feed = this.element.getData();
        if (feed == null || feed.getOperationInfo() == null) {
            return;
        }
        this.element.handleEvent(this.element, 109);
    }
}
