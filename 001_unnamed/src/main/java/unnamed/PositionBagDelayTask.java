/*
 * Runnable that asks an EditPositionBag to perform a selection at the position captured when the
 * task was built, so the selection can run later.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.EditPositionBag;

import mqq.app.MobileQQ;

public class PositionBagDelayTask
  implements Runnable
{
  final EditPositionBag positionBag;
  final int position;

  public PositionBagDelayTask(EditPositionBag positionBag, int position)
  {
    this.positionBag = positionBag;
    this.position = position;
    // Referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // The position is passed on as given, without range checks.
    EditPositionBag.performSelection(this.positionBag, this.position);
  }
}
