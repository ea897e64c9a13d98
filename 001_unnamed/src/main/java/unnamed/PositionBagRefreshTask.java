/*
 * Runnable that calls EditPositionBag.performScroll for one bag. It holds no other state, so
 * running it again simply repeats the call.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.EditPositionBag;

import mqq.app.MobileQQ;

public class PositionBagRefreshTask
  implements Runnable
{
  final EditPositionBag positionBag;

  public PositionBagRefreshTask(EditPositionBag positionBag)
  {
    this.positionBag = positionBag;
    // Referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    EditPositionBag.performScroll(this.positionBag);
  }
}
