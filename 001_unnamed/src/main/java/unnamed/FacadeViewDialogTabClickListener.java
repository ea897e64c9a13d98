/*
 * Handles taps on FacadeViewDialog tab views using the Integer tag each view carries. Tag 2 closes
 * the dialog. Any other tag is passed, with the view, to updateItemView on the host activity when
 * that host is a QzoneHomePageBaseActivity.
 */
package unnamed;

import android.view.View;

import com.syteria.Facade.ui.FacadeViewDialog;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QzoneHomePageBaseActivity;

import mqq.app.MobileQQ;

public class FacadeViewDialogTabClickListener
  implements View.OnClickListener
{
  final FacadeViewDialog dialog;

  public FacadeViewDialogTabClickListener(FacadeViewDialog dialog)
  {
    this.dialog = dialog;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View paramView)
  {
    // The tag must be an Integer. A missing tag throws NullPointerException on unboxing, and a tag
    // of another type throws ClassCastException.
    int i = ((Integer)paramView.getTag()).intValue();
    if (i == 2)
    {
      FacadeViewDialog.accessClearFlagAndDismiss(this.dialog);
      return;
    }
    // If there is no host, or the host is another activity type, the tap is dropped.
    if ((FacadeViewDialog.getHostActivity(this.dialog) != null) && ((FacadeViewDialog.getHostActivity(this.dialog) instanceof QzoneHomePageBaseActivity)))
    {
      ((QzoneHomePageBaseActivity)FacadeViewDialog.getHostActivity(this.dialog)).updateItemView(i, paramView);
    }
  }
}
