/*
 * Click listener for a toolbar button that opens the publish entry with mode 1 and source
 * "toolBar", hides the toolbar, and reports the click.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.network.report.ClickReport;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ToolBarOnClickListener2 implements View.OnClickListener {
	final QZoneFriendFeedActivity activity;

	public ToolBarOnClickListener2(QZoneFriendFeedActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		CrowdLogCat.getInstance().log(
				this,
				"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEcLNe4MmAuipeaXo0GnTpFttxsTev5TexfCwZmZY45j9weeLI1BA4O",
				1);
		// The mode passed here is 1; the matching listener that opens mode 3 is otherwise built
		// the same way.
		this.activity.openPublishEntry(1, null, false, "toolBar");
		QZoneFriendFeedActivity.accessHideToolBar(this.activity);
		// The report uses id 4 with the array {309, 4, 1}.
		ClickReport.report(4, "toolBar", new int[]{309, 4, 1});
	}
}
