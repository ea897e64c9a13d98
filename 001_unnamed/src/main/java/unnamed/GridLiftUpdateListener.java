/*
 * Copies each animated Float into the grid's animation progress and then redraws, so the lift
 * animation advances frame by frame.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class GridLiftUpdateListener
  implements ValueAnimator.AnimatorUpdateListener
{
  final DynamicGridView grid;

  public GridLiftUpdateListener(DynamicGridView grid)
  {
    this.grid = grid;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation)
  {
    // The animator must produce Float values, for example one built with ofFloat; any other value
    // type fails this cast.
    DynamicGridView.setAnimationProgress(this.grid, ((Float)animation.getAnimatedValue()).floatValue());
    this.grid.invalidate();
  }
}
