package unnamed;

import android.view.View;

import com.syteria.detail2.ui.FeedTailShareElement;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

/**
 * A tap on the phone tag under a feed in the detail page ("from my phone") opens the refer's page,
 * where the phone tag is set (event 105 of the detail controller with the feed's refer info).
 */
public class ReferPhoneClickListener implements View.OnClickListener {
    final FeedTailShareElement element;

    public ReferPhoneClickListener(FeedTailShareElement element) {
        this.element = element;
    }

    @Override
    public void onClick(View view) {
        BusinessFeedData feed = this.element.getData();
        if (feed != null && feed.getReferInfo() != null) {
            this.element.handleEvent(this.element, 105, feed.getReferInfo());
        }
    }
}
