/*
 * Button that leaves the sort/edit mode of MultipleModelController by calling setEditMode(false)
 * directly.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.MultipleModelController;

import mqq.app.MobileQQ;

public class SortingExitClickListener implements View.OnClickListener
{
  public SortingExitClickListener(MultipleModelController paramMultipleModelController) {
    controller = paramMultipleModelController;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    // Unlike SortingToggleClickListener, this neither checks editState first nor goes through
    // exitEditMode.
    controller.setEditMode(false);
  }
  
  final MultipleModelController controller;
}
