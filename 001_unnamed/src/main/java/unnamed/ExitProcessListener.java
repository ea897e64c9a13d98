package unnamed;

import android.content.Intent;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.broadcast.BroadcastManager;
import com.tencent.common.app.BaseApplicationImpl;

import cooperation.qzone.QzonePictureViewerProxyService;

import mqq.app.MobileQQ;

/** On process exit: destroys the manager, stops the proxy service and kills the process after a delay. */
class ExitProcessListener implements BroadcastManager.OnExitProcessListener {
    final PictureManagerInitRunnable owner;


    ExitProcessListener(PictureManagerInitRunnable owner) {
        this.owner = owner;
        // Class-verification hack: references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onExitProcess() {
        // Order matters: destroy the manager and stop the proxy service first, then kill the
        // process after 900 ms so this work has time to finish.
        owner.manager.destroy();
        Intent intent = new Intent(BaseApplicationImpl.getContext(), QzonePictureViewerProxyService.class);
        BaseApplicationImpl.getContext().stopService(intent);
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").postDelayed(new ProcessKillRunnable(this), 900);
    }
}
