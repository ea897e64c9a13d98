package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.service.PictureManager;
import com.syteria.util.broadcast.BroadcastManager;
import com.tencent.qphone.base.util.BaseApplication;

import mqq.app.MobileQQ;

/** Sets the network callback and registers the exit-process listener. */
public class PictureManagerInitRunnable implements Runnable {

    final PictureManager manager;


    public PictureManagerInitRunnable(PictureManager manager) {
        this.manager = manager;
        // Class-verification hack: references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        manager.setNetStateCallback();
        // Only the exit broadcast for the package's ":picture" process is listened for.
        BroadcastManager.getInstance().registerExitListener(BaseApplication.getContext().getPackageName() + ":picture", new ExitProcessListener(this));
    }
}
