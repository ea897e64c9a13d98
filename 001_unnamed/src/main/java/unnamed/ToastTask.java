/*
 * Shows a toast on whichever thread runs the task, with the message and duration fixed at
 * construction.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.react.module.QzoneReactToastModule;
import com.syteria.util.ToastUtil;

import mqq.app.MobileQQ;

public class ToastTask implements Runnable {
    final QzoneReactToastModule toastModule;
    final String message;
    final int duration;

    public ToastTask(QzoneReactToastModule module, String message, int duration) {
        this.toastModule = module;
        this.message = message;
        this.duration = duration;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The duration is passed unchanged to ToastUtil.show.
        ToastUtil.show(message, duration);
    }
}
