package unnamed;

import com.syteria.common.activities.base.QZoneTitleBarActivity;

/**
 * Posted half a second after a screen failed to lay itself out (the user was told): the broken
 * screen closes.
 */
public class DelayedExitTask implements Runnable {

    final QZoneTitleBarActivity activity;

    public DelayedExitTask(QZoneTitleBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            this.activity.finish();
        }
    }
}
