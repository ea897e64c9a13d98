/*
 * Finish listener tied to one QzoneRequestSession. When a session finishes, it reports that
 * session's task to the session's service listener, if one is set.
 */
package unnamed;

import com.syteria.outbox.Session;
import com.syteria.outbox.business.protocol.QzoneRequestSession;
import com.syteria.outbox.callback.OnSessionFinishListener;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class RequestSessionDoneListener
  implements OnSessionFinishListener
{
  final QzoneRequestSession session;

  public RequestSessionDoneListener(QzoneRequestSession session)
  {
    this.session = session;
  }

  @Override
  public void onSessionFinish(Session session) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXZ5/r7iUGYh7MQdhfcbCOpsQh45+LiRUwxC6Amwh4Wtc5+Ib5a1oowjjvc8ZWA86ZP/LLexGsfZyPYl75t5huPKvrNf0tvzdhNCeX3UqXkVc5dR9sN4eX6QGjcOjz76Ok=", 0);

    // The parameter shadows the field, and only the held this.session is consulted. Nothing is
    // reported when that session has no service listener.
    if (QzoneRequestSession.getServiceListener(this.session) != null)
      QzoneRequestSession.getServiceListener(this.session).onTaskResponse(QzoneRequestSession.getTask(this.session));
  }
}
