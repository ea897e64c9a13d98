package unnamed;

import android.app.Dialog;
import android.view.View;

import com.tencent.mobileqq.dating.DatingUserCenterActivity;

/**
 * Closes the activity's dialog and clears the reference, so a second click does nothing.
 */
public class DismissDialogListener2 implements View.OnClickListener
{
    final DatingUserCenterActivity activity;
    
    public DismissDialogListener2(final DatingUserCenterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        if (DatingUserCenterActivity.getDialog(this.activity) != null) {
            DatingUserCenterActivity.getDialog(this.activity).dismiss();
            DatingUserCenterActivity.setDialog(this.activity, (Dialog)null);
        }
    }
}
