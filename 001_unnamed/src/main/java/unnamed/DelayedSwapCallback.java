/*
 * Handles a grid swap by restoring the stored to and from positions and showing the dragged view.
 * It then schedules PostSwapRunnable 300 ms later, which hides the dragged item's view and
 * refreshes its neighbours.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class DelayedSwapCallback implements SwapCallback {

    final DynamicGridView grid;
	private int fromPosition;
	private int toPosition;

    public DelayedSwapCallback(DynamicGridView grid, int fromPosition, int toPosition) {
        this.grid = grid;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    @Override
    public void onSwap(int firstIndex, int secondIndex) {
        DynamicGridView.setToPosition(grid, toPosition);
        DynamicGridView.setFromPosition(grid, fromPosition);
        if (DynamicGridView.getDraggedView(grid) != null) {
            DynamicGridView.getDraggedView(grid).setVisibility(View.VISIBLE);
        }
        grid.postDelayed(new PostSwapRunnable(this), 300);
    }
}
