/*
 * Runs after DelayedSwapCallback's delay. While an item is still being dragged (its id is not -1),
 * it hides the view now bound to that id and updates the neighbouring views around it.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

class PostSwapRunnable implements Runnable {

    final DelayedSwapCallback owner;
	PostSwapRunnable(DelayedSwapCallback delayedSwapCallback) {
		owner = delayedSwapCallback;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void run() {
	    if (DynamicGridView.getDraggedItemId(owner.grid) != -1L) {
	        // The lookup by id finds whichever view currently shows the dragged item, and a null
	        // result is tolerated.
	        View hoverView = owner.grid.getViewForId(DynamicGridView.getDraggedItemId(owner.grid));
	        if (hoverView != null) {
	            hoverView.setVisibility(View.INVISIBLE);
	        }
	        DynamicGridView.updateNeighborViews(owner.grid, DynamicGridView.getDraggedItemId(owner.grid));
	    }
	}
}
