/*
 * A click listener that reports FEED_RECOMMEND_FRIENDS_GOTO_MAYKNOW_PERSONS_PAGE to the container
 * pager's clickListener, passing the clicked view, the pager's feedPosition and no payload.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedAdvContainer;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedAdvMaybeKnowClickListener implements View.OnClickListener {
	final FeedAdvContainer.FeedContainerViewPager pager;

	public FeedAdvMaybeKnowClickListener(FeedAdvContainer.FeedContainerViewPager feedAdvContainer) {
		pager = feedAdvContainer;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onClick(View view)
	{

		pager.clickListener.onClick(view, FeedElement.FEED_RECOMMEND_FRIENDS_GOTO_MAYKNOW_PERSONS_PAGE, pager.feedPosition, null);
	}
}
