/*
 * Runnable that first sets the static timeoutElapsed flag, which every manager shares. Then, if
 * this manager's dialog is not yet shown, it marks a show as pending and calls showDialog(null).
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.ui.VipBusinessManager;

import mqq.app.MobileQQ;

public class DelayedShowTask2 implements Runnable {
    final VipBusinessManager businessManager;

    public DelayedShowTask2(VipBusinessManager businessManager) {
        this.businessManager = businessManager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The flag is set before the shown check, so it records the elapsed timeout even when the
        // early return skips the show.
        VipBusinessManager.timeoutElapsed = true;
        if (this.businessManager.shown) {
            return;
        }
        VipBusinessManager vipBusinessManager = this.businessManager;
        VipBusinessManager.setPending(vipBusinessManager, true);
        this.businessManager.showDialog(null);
    }
}
