/*
 * TimerTask that, each time its timer fires, logs a fixed string and then asks the select-location
 * screen to run a POI search with the screen's keyword.
 */
package unnamed;

import com.syteria.lbs.ui.activity.QZoneMoodSelectLocation;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.TimerTask;

public class MoodLocationTask extends TimerTask {
    final QZoneMoodSelectLocation location;

    public MoodLocationTask(QZoneMoodSelectLocation location) {
        this.location = location;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVsE+krERHkavKcQnR5Euu9OVb1NmmPoLQWFdPJg6tVmxz78hWxEgj8rPaTthIMx20n0wDBk50KSFtfJf809C3N3Rtxs1cYK3RT8Jih/BYrXQ==", 0);
        // The keyword field is read when the task runs, not when it is scheduled, so the search
        // uses whatever text the screen holds when the timer fires.
        QZoneMoodSelectLocation.searchPoi(this.location, this.location.keyword);
    }
}
