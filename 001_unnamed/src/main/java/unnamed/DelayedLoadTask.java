/*
 * Runnable that does nothing if the manager's dialog is already shown. Otherwise it marks a show
 * as pending and calls showDialog with a null argument.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.ui.VipBusinessManager;

import mqq.app.MobileQQ;

public class DelayedLoadTask implements Runnable {
    final VipBusinessManager businessManager;

    public DelayedLoadTask(VipBusinessManager businessManager) {
        this.businessManager = businessManager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        if (this.businessManager.shown) {
            return;
        }
        VipBusinessManager vipBusinessManager = this.businessManager;
        VipBusinessManager.setPending(vipBusinessManager, true);
        this.businessManager.showDialog(null);
    }
}
