/*
 * Runnable that delivers one fixed state snapshot to one listener, so a QusicService can post the
 * notification to run later. The snapshot is taken at construction. QusicStateNotifier, by
 * contrast, reads the state at run time.
 */
package unnamed;

import com.syteria.music.IQusicListener;
import com.syteria.music.IQusicListener.StateWrapper;
import com.syteria.music.business.QusicService;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QusicStateDispatchTask implements Runnable {
    final QusicService service;
    final IQusicListener listener;
    final IQusicListener.StateWrapper state;

    public QusicStateDispatchTask(QusicService service, IQusicListener listener, IQusicListener.StateWrapper state) {
        this.service = service;
        this.listener = listener;
        this.state = state;
    }

    @Override // java.lang.Runnable
    public void run() {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXshJSU+og9CLCMW0ZzaAztnrsaQkSWU6Qtc7/7HRPlCkGTmtBEHaSg89/Koxn4p2PZYRr4CO7KLtwW+pOa3O4mtBPlWpE0fJsiweL0wzcgTkUZKUUVc16D80jXpMwFLmFOcHVQSlEyjsf/RE3t3PLo",
                0);
        // No catch here: anything the listener throws propagates out of run to whatever executes
        // the task.
        this.listener.onStateChanged(this.state);
    }
}
