/*
 * Redraws the whole grid on every animator frame. It ignores the animated value and only calls
 * invalidate, which must run on the grid's UI thread, where ValueAnimator updates normally arrive.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class GridInvalidateUpdateListener
  implements ValueAnimator.AnimatorUpdateListener
{
  final DynamicGridView grid;

  public GridInvalidateUpdateListener(DynamicGridView grid)
  {
    this.grid = grid;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation)
  {
    this.grid.invalidate();
  }
}
