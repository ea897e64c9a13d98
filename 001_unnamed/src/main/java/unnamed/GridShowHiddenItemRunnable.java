/*
 * Works on the grid held by a CellSwitchHandler. When a dragged item id is set (not -1), it makes
 * that item's view invisible, which keeps its layout space, and refreshes the neighbor views
 * around the item.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class GridShowHiddenItemRunnable
  implements Runnable
{
  final DynamicGridView.CellSwitchHandler target;

  public GridShowHiddenItemRunnable(DynamicGridView.CellSwitchHandler handler)
  {
    this.target = handler;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    if (DynamicGridView.getDraggedItemId(this.target.gridView) != -1L)
    {
      View localView = this.target.gridView.getViewForId(DynamicGridView.getDraggedItemId(this.target.gridView));
      // A null view is skipped, but the neighbor refresh below still runs.
      if (localView != null)
        localView.setVisibility(View.INVISIBLE);
      DynamicGridView.updateNeighborViews(this.target.gridView, DynamicGridView.getDraggedItemId(this.target.gridView));
    }
  }
}
