package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.dating.DatingUserCenterActivity;

import mqq.app.MobileQQ;

/**
 * Closes the activity's dialog and clears the reference, so a second click does nothing. As a
 * dialog button it closes the dialog it belongs to.
 */
public class DismissDialogListener2 implements View.OnClickListener, DialogInterface.OnClickListener
{
    final DatingUserCenterActivity activity;
    
    public DismissDialogListener2() {
        this.activity = null;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    public DismissDialogListener2(final DatingUserCenterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        // Without an activity there is no dialog to close.
        if (this.activity != null && DatingUserCenterActivity.getDialog(this.activity) != null) {
            DatingUserCenterActivity.getDialog(this.activity).dismiss();
            DatingUserCenterActivity.setDialog(this.activity, (Dialog)null);
        }
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog whatever button was pressed; which is ignored.
        dialog.dismiss();
    }
}
