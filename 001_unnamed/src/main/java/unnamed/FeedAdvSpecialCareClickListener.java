/*
 * Handles a click that opens the special care page: the pager's click listener receives
 * JUMP_TO_SPECIAL_CARE for the pager's feed position, and then a click is reported to FeedEnv with
 * fixed codes.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedAdvContainer;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedAdvSpecialCareClickListener
        implements View.OnClickListener
{
    final FeedAdvContainer.FeedContainerViewPager pager;

    public FeedAdvSpecialCareClickListener(FeedAdvContainer.FeedContainerViewPager feedContainerViewPager)
    {
        this.pager = feedContainerViewPager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onClick(View view)
    {
        // The clicked view is passed on as the source with no payload; the pager's click listener
        // is used unchecked and so must be set.
        this.pager.clickListener.onFeedElementClick(view, FeedElement.JUMP_TO_SPECIAL_CARE, this.pager.feedPosition, null);
        FeedEnv.reportClick("568", "5", "2", "\u7ed3\u5408\u7248");
    }
}
