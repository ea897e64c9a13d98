/*
 * Rotates the firecracker widget's arrow through performRotateArrow when run, so the rotation can
 * be posted or scheduled instead of done at once.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.firecracker.FireCrackerWidget;

import mqq.app.MobileQQ;

public class FireCrackerRunnable implements Runnable {
    final FireCrackerWidget widget;

    public FireCrackerRunnable(FireCrackerWidget widget) {
        this.widget = widget;
        // references MobileQQ so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    @Override
    public void run() {
        FireCrackerWidget.performRotateArrow(this.widget);
    }
}
