/*
 * Runnable that applies a visibility value, captured at construction, to one view, so the change
 * can be posted and performed later by whoever runs it.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class ViewVisibilityRunnable implements Runnable {

    final View view;
    final int visibility;

    public ViewVisibilityRunnable(View view, int visibility) {
        this.view = view;
        this.visibility = visibility;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        view.setVisibility(visibility);
    }
}
