/*
 * Click handler for the friendship widget. When the widget has a jump URL, it sends a click report
 * and opens that URL, with the widget's uin, in the widget's activity.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.component.FriendshipWidget;
import com.syteria.network.report.ClickReport;
import com.syteria.util.jump.QZoneJumpUrlManager;

import mqq.app.MobileQQ;

public class FriendshipClickListener
	implements View.OnClickListener
{
	final FriendshipWidget widget;

	public FriendshipClickListener(FriendshipWidget widget)
	{
		this.widget = widget;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public void onClick(View view)
	{
		// A null or empty URL makes the click do nothing, not even the report.
		if (!TextUtils.isEmpty(FriendshipWidget.getJumpUrl(this.widget)))
		{
			// The report goes out before the page opens.
			ClickReport.report(1, "getActiveFeeds", new int[] { 308, 17 });
			QZoneJumpUrlManager.openUrlWithUin(FriendshipWidget.getActivity(this.widget), FriendshipWidget.getJumpUrl(this.widget), FriendshipWidget.getUin(this.widget));
		}
	}
}
