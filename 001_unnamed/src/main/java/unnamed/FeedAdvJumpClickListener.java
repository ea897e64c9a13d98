/*
 * A click listener that reports JUMP_TO_SPECIAL_CARE to the container pager's clickListener with
 * the pager's feedPosition and no payload, then sends a click report through FeedEnv.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedAdvContainer;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedAdvJumpClickListener implements View.OnClickListener {
	final FeedAdvContainer.FeedContainerViewPager pager;

	public FeedAdvJumpClickListener(FeedAdvContainer.FeedContainerViewPager feedAdvContainer) {
		pager = feedAdvContainer;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onClick(View view)
	{

		pager.clickListener.onClick(view, FeedElement.JUMP_TO_SPECIAL_CARE, pager.feedPosition, null);

		// This runs after the listener call, so it is skipped if that call throws.
		FeedEnv.reportClick("568", "5", "2", "\u7ed3\u5408\u7248");

	}
}
