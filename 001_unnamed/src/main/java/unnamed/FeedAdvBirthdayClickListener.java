/*
 * A click listener that reports FRIEND_BIRTHDAY_MORE_FRIENDS to the container pager's
 * clickListener, passing the clicked view, the pager's feedPosition and no payload.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedAdvContainer;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedAdvBirthdayClickListener implements View.OnClickListener {
	final FeedAdvContainer.FeedContainerViewPager pager;

	public FeedAdvBirthdayClickListener(FeedAdvContainer.FeedContainerViewPager feedAdvContainer) {
		pager = feedAdvContainer;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onClick(View view)
	{
		pager.clickListener.onClick(view, FeedElement.FRIEND_BIRTHDAY_MORE_FRIENDS, pager.feedPosition, null);
	}
}
