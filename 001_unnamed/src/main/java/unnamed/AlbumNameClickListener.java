/*
 * Click handler that opens the album detail page for the controller's owner, using the
 * controller's activity, its ownerUin and a string resource.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;

import mqq.app.MobileQQ;

public class AlbumNameClickListener
	implements View.OnClickListener
{
	public AlbumNameClickListener(ViewerModelController viewerModelController){
		controller = viewerModelController;
		// class-verification hook, inert unless the flag is set
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	final ViewerModelController controller;

	@Override
	public void onClick(View view)
	{
		// The text is looked up through the controller on every click rather than cached at
		// construction.
		String str = controller.getString(2131367165);
		AlbumEnv.getInstance().openAlbumDetail(controller.activity, controller.ownerUin, str);
	}
}
