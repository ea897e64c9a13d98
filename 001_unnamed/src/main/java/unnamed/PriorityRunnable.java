/*
 * Runnable that sets the priority of whichever thread runs it to 0, Android's default thread
 * priority.
 */
package unnamed;

import com.syteria.common.business.thread.QzoneBaseThread;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PriorityRunnable implements Runnable {
    final QzoneBaseThread thread;

    public PriorityRunnable(QzoneBaseThread thread) {
        super();
        this.thread = thread;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOp5qOvbjdyZhKeuxpCRJZTpFudgYLOYPQw8Z3flhdr7ecu0rERZH8T+oEyPVefV/2lPbkTg0R/XNfzSNekzAUuYU5wdVBKUTKOx/9ETe3c8ug=",
                0);
        // The one-argument setThreadPriority changes the calling thread, not the stored
        // QzoneBaseThread, so the runnable must run on the thread whose priority should change.
        android.os.Process.setThreadPriority(0);
    }
}
