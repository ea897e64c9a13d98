/*
 * Click handler on the album viewer that sends a click report and then opens an album through
 * AlbumEnv with the viewer's activity.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommonImpl;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;

import mqq.app.MobileQQ;

public class ViewerAlbumClickListener implements View.OnClickListener {
	public ViewerAlbumClickListener(ViewerModelController paramViewerModelController) {
		controller = paramViewerModelController;
		// dalvik verification hack
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}
	
	@Override
	public void onClick(View view) {
		// The three codes are passed as they stand, and the report is sent before the album is
		// opened.
		AlbumEnvCommonImpl.getInstance().reportClick("326", "2", "12");
		AlbumEnv.getInstance().openAlbum(controller.activity);
	}
	
	final ViewerModelController controller;
}
