/*
 * Forwards a click on a function guide feed view's button to its element click listener as a
 * FEED_FUNCTION_GUIDE_BUTTON_CLICKED event.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FunctionGuideFeedView;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FunctionGuideButtonClickListener
    implements android.view.View.OnClickListener
{
    final FunctionGuideFeedView view;

    public FunctionGuideButtonClickListener(FunctionGuideFeedView functionguidefeedview)
    {
        view = functionguidefeedview;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onClick(View view1)
    {
        // The event source is the button view from getButtonView, not the feed view itself; the
        // guide data from getGuideData is the payload and the position comes from the feed view.
        if (view.elementClickListener != null)
            view.elementClickListener.onElementClick(FunctionGuideFeedView.getButtonView(view) ,FeedElement.FEED_FUNCTION_GUIDE_BUTTON_CLICKED, view.feedPosition, FunctionGuideFeedView.getGuideData(view));
    }
}
