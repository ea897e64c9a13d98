package unnamed;

import com.syteria.lbs.ui.activity.QZoneMoodSelectLocation;
import com.syteria.util.ToastUtil;

/**
 * Tells the user, on the UI thread, that places cannot be searched without a network.
 */
public class NoNetworkRunnable implements Runnable {
    /** "Network unavailable" text. */
    private static final int NO_NETWORK_TEXT = 2131365401;

    final QZoneMoodSelectLocation activity;

    public NoNetworkRunnable(QZoneMoodSelectLocation activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            ToastUtil.show(NO_NETWORK_TEXT);
        }
    }
}
