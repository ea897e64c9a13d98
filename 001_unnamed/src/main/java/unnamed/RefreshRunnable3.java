/*
 * Runnable that refreshes the activity's content from getContentSource. The source is read when
 * run executes, not when the runnable is built.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import mqq.app.MobileQQ;

public class RefreshRunnable3 implements Runnable{
    final QZonePublishMoodActivity parent;
    public RefreshRunnable3(QZonePublishMoodActivity aa){parent=aa;
        if(NotDoVerifyClasses.sForceLoadMobileQQ) {MobileQQ.class.getName();}
    }
    @Override
    public void run() {
        QZonePublishMoodActivity.refreshContent(parent, QZonePublishMoodActivity.getContentSource(parent));
    }
}
