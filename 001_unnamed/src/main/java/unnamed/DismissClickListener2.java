/*
 * Dialog button listener that dismisses the dialog it was clicked in.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;

import mqq.app.MobileQQ;

public class DismissClickListener2 implements DialogInterface.OnClickListener
{
	public DismissClickListener2(ViewerModelController viewerModelController){
		controller = viewerModelController;
		// class-verification hook, inert unless the flag is set
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}
	final ViewerModelController controller;

	@Override
	public void onClick(DialogInterface d, int which){
			// The button index is ignored, so positive, negative and neutral buttons all just
			// close the dialog.
			d.dismiss();
	}
}
