/*
 * Copies each animator frame's value into the grid's animation progress and invalidates the grid
 * so that it redraws with that value.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final DynamicGridView grid;

    public ScaleUpdateListener(DynamicGridView grid) {
        this.grid = grid;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs a float-valued animator; any other value type throws ClassCastException.
        DynamicGridView.setAnimationProgress(grid, (Float) valueAnimator.getAnimatedValue());
        grid.invalidate();
    }
}
