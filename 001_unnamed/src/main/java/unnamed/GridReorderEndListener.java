/*
 * Brackets a hover animation on a DynamicGridView for one view. It sets the hover-animating flag
 * on start and clears it on end, refreshing the enabled state each time. After the end it hands
 * the view to onDropFinished.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class GridReorderEndListener
extends AnimatorListenerAdapter {
    final DynamicGridView gridView;
    final View view;

    public GridReorderEndListener(DynamicGridView dynamicGridView, View view) {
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
        // onDropFinished runs only after the flag is cleared and the enabled state refreshed, so
        // it sees the hover animation as over.
        DynamicGridView.onDropFinished(this.gridView, this.view);
    }
}
