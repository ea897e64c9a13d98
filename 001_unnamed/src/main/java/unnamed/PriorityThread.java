/*
 * A Thread whose run first sets the Android thread priority from its factory's priority field,
 * then runs the given runnable. Any Exception or Error is printed and swallowed, so a failing task
 * ends the thread quietly instead of reaching the uncaught-exception handler.
 */
package unnamed;

import com.syteria.component.thread.PriorityThreadFactory;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PriorityThread extends Thread {
    final PriorityThreadFactory factory;

    public PriorityThread( PriorityThreadFactory factory, Runnable runnable, String name) {
        super(runnable, name);
        this.factory = factory;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBugUz1BSwiHq9FlFGDtMXsV/RrezmTOeLh93T3QYD5PHS2zKSGwt2a5LSWaa+emg5mIaIwjwo2TvjYDGoRCb03ouwhqtYI6VRw==", 0);
        // This is set inside run so that it applies to the new thread itself rather than to the
        // thread that created it.
        android.os.Process.setThreadPriority(this.factory.priority);
        try {
            super.run();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e2) {
            e2.printStackTrace();
        }
    }
}
