/*
 * Dialog button handler that closes its dialog and does nothing else. onClick does not read the
 * stored activity, so its effect matches DismissOnlyDialogListener.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import mqq.app.MobileQQ;

public class DialogDismissListener implements DialogInterface.OnClickListener {

    final QZonePublishMoodActivity parent;
    public DialogDismissListener(QZonePublishMoodActivity activity){
        super();
        parent = activity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ) {MobileQQ.class.getName();}
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
