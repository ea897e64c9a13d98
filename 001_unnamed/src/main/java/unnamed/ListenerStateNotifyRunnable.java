/*
 * Passes a fixed state to one listener when run. Unlike the two state tasks used by the
 * registration, it catches nothing, so an exception thrown by onStateChanged propagates to the
 * thread running it.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.IQusicListener;
import com.syteria.music.business.QusicService;

import mqq.app.MobileQQ;

public class ListenerStateNotifyRunnable implements Runnable {
    public ListenerStateNotifyRunnable(QusicService service,
                                       IQusicListener listener, IQusicListener.StateWrapper state) {
        this.service = service;
        this.listener = listener;
        wrapper = state;
        // 校验标志打开时引用 MobileQQ 类
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        listener.onStateChanged(wrapper);
    }

    final QusicService service;
    final IQusicListener listener;
    final IQusicListener.StateWrapper wrapper;
}
