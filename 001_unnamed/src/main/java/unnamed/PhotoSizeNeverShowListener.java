/*
 * Handles the "never show again" dialog button: it dismisses the activity's dialog if it is
 * showing and stores true under "photo_size_advise_never_show_again" in LocalConfig.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.config.LocalConfig;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PhotoSizeNeverShowListener implements
		DialogInterface.OnClickListener {

	final QZoneBaseFeedActivity activity;
	
	public PhotoSizeNeverShowListener(QZoneBaseFeedActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpFudgYLOYPQwzrqW+2RiQyKCcJjZzGKl5Ik2dw1G/n4jPdmBk7RujGSYJOyzOJxsP9AbELmXADRg1enClzQvP9SZ32twH+zD+69/l8xw0Iv4", 1);
		// The dialog may be null or already hidden, so dismiss is only called on a showing one.
		if (QZoneBaseFeedActivity.getDialog(activity) != null && QZoneBaseFeedActivity.getDialog(activity).isShowing()) {
			QZoneBaseFeedActivity.getDialog(activity).dismiss();
		}
		// The flag is stored whether or not a dialog was dismissed.
		LocalConfig.putDefaultBoolean("photo_size_advise_never_show_again", true);
	}
}
