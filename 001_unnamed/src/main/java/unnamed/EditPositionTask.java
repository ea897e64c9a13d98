/*
 * Runnable that captures a bag and a position when built. When run, it hands both to
 * EditPositionBag.performSelection, so the selection can be deferred.
 */
package unnamed;

import com.syteria.widget.EditPositionBag;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class EditPositionTask
  implements Runnable
{
  final EditPositionBag bag;
  /**
   * Fixed at construction, so a later change in the caller does not alter which position is
   * selected.
   */
  final int position;

  public EditPositionTask(EditPositionBag bag, int position)
  {
    this.bag = bag;
    this.position = position;
  }
  
  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeH6/zv5nPuzEKlYwdL4NM3PsqVXy/lUkDqH9Znomv23jgCIK09b7KoYN3kyD49pwj", 0);
    EditPositionBag.performSelection(this.bag, this.position);
  }
}
