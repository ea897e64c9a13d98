package unnamed;

import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;
import com.syteria.util.ToastUtil;

/**
 * Tells the user, on the UI thread, that places cannot be searched without a network.
 */
public class MoodSelectLocationToastTask implements Runnable {
    /** "Network unavailable" text. */
    private static final int NO_NETWORK_TEXT = 2131365401;

    final QZoneMoodSelectLocation activity;

    public MoodSelectLocationToastTask(QZoneMoodSelectLocation activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            ToastUtil.show(NO_NETWORK_TEXT);
        }
    }
}
