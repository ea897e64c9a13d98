/*
 * Handles a drag swap by waiting for the grid's next pre-draw pass. At that point
 * SwapPreDrawListener applies the stored positions and animates the swap, once the grid has laid
 * out the new order.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class DragSwapCallback implements SwapCallback {

    final DynamicGridView grid;
	int fromPosition;
	int toPosition;

    public DragSwapCallback(DynamicGridView grid, int fromPosition, int toPosition) {
        this.grid = grid;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    @Override
    public void onSwap(int firstIndex, int secondIndex) {
        // Java assertions are off unless enabled, so this line does not stop a null dragged view.
        assert DynamicGridView.getDraggedView(grid) != null;
        grid.getViewTreeObserver().addOnPreDrawListener(new SwapPreDrawListener(this, DynamicGridView.getDraggedView(grid), firstIndex, secondIndex));
    }
}
