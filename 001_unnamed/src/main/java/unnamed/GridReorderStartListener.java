/*
 * Does the same hover-animation bookkeeping as GridReorderEndListener, with one extra step when
 * the animation ends. The grid's drag Y is set to -1 before the view is passed to onDropFinished.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class GridReorderStartListener
extends AnimatorListenerAdapter {
    final DynamicGridView gridView;
    final View view;

    public GridReorderStartListener(DynamicGridView dynamicGridView, View view) {
        this.gridView = dynamicGridView;
        this.view = view;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        DynamicGridView.setHoverAnimating(this.gridView, true);
        DynamicGridView.updateEnabledState(this.gridView);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        DynamicGridView.setHoverAnimating(this.gridView, false);
        DynamicGridView.updateEnabledState(this.gridView);
        // Resetting drag Y before onDropFinished means that call already sees the reset value.
        DynamicGridView.setDragY(this.gridView, -1.0f);
        DynamicGridView.onDropFinished(this.gridView, this.view);
    }
}
