/*
 * Check-change listener for switches on the single permission-setting activity: each change is
 * logged and, when the network is down, only the activity's delayed refresh is posted. Otherwise
 * the new checked state is routed by the switch's view id to either the blocked or the excluded
 * setter.
 */
package unnamed;

import android.widget.CompoundButton;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.permissionsetting.ui.activities.QZoneSinglePermissionSettingActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.util.NetworkState;

import mqq.app.MobileQQ;

public class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final QZoneSinglePermissionSettingActivity activity;

    public SwitchCheckedListener(QZoneSinglePermissionSettingActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35hGnI5ZI1m5zsSyfhMSgGJ+iyZEvV12ZjBHjCXQ5euHLD4aNO5SBMgmDKdZq2gRprB4zZ5xyhbVz0FzwVMixaImDKdZq2gRprjHnHGhyx2c1InzEVcqmq6wx5a5saR2dVuAHy3KysVHY=");
        // Offline, neither setter runs; the delayed refresh is the only action taken.
        if (!NetworkState.isNetworkAvailable()) {
            QZoneSinglePermissionSettingActivity.callPostRefreshDelayed(this.activity);
            return;
        }
        // Each of the two ids maps to one setter that receives isChecked; a switch with any other
        // id is ignored.
        switch (buttonView.getId()) {
            case 2131370501:
                QZoneSinglePermissionSettingActivity.callSetBlocked(this.activity, isChecked);
                return;
            case 2131370240:
                QZoneSinglePermissionSettingActivity.callSetExcluded(this.activity, isChecked);
                return;
            default:
                return;
        }
    }
}
