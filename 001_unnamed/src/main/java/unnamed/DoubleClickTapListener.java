/*
 * Turns clicks on a target view into single-click and double-click callbacks of a
 * DoubleClickAbleView. The last-click time stored on that view is the state shared between clicks.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.DoubleClickAbleView;

import mqq.app.MobileQQ;

public class DoubleClickTapListener
  implements View.OnClickListener
{
  final DoubleClickAbleView doubleClickAbleView;
  final View targetView;

  public DoubleClickTapListener(DoubleClickAbleView doubleClickAbleView, View targetView)
  {
    this.doubleClickAbleView = doubleClickAbleView;
    this.targetView = targetView;
    // Referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    // The double-click check runs only when a listener exists and its onSingleClick returns false.
    // A true return consumes the click and leaves the stored time unchanged.
    if ((DoubleClickAbleView.getDoubleClickListener(this.doubleClickAbleView) != null) && (!DoubleClickAbleView.getDoubleClickListener(this.doubleClickAbleView).onSingleClick(this.targetView)))
    {
      long l = System.currentTimeMillis();
      // A second click within one second counts as a double click
      if (l - DoubleClickAbleView.getLastClickTime(this.doubleClickAbleView) <= 1000L)
        DoubleClickAbleView.getDoubleClickListener(this.doubleClickAbleView).onDoubleClick(this.targetView);
      // The time is stored after every checked click, including one just reported as a double, so
      // a third quick click also counts as a double click.
      DoubleClickAbleView.setLastClickTime(this.doubleClickAbleView, l);
    }
  }
}
