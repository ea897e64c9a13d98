/*
 * Click listener that opens the system wireless settings screen from a QZoneBaseFeedActivity, for
 * example so the user can turn on a network connection.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class WirelessSettingsClickListener implements View.OnClickListener {

	final QZoneBaseFeedActivity activity;

	public WirelessSettingsClickListener(QZoneBaseFeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpFudgYLOYPQwzrqW+2RiQyLj/e0qwsu36LT86/u75iPsSPqvW/hFLznE+m4O5S0v2y2j8JU13/IxiaORdV2bDM+8vCxTXcVjVrhg36kII4w2OAW8Q2TyQ0MBBb3JwlzBVg==", 1);
		// The outer Intent copies the inner one, so the result is just an intent with the
		// ACTION_WIRELESS_SETTINGS action.
		Intent intent = new Intent(new Intent(
				Settings.ACTION_WIRELESS_SETTINGS));
		// Starting from the activity's context keeps the settings screen in the activity's task,
		// so no new-task flag is needed.
		activity.startActivity(intent);
	}
}
