/*
 * Dialog button listener that closes the dialog and sets the activity's state flag to true, which
 * lets the block dialog listener open the VIP page again.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.homepage.ui.activity.QzoneHomePageBaseActivity;

/**
 * 事件响应类
 */
public class UserHomeDismissDialogListener implements DialogInterface.OnClickListener {
    final QZoneUserHomeActivity activity;

    public UserHomeDismissDialogListener(QZoneUserHomeActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        QzoneHomePageBaseActivity.setStateFlag(activity, true);
    }
}
