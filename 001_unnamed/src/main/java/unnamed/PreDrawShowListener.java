/*
 * One-shot pre-draw listener that makes a grid item visible at full opacity and then tells the
 * grid which position was shown.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;
import com.nineoldandroids.view.ViewHelper;

import mqq.app.MobileQQ;

class PreDrawShowListener implements ViewTreeObserver.OnPreDrawListener {

    final GridRemoveAnimator owner;
	private final View view;
	private final int position;

	PreDrawShowListener(GridRemoveAnimator gridRemoveAnimator, View view, int position) {
		owner = gridRemoveAnimator;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		this.view = view;
		this.position = position;
	}

	@Override
    public boolean onPreDraw() {
        // Removing itself first means it acts only on the first pre-draw after registration.
        owner.grid.getViewTreeObserver().removeOnPreDrawListener(this);
        if(view != null){
            view.setVisibility(View.VISIBLE);
            ViewHelper.setAlpha(view, 1);
        }

        DynamicGridView.onItemShown(owner.grid, position);
        // Returning true lets the current draw pass go ahead.
        return true;
    }
}
