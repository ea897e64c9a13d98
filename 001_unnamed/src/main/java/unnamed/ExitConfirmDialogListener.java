/*
 * Confirms leaving the publish screen. The dialog is closed first, then the activity either
 * finishes at once with no draft or goes through saveAndExit.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import mqq.app.MobileQQ;

public class ExitConfirmDialogListener implements DialogInterface.OnClickListener{
    final QZonePublishMoodActivity parent;
    public ExitConfirmDialogListener(QZonePublishMoodActivity aa){
        parent=aa;
        if(NotDoVerifyClasses.sForceLoadMobileQQ) {MobileQQ.class.getName();}
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if(parent.shouldFinishDirectly())
        {
            // Cleared before finish(), so anything that reads needSaveDraft while the activity
            // finishes sees false.
            parent.needSaveDraft = false;
            parent.finish();
        } else
        {
            parent.saveAndExit(null, null);
        }
    }
}
