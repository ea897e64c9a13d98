/*
 * Click listener for an EditableView. onClick tests that the view is out of edit mode and
 * editable, but the if has an empty body, so a click changes nothing.
 */
package unnamed;

import android.view.View;

import com.syteria.Facade.ui.EditableView;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class EditableViewClickListener
  implements View.OnClickListener
{
  final EditableView view;

  public EditableViewClickListener(EditableView view)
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
    if ((!EditableView.isEditMode(this.view)) && (this.view.isEditable()));
  }
}
