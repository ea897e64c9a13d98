package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.EditPositionBag;

import mqq.app.MobileQQ;

/**
 * Runnable that resets the bag's position when run, for deferred posting.
 */
public class EditPositionResetTask
  implements Runnable
{
  final EditPositionBag bag;

  public EditPositionResetTask(EditPositionBag bag)
  {
    this.bag = bag;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    EditPositionBag.performScroll(this.bag);
  }
}
