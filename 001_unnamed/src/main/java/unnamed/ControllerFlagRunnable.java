package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.business.BasePicureViewController;

import mqq.app.MobileQQ;

/** Sets the controller's flag when run. */
public class ControllerFlagRunnable implements Runnable {
    /**
     * The controller whose flag this task sets.
     */
    final BasePicureViewController controller;

    public ControllerFlagRunnable(BasePicureViewController controller) {
        this.controller = controller;
        // Class-verification hack: references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // Only ever sets the flag to true; nothing here sets it back to false.
        controller.controllerFlag = true;
    }
}
