/*
 * Runnable that, when run, reads the QusicService's current state and passes it to one listener.
 * Any Exception the listener throws is logged through QZLog and swallowed.
 */
package unnamed;

import com.syteria.music.IQusicListener;
import com.syteria.music.IQusicListener.StateWrapper;
import com.syteria.music.business.QusicService;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QusicStateNotifier implements Runnable {
    final QusicService service;
    final IQusicListener listener;

    public QusicStateNotifier(QusicService service, IQusicListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public void run() {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXshJSU+og9CLCMW0ZzaAztnrsaQkSWU6Qtc7/7HRPlCiXPtbhsV2AbxyQMYQo+N21qp7AQuc4LSnYz3fTQQ7u+WOY09F/EUGmZ9c2AZcuX7xMfizVRm5inlk0GBwQxUvAwOfl68Diq/w==",
                0);
        // The state is fetched when the task runs rather than when it is built, so the listener
        // gets whatever is current at that moment.
        IQusicListener.StateWrapper state = this.service.getCurrentState();
        try {
            this.listener.onStateChanged(state);
        } catch (Exception e) {
            QZLog.log("QusicService", "addListenerRef doStateChanged:" + e.toString());
        }
    }
}
