/*
 * Runnable that dismisses its QzoneGuideBubbleHelper when run, so posting it to a Handler, with or
 * without a delay, closes the guide bubble later.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.QzoneGuideBubbleHelper;

import mqq.app.MobileQQ;

public class GuideBubbleRunnable
  implements Runnable
{
  final QzoneGuideBubbleHelper helper;
  
  public GuideBubbleRunnable(QzoneGuideBubbleHelper helper)
  {
    this.helper = helper;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    this.helper.dismiss();
  }
}
