package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Per-thread boolean flag handed out by {@link ThreadFlagLocal}.
 */
public final class ThreadFlag {

    ThreadFlag() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public boolean flag;
}
