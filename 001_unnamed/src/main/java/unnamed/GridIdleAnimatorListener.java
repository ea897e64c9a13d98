/*
 * Brackets an idle layout animation. On start it sets the grid's layout-animating flag and on end
 * it clears it. Each change is followed by updateEnabledState so the enabled state follows the
 * flag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class GridIdleAnimatorListener extends AnimatorListenerAdapter
{
  final DynamicGridView grid;

  public GridIdleAnimatorListener(DynamicGridView grid)
  {
    this.grid = grid;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onAnimationEnd(Animator animation)
  {
    // Android calls onAnimationEnd after a cancel as well, so the flag cannot stay set once the
    // animation is cancelled.
    DynamicGridView.setLayoutAnimating(this.grid, false);
    DynamicGridView.updateEnabledState(this.grid);
  }

  @Override
  public void onAnimationStart(Animator animation)
  {
    DynamicGridView.setLayoutAnimating(this.grid, true);
    DynamicGridView.updateEnabledState(this.grid);
  }
}
