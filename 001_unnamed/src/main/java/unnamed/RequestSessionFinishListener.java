/*
 * Finish listener holding one QzoneRequestSession; on any session finish it hands that bound
 * session's task to its listener via onTaskResponse, skipping the call when the listener is null.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.outbox.Session;
import com.syteria.outbox.business.protocol.QzoneRequestSession;
import com.syteria.outbox.callback.OnSessionFinishListener;

import mqq.app.MobileQQ;

public class RequestSessionFinishListener implements OnSessionFinishListener {
    final QzoneRequestSession session;

    public RequestSessionFinishListener(QzoneRequestSession session) {
        this.session = session;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onSessionFinish(Session session) {
        // The listener is read twice, once for the null check and once for the call.
        if (QzoneRequestSession.getListener(this.session) != null) {
            QzoneRequestSession.getListener(this.session).onTaskResponse(QzoneRequestSession.getTask(this.session));
        }
    }
}
