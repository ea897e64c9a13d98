/*
 * Confirms the deletion of one photo. On click it sends a click report and asks the activity's
 * photo adapter to delete the item at the stored position, passing a DeletePhotoRunnable as the
 * follow-up.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import mqq.app.MobileQQ;

public class DeletePhotoDialogListener implements DialogInterface.OnClickListener{
    final QZonePublishMoodActivity parent;
    /**
     * Fixed when the dialog is built, and read back by DeletePhotoRunnable through this listener.
     */
    final int position;
    public DeletePhotoDialogListener(QZonePublishMoodActivity aa,int bb){
        parent=aa;
        position=bb;
        if(NotDoVerifyClasses.sForceLoadMobileQQ) {MobileQQ.class.getName();}
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClickReport.reportClick("46", "5", "2");
        parent.photoAdapter.deleteItem(position, new DeletePhotoRunnable(this));
    }
}
