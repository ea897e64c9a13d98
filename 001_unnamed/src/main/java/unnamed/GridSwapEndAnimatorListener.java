/*
 * Wraps the animation that follows a cell swap. On start the grid is marked hover-animating. On
 * end the flag is cleared and onDropFinished is called for the stored view. Each flag change is
 * followed by updateEnabledState.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class GridSwapEndAnimatorListener extends AnimatorListenerAdapter
{
  final DynamicGridView grid;
  final View view;

  public GridSwapEndAnimatorListener(DynamicGridView grid, View view)
  {
    this.grid = grid;
    this.view = view;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onAnimationEnd(Animator animation)
  {
    DynamicGridView.setHoverAnimating(this.grid, false);
    DynamicGridView.updateEnabledState(this.grid);
    // Android also calls onAnimationEnd after a cancel, so the drop is finished whether the
    // animation completes or is cancelled.
    DynamicGridView.onDropFinished(this.grid, this.view);
  }

  @Override
  public void onAnimationStart(Animator animation)
  {
    DynamicGridView.setHoverAnimating(this.grid, true);
    DynamicGridView.updateEnabledState(this.grid);
  }
}
