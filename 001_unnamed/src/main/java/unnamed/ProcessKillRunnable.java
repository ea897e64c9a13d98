package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.broadcast.BroadcastManager;

import mqq.app.MobileQQ;

/** Kills the current process. */
class ProcessKillRunnable implements Runnable {
    final BroadcastManager.OnExitProcessListener owner;


    ProcessKillRunnable(BroadcastManager.OnExitProcessListener owner) {
        this.owner = owner;
        // Class-verification hack: references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // Kills this process outright; nothing in it runs after this call.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
