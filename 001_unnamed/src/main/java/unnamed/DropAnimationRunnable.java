/*
 * Finishes a drop by clearing the grid's hover-animating flag, recomputing its enabled state, and
 * then reporting the dropped view through onDropFinished.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class DropAnimationRunnable implements Runnable {

    final DynamicGridView grid;
    final View view;

    public DropAnimationRunnable(DynamicGridView grid, View view) {
        this.grid = grid;
        this.view = view;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        DynamicGridView.setHoverAnimating(grid, false);
        // The enabled state is refreshed before the drop callback runs, so it already reflects the
        // cleared hover flag.
        DynamicGridView.updateEnabledState(grid);
        DynamicGridView.onDropFinished(grid, view);
    }
}
