/*
 * Finishes the video activity when the dialog it is registered on is cancelled, for example by the
 * back key or an outside touch that the dialog allows. This way the activity does not stay open
 * without the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.QzoneAdaptVideoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class VideoActivityCancelListener implements DialogInterface.OnCancelListener
{

	final QzoneAdaptVideoActivity activity;

	public VideoActivityCancelListener(QzoneAdaptVideoActivity activity)
	{
		this.activity = activity;

		if(NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		this.activity.finish();
	}
}
