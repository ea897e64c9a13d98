/*
 * Uses the accelerate-decelerate curve and raises the grid's overlay alpha from 0 to 77 as the
 * curve goes from 0 to 1, so the timing matches the base interpolator.
 */
package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class GridElevationUpInterpolator extends AccelerateDecelerateInterpolator
{
  final DynamicGridView grid;

  public GridElevationUpInterpolator(DynamicGridView grid)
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
    // The added 0.5 rounds to the nearest value: f = 0.25 gives 19.25 + 0.5 = 19.75, which the
    // cast turns into 19.
    DynamicGridView.setOverlayAlpha(this.grid, (int)(77.0F * f + 0.5D));
    return f;
  }
}
