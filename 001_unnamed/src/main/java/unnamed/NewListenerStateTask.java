/*
 * Delivers the current state to a listener that ListenerRegistrationTask has just added, and is
 * posted only when that task's stateMute is true. It runs on the service's UI handler and logs any
 * exception from the listener instead of letting it escape.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.IQusicListener;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

class NewListenerStateTask implements Runnable {
    NewListenerStateTask(ListenerRegistrationTask tmp,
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
