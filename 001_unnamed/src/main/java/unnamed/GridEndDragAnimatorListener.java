/*
 * Handles the animation that ends a drag. While it runs, the grid is marked hover-animating. When
 * it ends, any pending edit-mode request is applied, the flag is cleared, the enabled state is
 * refreshed and the hover progress is reset.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class GridEndDragAnimatorListener extends AnimatorListenerAdapter
{
  final DynamicGridView grid;

  public GridEndDragAnimatorListener(DynamicGridView grid)
  {
    this.grid = grid;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onAnimationEnd(Animator animation)
  {
    // A request for edit mode made during the drag takes effect here. Clearing the pending flag
    // afterwards means a later end of this animator leaves edit mode alone.
    if (DynamicGridView.isEditModePending(this.grid))
    {
      this.grid.setEditMode(true);
      DynamicGridView.setEditModePending(this.grid, false);
    }
    DynamicGridView.setHoverAnimating(this.grid, false);
    DynamicGridView.updateEnabledState(this.grid);
    // The hover scale is reset (null gives 1) after the drag flag is cleared, matching the drop
    // listener's reset.
    DynamicGridView.setAnimationProgress(this.grid, null);
  }

  @Override
  public void onAnimationStart(Animator animation)
  {
    DynamicGridView.setHoverAnimating(this.grid, true);
    DynamicGridView.updateEnabledState(this.grid);
  }
}
