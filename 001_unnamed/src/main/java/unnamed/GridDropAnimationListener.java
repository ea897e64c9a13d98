/*
 * Finishes the removal of one grid item at a given position. While the animation runs the layout
 * is flagged as animating. When it ends, the adapter drops the item, an optional follow-up action
 * is posted to the grid's queue, and a GridRemoveAnimator is scheduled for the view and position.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.BaseDynamicGridAdapter;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class GridDropAnimationListener
implements Animator.AnimatorListener {
    final DynamicGridView gridView;
    final int position;
    final Runnable action;
    final View view;

    public GridDropAnimationListener(DynamicGridView dynamicGridView, int n, Runnable runnable, View view) {
        this.gridView = dynamicGridView;
        this.position = n;
        this.action = runnable;
        this.view = view;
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
        ((BaseDynamicGridAdapter)this.gridView.getAdapter()).removeItemAt(this.position);
        if (this.action != null) {
            // A posted action runs on a later pass of the UI loop, after this callback and the
            // removal above have returned.
            this.gridView.post(this.action);
        }
        new GridRemoveAnimator(this.gridView).scheduleShow(this.view, this.position);
    }

    /**
     * Cancel and repeat add nothing here; all cleanup happens in onAnimationEnd.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
