/*
 * Forwards a click to the pager's click listener as
 * FEED_RECOMMEND_FRIENDS_GOTO_MAYKNOW_PERSONS_PAGE for the pager's feed position, passing the
 * clicked view and no payload.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedAdvContainer;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedRecommendFriendsClickListener
        implements View.OnClickListener
{
    final FeedAdvContainer.FeedContainerViewPager pager;

    public FeedRecommendFriendsClickListener(FeedAdvContainer.FeedContainerViewPager feedContainerViewPager)
    {
        this.pager = feedContainerViewPager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onClick(View view)
    {
        // The pager's click listener is used without a null check, so it must be set before this
        // view can be clicked.
        this.pager.clickListener.onFeedElementClick(view, FeedElement.FEED_RECOMMEND_FRIENDS_GOTO_MAYKNOW_PERSONS_PAGE, this.pager.feedPosition, null);
    }
}
