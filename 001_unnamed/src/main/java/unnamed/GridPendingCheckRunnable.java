/*
 * Runs the grid's pending check later, but only if a check is still pending and the grid's scroll
 * state still equals the value captured when the task was built.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class GridPendingCheckRunnable
  implements Runnable
{
  final DynamicGridView grid;
  final int position;

  public GridPendingCheckRunnable(DynamicGridView grid, int position)
  {
    this.grid = grid;
    this.position = position;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // The scroll state is reset to 0 before runPendingCheck, so a later run of a task holding a
    // nonzero value does nothing.
    if ((DynamicGridView.hasPendingCheck(this.grid)) && (DynamicGridView.getScrollState(this.grid) == this.position))
    {
      DynamicGridView.setScrollState(this.grid, 0);
      DynamicGridView.runPendingCheck(this.grid);
    }
  }
}
