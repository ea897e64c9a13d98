/*
 * Runnable whose only work is PasterUtil.loadPasters(). The stored activity is not read by run, so
 * the task can be posted wherever the caller chooses.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.paster.PasterUtil;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import mqq.app.MobileQQ;

public class PasterLoadRunnable implements Runnable {
    final QZonePublishMoodActivity parent;
    public PasterLoadRunnable(QZonePublishMoodActivity aa){
        parent=aa;
        if(NotDoVerifyClasses.sForceLoadMobileQQ) {MobileQQ.class.getName();}
    }

    @Override
    public void run() {
        PasterUtil.loadPasters();
    }
}
