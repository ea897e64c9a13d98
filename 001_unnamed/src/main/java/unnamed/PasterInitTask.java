/*
 * Runs PasterUtil.init on whatever thread executes it; FeedToolBarClickListener creates one on
 * each click and posts it to the background handler thread.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.paster.PasterUtil;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class PasterInitTask implements Runnable {
	final FeedToolBarClickListener clickListener;

	PasterInitTask(FeedToolBarClickListener clickListener) {
		this.clickListener = clickListener;
		// As in the other tasks, MobileQQ is referenced only when the force-load flag is on.
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void run() {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEcLNe4MmAuipeaXo0GnTpFttxsTev5TexfCwZmZY45jyQ9g4qWSiumW0n33zqFLFMm+SkJwtu6//FYEcRg8X0CW0n33zqFLFMuCWWSDiiZBRBvLnPYb2MmIvGV37zh+D7S9AplM2n02g==");
		PasterUtil.init();
	}
}
