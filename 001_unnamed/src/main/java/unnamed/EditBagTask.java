/*
 * Runnable that, when run, has EditPositionBag.performScroll act on the bag it was built with.
 * This lets the scroll be posted and run later instead of at once.
 */
package unnamed;

import com.syteria.widget.EditPositionBag;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class EditBagTask
  implements Runnable
{
  final EditPositionBag bag;

  public EditBagTask(EditPositionBag bag)
  {
    this.bag = bag;
  }
  
  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeH6/zv5nPuzEKlYwdL4NM3JL39d0b1nOVR7p6EGRyxy2WTQYHBDFS8AZHCZIjz8EX", 0);
    EditPositionBag.performScroll(this.bag);
  }
}
