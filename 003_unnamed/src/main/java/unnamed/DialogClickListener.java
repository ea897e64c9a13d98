/*
 * Handles a click on a dialog option. It first dismisses the activity's current dialog and clears
 * the reference, so no stale dialog stays attached. Then it either selects the stored position or
 * saves the stored value for that position, depending on the select flag fixed at construction.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.tencent.mobileqq.dating.DatingUserCenterActivity;

public class DialogClickListener implements View.OnClickListener
{
    final DatingUserCenterActivity activity;
    final boolean select;
    final int position;
    final String value;
    
    public DialogClickListener(final DatingUserCenterActivity activity, final boolean select, final int position, final String value) {
        this.activity = activity;
        this.select = select;
        this.position = position;
        this.value = value;
    }
    
    @Override
    public void onClick(final View view) {
        if (DatingUserCenterActivity.getDialog(this.activity) != null) {
            DatingUserCenterActivity.getDialog(this.activity).dismiss();
            DatingUserCenterActivity.setDialog(this.activity, (Dialog)null);
        }
        // value is used only when select is false.
        if (this.select) {
            DatingUserCenterActivity.selectPosition(this.activity, this.position);
        }
        else {
            DatingUserCenterActivity.saveSetting(this.activity, this.position, this.value);
        }
    }
}
