/*
 * Handles the follow control of a recommendation view. A click counts only when an element
 * listener is set and the view id matches the id looked up for 2388. It then flips the feed's
 * followed flag, switches the label between two fixed strings and reports FOLLOW_FAMOUS.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedFamousRecommView;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.ClickedPicture;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FamousRecommFollowListener
    implements android.view.View.OnClickListener
{

    public FamousRecommFollowListener(FeedFamousRecommView feedfamousrecommview)
    {
        famousView = feedfamousrecommview;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onClick(View view)
    {
        if(famousView.elementClickListener != null && view.getId() == FeedResources.getViewId(2388))
        {
            // The flag and label change before the listener is called, so the listener sees the
            // new state.
            FeedFamousRecommView.getFeedData(famousView).isFamousRecommFollowed = !FeedFamousRecommView.getFeedData(famousView).isFamousRecommFollowed;
            // The first string is shown while followed and the second otherwise.
            FeedFamousRecommView.getFollowTextView(famousView).setText(FeedFamousRecommView.getFeedData(famousView).isFamousRecommFollowed ? "\u5DF2\u5173\u6CE8" : "\u5173\u6CE8");
            // The payload is a ClickedPicture for picture 0 with showOriginal false.
            famousView.elementClickListener.onClick(view, FeedElement.FOLLOW_FAMOUS, famousView.feedPosition, new ClickedPicture(famousView.feedPosition, 0, false));
        }
    }

    final FeedFamousRecommView famousView;
}
