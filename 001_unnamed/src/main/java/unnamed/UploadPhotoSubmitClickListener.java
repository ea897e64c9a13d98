package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

/**
 * The title bar's cancel button: hides the keyboard and then runs the activity's back handling.
 */
public class UploadPhotoSubmitClickListener implements View.OnClickListener
{
	final QZoneUploadPhotoActivity activity;

	public UploadPhotoSubmitClickListener(QZoneUploadPhotoActivity activity)
	{
		this.activity = activity;
		// class verification hack: keeps a reference to MobileQQ
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void onClick(View view)
	{
		RDMEtraMsgCollector.getInstance().recordClick(this.activity.logTag, view);
		// The keyboard goes first, so the exit prompt of the back handling is not covered by it.
		this.activity.hideKeyboard();
		this.activity.onKeyBackHandled();
	}
}
