/*
 * Click listener for a toolbar button that opens the publish entry with mode 3 and source
 * "toolBar", hides the toolbar, and reports the click.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.network.report.ClickReport;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ToolBarOnClickListener3 implements View.OnClickListener {
	final QZoneFriendFeedActivity activity;

	public ToolBarOnClickListener3(QZoneFriendFeedActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		CrowdLogCat.getInstance().log(
				this,
				"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEcLNe4MmAuipeaXo0GnTpFttxsTev5TexfCwZmZY45j8iH6XPPvxdJ",
				1);
		// The mode passed here is 3, with a null second argument and false, the same as the mode-1
		// button.
		this.activity.openPublishEntry(3, null, false, "toolBar");
		QZoneFriendFeedActivity.accessHideToolBar(this.activity);
		// The report uses id 4 with the array {309, 8, 0}, which differs from the mode-1 button's
		// {309, 4, 1}.
		ClickReport.report(4, "toolBar", new int[]{309, 8, 0});
	}
}
