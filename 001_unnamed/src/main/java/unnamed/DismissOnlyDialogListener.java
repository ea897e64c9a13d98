/*
 * Dialog button handler that only closes its dialog. The stored activity is not used by onClick.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import mqq.app.MobileQQ;

public class DismissOnlyDialogListener implements DialogInterface.OnClickListener{
    final QZonePublishMoodActivity parent;
    public DismissOnlyDialogListener(QZonePublishMoodActivity aa){
        parent=aa;
        if(NotDoVerifyClasses.sForceLoadMobileQQ) {MobileQQ.class.getName();}
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
