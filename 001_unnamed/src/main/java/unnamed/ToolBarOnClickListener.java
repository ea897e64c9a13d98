/*
 * Click listener for a toolbar button. It shows a tip keyed "shuoshuoPlus" with code 21, hides the
 * toolbar, and then reports the click through ClickReport.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.network.report.ClickReport;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ToolBarOnClickListener implements View.OnClickListener {
	final QZoneFriendFeedActivity activity;

	public ToolBarOnClickListener(QZoneFriendFeedActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		CrowdLogCat.getInstance().log(
				this,
				"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEcLNe4MmAuipeaXo0GnTpFttxsTev5TexfCwZmZY45j/doPF+71zV9",
				1);
		// The tip is shown before the toolbar is hidden; both calls go through static helpers on
		// the activity.
		QZoneFriendFeedActivity.invokeShowTip(this.activity, "shuoshuoPlus", 21);
		QZoneFriendFeedActivity.accessHideToolBar(this.activity);
		// The report uses id 311 with the array {309, 2, 1}, which is distinct from the arrays
		// sent by the other toolbar buttons.
		ClickReport.report(311, "toolBar", new int[]{309, 2, 1});
	}
}
