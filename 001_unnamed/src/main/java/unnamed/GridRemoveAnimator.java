/*
 * Defers making a grid item visible until the next pre-draw pass, when PreDrawShowListener shows
 * the view and reports its position to the grid.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class GridRemoveAnimator {
    final DynamicGridView grid;
	public GridRemoveAnimator(DynamicGridView grid) {
		this.grid = grid;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

    public void scheduleShow(final View view, final int position) {
        grid.getViewTreeObserver().addOnPreDrawListener(new PreDrawShowListener(this, view, position));
    }
}
