/*
 * Runnable that shows the text given at construction as a toast through the activity, so the
 * message can be prepared first and shown whenever the runnable is run.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import mqq.app.MobileQQ;

public class ShowTextRunnable implements  Runnable{
    final QZonePublishMoodActivity parent;
    final String text;
    public ShowTextRunnable(QZonePublishMoodActivity aa,String bb){
        parent=aa;
        text=bb;
        if(NotDoVerifyClasses.sForceLoadMobileQQ) {MobileQQ.class.getName();}
    }

    @Override
    public void run() {
        parent.showToast(text);
    }
}
