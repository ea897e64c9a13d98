/*
 * Carries a loaded AnimationDrawable to the firecracker widget. FireCrackerFileLoadListener queues
 * it onto the widget's root view, and run applies the drawable to owner.widget, which is read when
 * run executes.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.firecracker.FireCrackerWidget;

import mqq.app.MobileQQ;

class FireCrackerDrawableRunnable implements Runnable {
    final FireCrackerFileLoadListener owner;
    final AnimationDrawable drawable;

    FireCrackerDrawableRunnable(FireCrackerFileLoadListener owner, AnimationDrawable drawable) {
        this.owner = owner;
        this.drawable = drawable;
        // references MobileQQ so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        FireCrackerWidget.performApplyDrawable(this.owner.widget, this.drawable);
    }

}
