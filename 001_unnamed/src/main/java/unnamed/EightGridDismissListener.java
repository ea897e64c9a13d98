/*
 * Click listener that dismisses the eight-grid view whichever view is clicked.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.component.EightGridView;

import mqq.app.MobileQQ;

public class EightGridDismissListener implements View.OnClickListener {
  final EightGridView view;

  public EightGridDismissListener(EightGridView view) {
    this.view = view;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View clickedView) {
    // The clicked view is ignored; only the view held since construction is dismissed.
    view.dismiss();
  }
}
