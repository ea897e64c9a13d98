/*
 * Tracks the grid's scrolling so a drag stays in step with the visible cells, and passes every
 * event on to the user scroll listener when one is set. On each scroll it compares the first
 * visible position and the end of the visible window with the previous call. During a drag with a
 * valid item id, a change in either refreshes the neighbor views and checks for a cell switch.
 * Each scroll state change is copied into the grid.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;
import android.widget.AbsListView;

import mqq.app.MobileQQ;

public class GridScrollListener
  implements AbsListView.OnScrollListener
{
  private int firstVisibleItem;
  final DynamicGridView grid;
  /**
   * -1 means no scroll has been seen yet; the first onScroll fills both with current values, so
   * its comparisons find no change.
   */
  private int lastFirstVisibleItem = -1;
  private int lastVisibleItem = -1;
  private int scrollState;
  private int visibleItemCount;

  public GridScrollListener(DynamicGridView grid)
  {
    this.grid = grid;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  private void autoScrollIfNeeded()
  {
    // State 0 is SCROLL_STATE_IDLE, so this acts only after the list stops. visibleItemCount stays
    // 0 until the first onScroll. A drag waiting for the scroll to finish takes priority over a
    // pending check.
    if ((this.visibleItemCount > 0) && (this.scrollState == 0))
    {
      if ((this.grid.isDragging()) && (DynamicGridView.isWaitingForScrollFinish(this.grid)))
        DynamicGridView.onDragScrollFinished(this.grid);
      else if (DynamicGridView.hasPendingCheck(this.grid))
        DynamicGridView.runPendingCheck(this.grid);
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    this.firstVisibleItem = firstVisibleItem;
    this.visibleItemCount = visibleItemCount;
    if (this.lastFirstVisibleItem == -1)
      this.lastFirstVisibleItem = this.firstVisibleItem;
    if (this.lastVisibleItem == -1)
      this.lastVisibleItem = this.visibleItemCount;
    checkFirstItemChange();
    checkLastItemChange();
    this.lastFirstVisibleItem = this.firstVisibleItem;
    this.lastVisibleItem = this.visibleItemCount;
    if (DynamicGridView.getUserScrollListener(this.grid) != null)
      DynamicGridView.getUserScrollListener(this.grid).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    this.scrollState = scrollState;
    DynamicGridView.setScrollState(this.grid, this.scrollState);
    autoScrollIfNeeded();
    if (DynamicGridView.getUserScrollListener(this.grid) != null)
      DynamicGridView.getUserScrollListener(this.grid).onScrollStateChanged(view, scrollState);
  }

  public void checkFirstItemChange()
  {
    if ((this.firstVisibleItem != this.lastFirstVisibleItem) && (this.grid.isDragging()) && (DynamicGridView.getDraggedItemId(this.grid) != -1L))
    {
      DynamicGridView.updateNeighborViews(this.grid, DynamicGridView.getDraggedItemId(this.grid));
      DynamicGridView.handleCellSwitch(this.grid);
    }
  }

  public void checkLastItemChange()
  {
    // Compares window ends. For example, first 4 with 12 visible (end 16) growing to 13 visible
    // (end 17) fires this check even though the first position did not change.
    if ((this.firstVisibleItem + this.visibleItemCount != this.lastFirstVisibleItem + this.lastVisibleItem) && (this.grid.isDragging()) && (DynamicGridView.getDraggedItemId(this.grid) != -1L))
    {
      DynamicGridView.updateNeighborViews(this.grid, DynamicGridView.getDraggedItemId(this.grid));
      DynamicGridView.handleCellSwitch(this.grid);
    }
  }
}
