package unnamed;

import com.syteria.publish.ui.activity.QZoneShuoshuoEditActivity;

/**
 * Posted 100 ms after the status edit box took focus: brings the keyboard up for it.
 */
public class DelayedShowKeyboardRunnable implements Runnable {

    final QZoneShuoshuoEditActivity activity;

    public DelayedShowKeyboardRunnable(QZoneShuoshuoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            this.activity.showSoftInput();
        }
    }
}
