/*
 * Gives a DynamicGridView fixed adapter answers: no fixed items, no item is movable, and move
 * requests are ignored.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridAdapterInterface;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class GridAdapterNoOpCallback
  implements DynamicGridAdapterInterface
{
  final DynamicGridView grid;

  public GridAdapterNoOpCallback(DynamicGridView grid)
  {
    // The grid is stored, but none of the three methods read it.
    this.grid = grid;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public int getFixedCount()
  {
    return 0;
  }

  @Override
  public boolean isItemMovable(int paramInt)
  {
    return false;
  }

  @Override
  public void moveItem(int paramInt1, int paramInt2)
  {
  }
}
