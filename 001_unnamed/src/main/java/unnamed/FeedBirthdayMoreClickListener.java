/*
 * Forwards a click to the pager's click listener as FRIEND_BIRTHDAY_MORE_FRIENDS for the pager's
 * feed position, with the clicked view as source and no payload.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedAdvContainer;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedBirthdayMoreClickListener
        implements View.OnClickListener
{
    /**
     * The pager supplies the click listener and the feed position; both are read at click time,
     * not copied here.
     */
    final FeedAdvContainer.FeedContainerViewPager pager;

    public FeedBirthdayMoreClickListener(FeedAdvContainer.FeedContainerViewPager feedContainerViewPager)
    {
        this.pager = feedContainerViewPager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onClick(View view)
    {
        this.pager.clickListener.onFeedElementClick(view, FeedElement.FRIEND_BIRTHDAY_MORE_FRIENDS, this.pager.feedPosition, null);
    }
}
