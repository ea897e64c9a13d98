/*
 * Eases with the standard accelerate-decelerate curve and, as a side effect, raises the grid's
 * overlay alpha from 0 to 77.
 */
package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class ExpandInterpolator extends AccelerateDecelerateInterpolator {

    final DynamicGridView grid;

    public ExpandInterpolator(DynamicGridView grid) {
        super();
        this.grid = grid;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public float getInterpolation(float input) {
        float result = super.getInterpolation(input);
        // Adding 0.5 rounds to nearest: input 0.5 gives curve 0.5, so alpha is (int)(38.5 + 0.5) =
        // 39, and input 1 gives 77.
        DynamicGridView.setOverlayAlpha(grid, (int) (result * 77 + 0.5));
        return result;
    }
}
