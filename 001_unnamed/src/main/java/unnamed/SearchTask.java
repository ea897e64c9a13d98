/*
 * Runs a place search for the screen's keyword. The keyword is read when the task runs, not when
 * it is built, so a later change to it still counts.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;

import mqq.app.MobileQQ;

public class SearchTask implements Runnable {
    final QZoneMoodSelectLocation location;

    public SearchTask(QZoneMoodSelectLocation location) {
        this.location = location;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        QZoneMoodSelectLocation.searchPoi(location, location.keyword);
    }
}
