/*
 * Runnable that sends a click report for the stored key through the shared QBossReportManager
 * instance when run; the stored activity is never read.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.qboss.QBossReportManager;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import mqq.app.MobileQQ;

public class MoodBossReportAltTask implements Runnable {
    final QZonePublishMoodActivity activity;
    final String reportKey;

    public MoodBossReportAltTask(QZonePublishMoodActivity activity, String reportKey) {
        this.activity = activity;
        this.reportKey = reportKey;
        // MobileQQ is referenced only when the shared flag is set, and the returned name is
        // discarded.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        QBossReportManager.getInstance().reportClick(reportKey, null);
    }
}
