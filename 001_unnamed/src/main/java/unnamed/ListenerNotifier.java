/*
 * Runnable that delivers a QusicService's play state to one IQusicListener: run reads the state
 * and passes it to doStateChanged, catching any Exception the listener throws and logging it, so a
 * failing listener does not end run with an exception.
 */
package unnamed;

import com.syteria.music.IQusicListener;
import com.syteria.music.IQusicListener.StateWrapper;
import com.syteria.music.business.QusicService;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ListenerNotifier implements Runnable {
    final IQusicListener listener;
    final QusicService service;

    public ListenerNotifier(QusicService service2, IQusicListener listener2) {
        this.service = service2;
        this.listener = listener2;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CLCMW0ZzaAztnrsaQkSWU6Qtc7/7HRPlCiXPtbhsV2AbxyQMYQo+N21qp7AQuc4LSnYz3fTQQ7u+WOY09F/EUGmZ9c2AZcuX7xMfizVRm5inlk0GBwQxUvAVJd56v06VrA==", 0);
        // The state is read when run executes, not when the notifier is built.
        StateWrapper mTmpState = this.service.getPlayState();
        try {
            this.listener.doStateChanged(mTmpState);
        } catch (Exception e) {
            QZLog.i("QusicService", "addListenerRef doStateChanged:" + e.toString());
        }
    }
}
