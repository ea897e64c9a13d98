/*
 * Completes a drag swap on the first pre-draw after the grid lays out the new order. It removes
 * itself and restores the stored to and from positions. It then shows the view dragged before the
 * swap, finds the view now bound to the dragged id, hides it, and animates from fromIndex to
 * toIndex.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

class SwapPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final DragSwapCallback owner;
	private final View view;
	private final int fromIndex;
	private final int toIndex;

	SwapPreDrawListener(DragSwapCallback dragSwapCallback, View view, int fromIndex, int toIndex) {
		owner = dragSwapCallback;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		this.view = view;
		this.fromIndex = fromIndex;
		this.toIndex = toIndex;
	}

	@Override
    public boolean onPreDraw() {
        owner.grid.getViewTreeObserver().removeOnPreDrawListener(this);
        DynamicGridView.setToPosition(owner.grid, owner.toPosition);
        DynamicGridView.setFromPosition(owner.grid, owner.fromPosition);

        if(view != null){
            view.setVisibility(View.VISIBLE);
        }

        // The earlier view and the newly found one can differ, so the earlier view is shown before
        // the new one is hidden.
        DynamicGridView.setDraggedView(owner.grid, owner.grid.getViewForId(DynamicGridView.getDraggedItemId(owner.grid)));
        if (DynamicGridView.getDraggedView(owner.grid) != null) {
            DynamicGridView.getDraggedView(owner.grid).setVisibility(View.INVISIBLE);
        }
        DynamicGridView.animateSwap(owner.grid, fromIndex, toIndex);
        // Returning true lets the current draw pass go ahead.
        return true;
    }
}
