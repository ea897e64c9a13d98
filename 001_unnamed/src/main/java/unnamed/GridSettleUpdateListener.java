/*
 * Copies each animated Float into the grid's animation progress and redraws, so the settle
 * animation advances frame by frame.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class GridSettleUpdateListener
  implements ValueAnimator.AnimatorUpdateListener
{
  final DynamicGridView grid;

  public GridSettleUpdateListener(DynamicGridView grid)
  {
    this.grid = grid;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation)
  {
    // getAnimatedValue gives the current frame's value, and it must be a Float, so the animator
    // has to produce float values.
    DynamicGridView.setAnimationProgress(this.grid, ((Float)animation.getAnimatedValue()).floatValue());
    this.grid.invalidate();
  }
}
