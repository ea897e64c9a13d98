package com.syteria.outbox.callback;

import com.syteria.outbox.Session;

/** Told when the outbox has finished a session (sent, or given up). */
public interface OnSessionFinishListener {
    void onSessionFinish(Session session);
}
