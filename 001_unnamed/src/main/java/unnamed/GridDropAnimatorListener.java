package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

/**
 * Tracks the drop animation. The drag-animating flag stays true while it runs, so the grid's
 * enabled state stays up to date.
 */
public class GridDropAnimatorListener extends AnimatorListenerAdapter
{
  final View dragView;
  final DynamicGridView grid;

  public GridDropAnimatorListener(DynamicGridView grid, View dragView)
  {
    this.grid = grid;
    this.dragView = dragView;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onAnimationEnd(Animator animator)
  {
    DynamicGridView.setHoverAnimating(this.grid, false);
    DynamicGridView.updateEnabledState(this.grid);
    // The hover scale is reset (null gives 1) before onDropFinished runs, so the drop code sees
    // the lift animation as finished.
    DynamicGridView.setAnimationProgress(this.grid, null);
    DynamicGridView.onDropFinished(this.grid, this.dragView);
  }

  @Override
  public void onAnimationStart(Animator animation)
  {
    DynamicGridView.setHoverAnimating(this.grid, true);
    DynamicGridView.updateEnabledState(this.grid);
  }
}
