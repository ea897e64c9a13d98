package unnamed;

import android.view.View;

import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.MyFeedContentHelper;
import com.syteria.feed.ui.component.OnFeedElementClickListener;

/**
 * Tap on the shortened text of a feed in the user's own feed list: handed to the feed listener as
 * a click on the feed's content (which opens the whole feed), with the feed's position.
 */
public class ContentTextClickListener implements View.OnClickListener {
    final MyFeedContentHelper helper;

    public ContentTextClickListener(MyFeedContentHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        OnFeedElementClickListener listener = helper.getClickListener();
        if (listener == null) {
            return;
        }
        Object position = helper.feedView != null ? helper.feedView.getTag() : null;
        listener.onElementClick(FeedElement.CONTENT, position, v);
    }
}
