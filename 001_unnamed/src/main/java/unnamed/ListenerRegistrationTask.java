/*
 * Adds a listener to the service when run. The service keeps its listeners as weak references, so
 * the list is scanned to drop cleared entries and to find a listener that is already present. A
 * listener already in the list is not added again, and the current state is posted to it on the UI
 * handler. A new listener is added, and gets the state posted only when stateMute is true.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.IQusicListener;
import com.syteria.music.business.QusicService;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import mqq.app.MobileQQ;

public class ListenerRegistrationTask implements Runnable {
    public ListenerRegistrationTask(QusicService tmp, IQusicListener listener,
                                    boolean stateMute) {
        service = tmp;
        this.listener = listener;
        this.stateMute = stateMute;
        // 校验标志打开时引用 MobileQQ 类
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        for (Iterator it = QusicService.getListeners(service)
                .iterator(); it.hasNext(); ) {
            WeakReference weakReference = (WeakReference) it.next();
            IQusicListener tmp = (IQusicListener) weakReference
                    .get();
            if (tmp == null) {
                // The scan stops at the first match, so cleared references after that match stay
                // in the list until a later run.
                it.remove();
                continue;
            }
            if (tmp == listener) {
                IQusicListener.StateWrapper wrapper = service.getCurrentState();
                QusicService.getUiHandler(service).post(
                        new ExistingListenerStateTask(this, wrapper));
                return;
            }
        }

        // Only a weak reference is kept, so the caller must hold the listener strongly for it to
        // go on receiving states.
        QusicService.getListeners(service).add(
                new WeakReference(listener));
        if (stateMute) {
            IQusicListener.StateWrapper wrapper = service.getCurrentState();
            QusicService.getUiHandler(service).post(
                    new NewListenerStateTask(this, wrapper));
        }

    }

    final QusicService service;
    final IQusicListener listener;
    final boolean stateMute;
}
