/*
 * Passes a tap on a photo's image view in the adapter list on to
 * MultipleModelController.onPhotoClick with the tapped view, adding no logic of its own.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.MultipleModelController;
import com.syteria.proxy.albumcomponent.ui.adapter.PhotoListAdapter;

import mqq.app.MobileQQ;

public class ImageViewClickListener implements PhotoListAdapter.OnClickImageViewListener  {
  public ImageViewClickListener(MultipleModelController paramMultipleModelController) {
    controller = paramMultipleModelController;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onImageClick(View paramView)
  {
    // No check is made here on the view or its tag.
    controller.onPhotoClick(paramView);
  }
  
  final MultipleModelController controller;
}
