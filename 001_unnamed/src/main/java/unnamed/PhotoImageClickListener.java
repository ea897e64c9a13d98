package unnamed;

import android.view.View;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.ui.adapter.PhotoListAdapter;

import mqq.app.MobileQQ;

/**
 * Opens the photo viewer for a tapped thumbnail.
 */
public class PhotoImageClickListener implements PhotoListAdapter.OnClickImageViewListener
{
  final ViewerModelController controller;

  public PhotoImageClickListener(ViewerModelController controller)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onImageClick(View view) {
    // The flag is set before the lookup, so one tap opens at most one viewer; a tap whose photo
    // is not found clears it again.
    // One tap opens the viewer; onResume clears photoViewerOpened so the next tap opens it again.
    if (!this.controller.photoViewerOpened) {
      this.controller.photoViewerOpened = true;
      // The view's tag must be an Integer position, or the cast throws.
      int i = ((Integer)view.getTag()).intValue();
      PhotoCacheData photoData = this.controller.getPhotoData(this.controller.displayPhotos, i, false);
      if (photoData == null) {
        this.controller.photoViewerOpened = false;
        return;
      }
      ViewerModelController.openPhotoViewer(this.controller, photoData.index, photoData, this.controller.displayPhotos, false);
    }
  }
}
