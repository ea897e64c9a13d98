/*
 * Scrolls the activity's feed list back to a saved spot, then clears it; the position and offset
 * are static fields on the activity, shared by every instance.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ScrollRestoreTask implements Runnable {
	final QZoneFriendFeedActivity activity;

	public ScrollRestoreTask(QZoneFriendFeedActivity activity) {
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void run() {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEaBqLvKEWudbn3MQTLixEmYslc8ol5asTsjqoQmu3nV8f/RE3t3PLo");
        // For example, a position of 12 and an offset of 40 show item 12 starting 40 pixels below
        // the top of the list.
        QZoneFriendFeedActivity.getListView(activity).getListView()
						.setSelectionFromTop(QZoneFriendFeedActivity.savedScrollPosition, QZoneFriendFeedActivity.savedScrollOffset);
        // Resetting both values to 0 means a later run with nothing newly saved scrolls to item 0
        // at offset 0.
        QZoneFriendFeedActivity.savedScrollPosition = 0;
        QZoneFriendFeedActivity.savedScrollOffset = 0;
	}
}
