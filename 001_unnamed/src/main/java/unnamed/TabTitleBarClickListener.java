/*
 * Click listener that logs the click and then calls handleBack on the QZoneTabTitleBarActivity it
 * was built with.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.QZoneTabTitleBarActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class TabTitleBarClickListener implements View.OnClickListener {
	final QZoneTabTitleBarActivity activity;

	public TabTitleBarClickListener(QZoneTabTitleBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpEGQO6CUdPmHotbIaXjMmkOOkMIooz9D7elWiCmj8UQELMwdTx9QxRbbS1whWPeulyJQfx/oAfyL", 1);
		// The clicked view is not used, so any view this listener is attached to triggers the same
		// back handling.
		activity.handleBack();
	}
}
