/*
 * Eases with the standard accelerate-decelerate curve and lowers the grid's overlay alpha from 77
 * to 0, the reverse of ExpandInterpolator.
 */
package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class ShrinkInterpolator extends AccelerateDecelerateInterpolator {

    final DynamicGridView grid;

    public ShrinkInterpolator(DynamicGridView grid) {
        super();
        this.grid = grid;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public float getInterpolation(float input) {
        float result = super.getInterpolation(input);
        // Input 0 gives 77, input 0.5 gives (int)(38.5 + 0.5) = 39, and input 1 gives 0.
        DynamicGridView.setOverlayAlpha(grid, (int) ((1 - result) * 77 + 0.5));
        return result;
    }
}
