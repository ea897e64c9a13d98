/*
 * Handler that applies outbox commands on its looper's thread, chosen by msg.what: 0 starts a
 * session, 1 stops the outbox, 2 finishes a session, 3 cancels one, and 4 and 5 pause one. Every
 * case except 1 takes a Session from msg.obj and does nothing when it is null, and all state
 * changes go through Outbox static accessors.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.outbox.Outbox;
import com.syteria.outbox.Session;

import cooperation.qzone.util.NetworkState;

import mqq.app.MobileQQ;

public class OutboxMessageHandler extends Handler {
    final Outbox outbox;

    /**
     * Without a looper, Handler binds to the calling thread's looper, so this constructor must run
     * on a thread that has one.
     */
    public OutboxMessageHandler(Outbox outbox) {
        this.outbox = outbox;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * This constructor targets the given looper and skips the MobileQQ class touch.
     */
    public OutboxMessageHandler(Outbox outbox, Looper looper) {
        super(looper);
        this.outbox = outbox;
    }

    public void handleMessage(Message msg) {
        // A null message is ignored, and any what value outside 0 to 5 matches no case.
        if (msg != null) {
            switch (msg.what) {
                case 0:
                    Session result = (Session) msg.obj;
                    // canStart gates the start; the next session in the same group is started only
                    // while the network is available.
                    if (result != null && Outbox.canStart(this.outbox, result)) {
                        this.outbox.startSession(result);
                        if (NetworkState.isNetworkAvailable()) {
                            Outbox.startNext(this.outbox, result.groupId);
                        }
                    }
                    break;
                case 1:
                    // Running is cleared first, then the waiting, running and stored sessions are
                    // emptied, and finally five pending runnables are removed from the outbox's
                    // handler so none fires after the stop.
                    Outbox.setRunning(this.outbox, false);
                    Outbox.getWaitingSessions(this.outbox).clear();
                    Outbox.getRunningSessions(this.outbox).clear();
                    Outbox.getSessionStore(this.outbox).clearAll();
                    Outbox.getHandler(this.outbox).removeCallbacks(Outbox.getStartRunnable(this.outbox));
                    Outbox.getHandler(this.outbox).removeCallbacks(Outbox.getRetryRunnable(this.outbox));
                    Outbox.getHandler(this.outbox).removeCallbacks(Outbox.getResumeRunnable(this.outbox));
                    Outbox.getHandler(this.outbox).removeCallbacks(Outbox.getCheckRunnable(this.outbox));
                    Outbox.getHandler(this.outbox).removeCallbacks(Outbox.getTimeoutRunnable(this.outbox));
                    break;
                case 2:
                    Session session = (Session) msg.obj;
                    if (session != null) {
                        // Finished state is set before finish() is called, and the session leaves
                        // its group last.
                        session.setFinish();
                        session.finish();
                        Outbox.removeSession(this.outbox, session.groupId, session);
                        break;
                    }
                    break;
                case 3:
                    Session session2 = (Session) msg.obj;
                    if (session2 != null) {
                        // Unlike case 2, cancel() runs before finish().
                        session2.setCancel();
                        session2.cancel();
                        session2.finish();
                        Outbox.removeSession(this.outbox, session2.groupId, session2);
                        break;
                    }
                    break;
                case 4:
                    Session result2 = (Session) msg.obj;
                    if (result2 != null) {
                        result2.setPause();
                        Outbox.getSessionStore(this.outbox).update(result2);
                        // Case 4 always saves the pause but schedules the next session only while
                        // the session reports it is in its period; case 5 always schedules.
                        if (result2.isInPeriod()) {
                            Outbox.scheduleNext(this.outbox, true, result2.groupId);
                            break;
                        }
                    }
                    break;
                case 5:
                    Session result3 = (Session) msg.obj;
                    if (result3 != null) {
                        result3.setPause();
                        Outbox.getSessionStore(this.outbox).update(result3);
                        Outbox.scheduleNext(this.outbox, true, result3.groupId);
                        break;
                    }
                    break;
            }
        }
    }
}
