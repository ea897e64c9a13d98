package unnamed;

import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;

/**
 * Shows a report key on the main thread: it is always logged, and in the developer build it is
 * also shown as a toast, so testers can see which report fired.
 */
public class MainThreadKeyRunnable implements Runnable {
    private static final String TAG = "ClickReport";

    final String key;

    public MainThreadKeyRunnable(String key) {
        this.key = key;
    }

    @Override
    public void run() {
        QZLog.d(TAG, "report key " + this.key);
        if (QZLog.isDevelopLevel()) {
            ToastUtil.show("report " + this.key);
        }
    }
}
