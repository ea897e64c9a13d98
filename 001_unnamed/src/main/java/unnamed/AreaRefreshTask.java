/*
 * Wraps one sub-area shell in a Runnable so its refresh can be queued or posted elsewhere; run
 * simply calls refresh on the shell captured at construction.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.SubAreaShell;

import mqq.app.MobileQQ;

public class AreaRefreshTask
        implements Runnable {
    final SubAreaShell shell;

    public AreaRefreshTask(SubAreaShell shell) {
        this.shell = shell;
        // Dalvik class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        this.shell.refresh();
    }
}
