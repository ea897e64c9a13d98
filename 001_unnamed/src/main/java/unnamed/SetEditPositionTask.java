package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.EditPositionBag;

import mqq.app.MobileQQ;

/**
 * Runnable that applies a stored position to the bag when it runs later, usually posted to a
 * handler.
 */
public class SetEditPositionTask
  implements Runnable
{
  final EditPositionBag bag;
  final int position;

  public SetEditPositionTask(EditPositionBag bag, int position)
  {
    this.bag = bag;
    this.position = position;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    EditPositionBag.performSelection(this.bag, this.position);
  }
}
