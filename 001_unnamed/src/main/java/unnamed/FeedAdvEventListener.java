/*
 * Moves the ad container's pager forward by one item when it receives event type 10000 with action
 * 1; every other event type or action is ignored.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedAdvContainer;
import com.syteria.proxy.feedcomponent.ui.OnFeedEventListener;

import mqq.app.MobileQQ;

public class FeedAdvEventListener
        implements OnFeedEventListener
{
    /**
     * The container whose view pager is moved, held for the listener's lifetime.
     */
    final FeedAdvContainer advContainer;

    public FeedAdvEventListener(FeedAdvContainer feedAdvContainer)
    {
        this.advContainer = feedAdvContainer;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onFeedEvent(View view, int eventType, int action, Object data)
    {
        if (eventType == 10000)
        {
            switch (action)
            {
            // The pager is looked up afresh on each call, and a null pager makes this a no-op;
            // e.g. from item 2 the target is item 3.
            case 1:
                // advance the pager to the next page
                if (FeedAdvContainer.getViewPager(this.advContainer) != null)
                    FeedAdvContainer.getViewPager(this.advContainer).setCurrentItem(1 + FeedAdvContainer.getViewPager(this.advContainer).getCurrentItem(), true);
                break;
            default:
                break;
            }
        }
    }
}
