/*
 * Handles taps on photo thumbnails: it reads the tapped item's position from the view tag, looks
 * the photo up in the controller's displayed list and opens the photo viewer at that photo. The
 * controller's photoViewerOpened flag makes further taps return at once while it is set.
 */
package unnamed;

import android.view.View;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.ui.adapter.PhotoListAdapter;

import mqq.app.MobileQQ;

public class PhotoClickListener
	implements PhotoListAdapter.OnClickImageViewListener
{
	public PhotoClickListener(ViewerModelController viewerModelController){
		controller = viewerModelController;
		// class-verification hook, inert unless the flag is set
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	final ViewerModelController controller;

	@Override
	public void onImageClick(View paramView)
    {
        if (controller.photoViewerOpened)
            return;
        // Set before the lookup; a tap whose photo is not found clears it again.
        controller.photoViewerOpened = true;
        // The view tag must hold an Integer position, set when the view was bound.
        int i = ((Integer)paramView.getTag()).intValue();
        PhotoCacheData localPhotoCacheData = controller.getPhotoData(controller.displayPhotos, i, false);
        if (localPhotoCacheData == null)
        {
            controller.photoViewerOpened = false;
            return;
        }
        // The viewer opens at the index stored in the photo record, not at the tag position.
        ViewerModelController.openPhotoViewer(controller, localPhotoCacheData.index, localPhotoCacheData, controller.displayPhotos, false);
    }
}
