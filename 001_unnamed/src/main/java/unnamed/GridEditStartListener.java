/*
 * Flags a DynamicGridView's layout as animating while an animation runs, setting the flag on start
 * and clearing it on end. Each change is followed by updateEnabledState so the view recomputes its
 * enabled state, step for step as in GridAnimationListener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class GridEditStartListener
extends AnimatorListenerAdapter {
    final DynamicGridView gridView;

    public GridEditStartListener(DynamicGridView dynamicGridView) {
        this.gridView = dynamicGridView;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        DynamicGridView.setLayoutAnimating(this.gridView, true);
        DynamicGridView.updateEnabledState(this.gridView);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        DynamicGridView.setLayoutAnimating(this.gridView, false);
        DynamicGridView.updateEnabledState(this.gridView);
    }
}
