package unnamed;

import android.view.View;

import com.syteria.detail2.ui.FeedBlogTitleElement;

/**
 * The visibility icon of the owner's own blog feed: opens the list of who may see it (element
 * event 114 with the feed's key, its visibility type and its app id).
 */
public class FeedBlogTitleClickListener implements View.OnClickListener {

    final FeedBlogTitleElement element;

    public FeedBlogTitleClickListener(FeedBlogTitleElement element) {
        this.element = element;
    }

    @Override
    public void onClick(View v) {
        if (this.element.feedData == null || this.element.feedData.getFeedCommInfo() == null
                || this.element.feedData.getPermissionInfo() == null) {
            return;
        }
        this.element.notifyEvent(this.element, 114, this.element.feedData.getFeedCommInfo().ugcKey,
                Integer.valueOf(this.element.feedData.getPermissionInfo().permission_visit),
                Integer.valueOf(this.element.feedData.getFeedCommInfo().appId));
    }
}
