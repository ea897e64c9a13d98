/*
 * Runnable that hides the loading dialog of the controller held by an ImageLoadCallback, unless
 * the activity is finishing or the dialog is absent or already hidden.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.SingleModelController;

import mqq.app.MobileQQ;

public class DismissLoadingTask implements Runnable {
	public DismissLoadingTask(SingleModelController.ImageLoadCallback paramImageLoadCallback) {
		loadHelper = paramImageLoadCallback;
		// dalvik verification hack
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}
	
	@Override
	public void run() {
		// The isFinishing check comes first, so no dismiss is tried on a page that is closing.
		if ((!loadHelper.controller.activity.isFinishing()) && (loadHelper.controller.loadingDialog != null) &&
		    (loadHelper.controller.loadingDialog.isShowing())) {
			loadHelper.controller.loadingDialog.dismiss();
		}
	}
	
	final SingleModelController.ImageLoadCallback loadHelper;
}
