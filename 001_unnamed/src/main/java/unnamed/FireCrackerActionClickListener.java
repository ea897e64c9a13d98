/*
 * Click handler bound to one firecracker widget that toggles the widget's slide state on every
 * click, whichever view was tapped.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.firecracker.FireCrackerWidget;

import mqq.app.MobileQQ;

public class FireCrackerActionClickListener
  implements View.OnClickListener
{
  final FireCrackerWidget widget;

  public FireCrackerActionClickListener(FireCrackerWidget widget)
  {
    this.widget = widget;
    // Dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    FireCrackerWidget.performToggleSlide(this.widget);
  }
}
