/*
 * Delivers the current state to a listener that ListenerRegistrationTask found already in the
 * list. It is posted to the service's UI handler, and any exception the listener throws is logged
 * instead of escaping.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.IQusicListener;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

class ExistingListenerStateTask implements Runnable {
    ExistingListenerStateTask(ListenerRegistrationTask tmp,
                              IQusicListener.StateWrapper tmp0) {
        task = tmp;
        wrapper = tmp0;
        // 校验标志打开时引用 MobileQQ 类
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        try {
            task.listener.onStateChanged(wrapper);
        } catch (Exception e) {
            QZLog.printException(e);
        }
    }

    final ListenerRegistrationTask task;
    final IQusicListener.StateWrapper wrapper;
}
