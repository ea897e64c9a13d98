package unnamed;

import com.syteria.lbs.ui.activity.QZoneMoodSelectLocation;

import java.util.TimerTask;

/**
 * The delayed keyword search of the location picker: when the typing pause is over, the current
 * keyword is searched on the UI thread (the request goes out now, since the pause has passed).
 */
public class SearchTimerTask extends TimerTask {
    final QZoneMoodSelectLocation location;

    public SearchTimerTask(QZoneMoodSelectLocation location) {
        this.location = location;
    }

    @Override
    public void run() {
        this.location.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!location.isFinishing()) {
                    QZoneMoodSelectLocation.searchPoi(location, location.keyword);
                }
            }
        });
    }
}
