/*
 * Tracks a hover animation on the grid: the hover-animating flag is raised at start and cleared at
 * end, and the enabled state is recomputed after each change. On end, an edit mode requested
 * during the animation is switched on and its pending flag cleared. Finally the animation progress
 * is reset to -1.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class DragAnimatorListener extends AnimatorListenerAdapter {

    final DynamicGridView grid;

    public DragAnimatorListener(DynamicGridView grid) {
        super();
        this.grid = grid;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        DynamicGridView.setHoverAnimating(grid, true);
        DynamicGridView.updateEnabledState(grid);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (DynamicGridView.isEditModePending(grid)) {
            grid.setEditMode(true);
            DynamicGridView.setEditModePending(grid, false);
        }
        DynamicGridView.setHoverAnimating(grid, false);
        DynamicGridView.updateEnabledState(grid);
        DynamicGridView.setAnimationProgress(grid, -1.0F);
    }
}
