/*
 * Dialog button listener on the user home page that opens the VIP page for the logged-in account,
 * using that account's uin and VIP status and request code 101. It acts only while the activity's
 * state flag is set and clears it first, so repeat clicks open the page once until the dismiss
 * listener sets the flag again.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.homepage.ui.activity.QzoneHomePageBaseActivity;

/**
 * 事件响应类
 */
public class UserHomeBlockDialogListener implements DialogInterface.OnClickListener {
    final QZoneUserHomeActivity activity;

    public UserHomeBlockDialogListener(QZoneUserHomeActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (QzoneHomePageBaseActivity.isStateFlag(activity)) {
            QzoneHomePageBaseActivity.setStateFlag(activity,false);
            Intent intent = IntentFactory.getOpenVipIntent(activity,
                    "jhan_beidangsimi", "", false,
                    LoginData.getInstance().getUin(),
                    LoginData.getInstance().isVip());
            activity.startActivityForResult(intent, 101);
        }
    }
}
