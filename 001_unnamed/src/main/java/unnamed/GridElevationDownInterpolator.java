/*
 * Uses the accelerate-decelerate curve and, on every sample, fades the grid's overlay alpha from
 * 77 down to 0 as the curve rises from 0 to 1.
 */
package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class GridElevationDownInterpolator extends AccelerateDecelerateInterpolator
{
  final DynamicGridView grid;

  public GridElevationDownInterpolator(DynamicGridView grid)
  {
    this.grid = grid;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public float getInterpolation(float paramFloat)
  {
    float f = super.getInterpolation(paramFloat);
    // The added 0.5 rounds to the nearest value: f = 0.5 gives 38.5 + 0.5 = 39, and f = 1 gives 0.
    // The returned value is not changed.
    DynamicGridView.setOverlayAlpha(this.grid, (int)(77.0F * (1.0F - f) + 0.5D));
    return f;
  }
}
