/*
 * Click handler on the album viewer that sends one click report, with one set of codes in visitor
 * mode and another otherwise, and then resets the AlbumViewCallBackManager singleton.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommonImpl;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumViewCallBackManager;

import mqq.app.MobileQQ;

public class ViewerCallbackClickListener implements View.OnClickListener {
	public ViewerCallbackClickListener(ViewerModelController paramViewerModelController) {
		controller = paramViewerModelController;
		// dalvik verification hack
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}
	
	@Override
	public void onClick(View view) {
		if (controller.isVisitorMode()) {
			AlbumEnvCommonImpl.getInstance().reportClick("368", "14", "");
		}
		else {
			AlbumEnvCommonImpl.getInstance().reportClick("326", "2", "2");
		}
		// The reset runs in both modes, after the report.
		AlbumViewCallBackManager.getInstance().reset();
	}
	
	final ViewerModelController controller;
}
