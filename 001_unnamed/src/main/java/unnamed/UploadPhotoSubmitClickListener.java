package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

/**
 * Starts the upload and then runs the activity's back handling.
 */
public class UploadPhotoSubmitClickListener implements View.OnClickListener
{
	final QZoneUploadPhotoActivity activity;

	public UploadPhotoSubmitClickListener(QZoneUploadPhotoActivity paramQZoneUploadPhotoActivity)
	{
		this.activity = paramQZoneUploadPhotoActivity;
		// class verification hack: keeps a reference to MobileQQ
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void onClick(View paramView)
	{
		RDMEtraMsgCollector.getInstance().recordClick(this.activity.reportTag, paramView);
		// Submission comes before the back handling, so the upload is queued before the screen
		// handles leaving.
		this.activity.submitUpload();
		this.activity.onKeyBackHandled();
	}
}
