/*
 * Completes an item-removal animation. On start it marks the grid as layout-animating. On end it
 * clears that flag, removes the adapter item at the stored position, posts the optional end task
 * and schedules a GridRemoveAnimator show step for the view. Cancel and repeat do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.BaseDynamicGridAdapter;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class GridRemoveAnimatorListener
  implements Animator.AnimatorListener
{
  final Runnable endRunnable;
  final DynamicGridView grid;
  final int position;
  final View view;

  public GridRemoveAnimatorListener(DynamicGridView grid, int position, Runnable endRunnable, View view)
  {
    this.grid = grid;
    this.position = position;
    this.endRunnable = endRunnable;
    this.view = view;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onAnimationCancel(Animator animation)
  {
  }

  @Override
  public void onAnimationEnd(Animator animation)
  {
    DynamicGridView.setLayoutAnimating(this.grid, false);
    DynamicGridView.updateEnabledState(this.grid);
    ((BaseDynamicGridAdapter)this.grid.getAdapter()).removeItemAt(this.position);
    if (this.endRunnable != null)
      this.grid.post(this.endRunnable);
    new GridRemoveAnimator(this.grid).scheduleShow(this.view, this.position);
  }

  @Override
  public void onAnimationRepeat(Animator animation)
  {
  }

  @Override
  public void onAnimationStart(Animator animation)
  {
    DynamicGridView.setLayoutAnimating(this.grid, true);
    DynamicGridView.updateEnabledState(this.grid);
  }
}
