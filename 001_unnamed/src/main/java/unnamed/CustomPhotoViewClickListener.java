/*
 * Forwards clicks on a CustomPhotoView to the photo-click listener that the view exposes, and does
 * nothing when no listener is set.
 */
package unnamed;

import android.view.View;

import com.syteria.Facade.ui.CustomPhotoView;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class CustomPhotoViewClickListener
  implements View.OnClickListener
{
  final CustomPhotoView view;

  public CustomPhotoViewClickListener(CustomPhotoView view)
  {
    this.view = view;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View view)
  {
    // The getter is called twice, and the null check covers only the value returned by the first
    // call.
    if (CustomPhotoView.getOnPhotoClickListener(this.view) != null)
      CustomPhotoView.getOnPhotoClickListener(this.view).onPhotoClick();
  }
}
