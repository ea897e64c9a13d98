/*
 * Delayed check that runs the grid's pending check only if one is still pending and the scroll
 * state still equals the value captured when the task was created. The scroll state is reset to 0
 * before the check runs.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class ReorderTimeoutTask implements Runnable {

    final DynamicGridView grid;
    final int position;

    public ReorderTimeoutTask(DynamicGridView grid, int position) {
        this.grid = grid;
        this.position = position;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        if (DynamicGridView.hasPendingCheck(grid) && DynamicGridView.getScrollState(grid) == position) {
            DynamicGridView.setScrollState(grid, 0);
            DynamicGridView.runPendingCheck(grid);
        }
    }
}
