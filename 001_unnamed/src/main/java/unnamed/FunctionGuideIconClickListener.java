package unnamed;

import android.view.View;

import com.syteria.module.feedcomponent.ui.FunctionGuideFeedView;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

/**
 * The icon of a function guide card in the feed: handled like the card's button, so the feed
 * listener opens the feature the card introduces (with the card's guide data).
 */
public class FunctionGuideIconClickListener implements View.OnClickListener {

    final FunctionGuideFeedView view;

    public FunctionGuideIconClickListener(FunctionGuideFeedView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (this.view.elementClickListener != null) {
            this.view.elementClickListener.onElementClick(v, FeedElement.FEED_FUNCTION_GUIDE_BUTTON_CLICKED,
                    this.view.feedPosition, FunctionGuideFeedView.getGuideData(this.view));
        }
    }
}
