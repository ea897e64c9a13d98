/*
 * Runnable that marks the shared static timeout as elapsed. If the manager has not shown its
 * dialog yet, it also sets pending and calls showDialog(null).
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.ui.VipBusinessManager;

import mqq.app.MobileQQ;

public class DelayedShowTaskAlt implements Runnable {
    final VipBusinessManager businessManager;

    public DelayedShowTaskAlt(VipBusinessManager businessManager) {
        this.businessManager = businessManager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // This runs before the shown check, so a manager that has already shown its dialog still
        // sees timeoutElapsed become true.
        VipBusinessManager.timeoutElapsed = true;
        if (this.businessManager.shown) {
            return;
        }
        VipBusinessManager vipBusinessManager = this.businessManager;
        VipBusinessManager.setPending(vipBusinessManager, true);
        this.businessManager.showDialog(null);
    }
}
