/*
 * Finishes a drop as a task that can be posted. It clears the grid's hover-animating flag,
 * refreshes the enabled state, and then calls onDropFinished for the view it holds.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class GridDropRunnable
  implements Runnable
{
  final DynamicGridView grid;
  final View view;

  public GridDropRunnable(DynamicGridView grid, View view)
  {
    this.grid = grid;
    this.view = view;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // The flag is cleared and the enabled state refreshed before onDropFinished, the same order
    // the swap-end listener uses.
    DynamicGridView.setHoverAnimating(this.grid, false);
    DynamicGridView.updateEnabledState(this.grid);
    DynamicGridView.onDropFinished(this.grid, this.view);
  }
}
