/*
 * Click handler for two viewer buttons, told apart by view id, that show or hide the controller's
 * bottom bar.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;

import mqq.app.MobileQQ;

public class ViewerButtonClickListener implements View.OnClickListener
{
	public ViewerButtonClickListener(ViewerModelController viewerModelController){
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
        // Ids other than the two cases return without effect.
        switch (view.getId())
        {
        default:
            return;
        // Showing the bar also reports a click, with "2" as the last value for a shared album and
        // "3" otherwise.
        case 2131303943:
            ViewerModelController.setBottomBarVisible(controller, true);
            AlbumEnvCommon albumEnvCommon = AlbumEnvCommon.getInstance();
            String valueToReport = controller.isSharedAlbum() ? "2" : "3";
            albumEnvCommon.reportClick("368", "2", valueToReport);
            return;
        // This case has no statements, so control leaves the switch and reaches the hide call
        // below; only this id gets there, since default and the other case return.
        case 2131303941:
        }
        ViewerModelController.setBottomBarVisible(controller, false);
    }
}
