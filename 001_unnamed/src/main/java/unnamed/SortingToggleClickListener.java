/*
 * Button that switches MultipleModelController between editing and not editing: in
 * EDIT_STATE_EDITING it calls exitEditMode, and in every other state it calls setEditMode(true).
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;
import com.syteria.proxy.albumcomponent.controller.photopage.MultipleModelController;

import mqq.app.MobileQQ;

public class SortingToggleClickListener implements View.OnClickListener  {
  public SortingToggleClickListener(MultipleModelController paramMultipleModelController) {
    controller = paramMultipleModelController;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    // Leaving edit mode through this button drops the selection (exitEditMode).
    if (controller.editState == BasePhotoModelController.EDIT_STATE_EDITING) {
      controller.exitEditMode();
    } else {
      // Any editState other than EDIT_STATE_EDITING counts as not editing, so this branch enters
      // edit mode.
      controller.setEditMode(true);
    }
  }
  
  final MultipleModelController controller;
}
