/*
 * Finish notifier for a single QzoneRequestSession: onSessionFinish looks up that session's
 * listener and, if present, reports the session's task to it through onTaskResponse.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.outbox.Session;
import com.syteria.outbox.business.protocol.QzoneRequestSession;
import com.syteria.outbox.callback.OnSessionFinishListener;

import mqq.app.MobileQQ;

public class RequestSessionFinishNotifier implements OnSessionFinishListener {
    final QzoneRequestSession session;

    public RequestSessionFinishNotifier(QzoneRequestSession session) {
        this.session = session;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onSessionFinish(Session session) {
        // The passed Session is unused; only the session given at construction is reported.
        if (QzoneRequestSession.getListener(this.session) != null) {
            QzoneRequestSession.getListener(this.session).onTaskResponse(QzoneRequestSession.getTask(this.session));
        }
    }
}
