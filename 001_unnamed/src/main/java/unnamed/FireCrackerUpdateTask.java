/*
 * Runnable that rotates the firecracker widget's arrow when run, so the rotation can be posted or
 * scheduled instead of called inline.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.firecracker.FireCrackerWidget;

import mqq.app.MobileQQ;

public class FireCrackerUpdateTask
  implements Runnable
{
  final FireCrackerWidget widget;

  public FireCrackerUpdateTask(FireCrackerWidget widget)
  {
    this.widget = widget;
    // Dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    FireCrackerWidget.performRotateArrow(this.widget);
  }
}
