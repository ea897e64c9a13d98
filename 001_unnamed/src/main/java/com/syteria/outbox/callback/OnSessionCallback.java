package com.syteria.outbox.callback;

import com.syteria.outbox.Session;

/**
 * Told by a session of the outbox when it has finished, paused (e.g. no network), been cancelled
 * or asks to be sent again.
 */
public interface OnSessionCallback {
    void onSessionFinish(Session session);

    void onSessionPause(Session session);

    void onSessionCancel(Session session);

    void onSessionResume(Session session);
}
