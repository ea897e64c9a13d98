/*
 * Handles the reset dialog button: it stores "auto" under "photo_size_preference", asks the
 * activity to refresh its network state, and then dismisses the activity's dialog if it is
 * showing.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.config.LocalConfig;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PhotoSizeResetListener implements DialogInterface.OnClickListener {

	final QZoneBaseFeedActivity activity;
	
	public PhotoSizeResetListener(QZoneBaseFeedActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpFudgYLOYPQwzrqW+2RiQyKCcJjZzGKl5Ik2dw1G/n4jPdmBk7RujGR/gHEk29t3PsZWnb2nc2Hr1enClzQvP9SZ32twH+zD+69/l8xw0Iv4", 1);
		// The preference is written first, so refreshNetworkState runs only after "auto" is
		// already stored.
		LocalConfig.putDefaultString("photo_size_preference", "auto");
		QZoneBaseFeedActivity.refreshNetworkState(activity);
		// This is guarded against a null or already hidden dialog, so dismiss runs only when one
		// is showing.
		if (QZoneBaseFeedActivity.getDialog(activity) != null && QZoneBaseFeedActivity.getDialog(activity).isShowing()) {
			QZoneBaseFeedActivity.getDialog(activity).dismiss();
		}

	}
}
