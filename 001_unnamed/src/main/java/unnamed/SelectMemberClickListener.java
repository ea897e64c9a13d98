/*
 * View click listener that turns off the activity's submit control and opens SelectMemberActivity
 * for a result. The activity's state type decides which members the picker offers and whether
 * troop details are added.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.qphone.base.util.BaseApplication;

import mqq.app.MobileQQ;

public class SelectMemberClickListener implements View.OnClickListener {
    final QZoneUploadPhotoActivity activity;

    public SelectMemberClickListener(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        new StringBuilder().append("[Actvity] QZoneUploadPhotoActivity").append("   view  id:").append(Integer.toHexString(v.getId()));
        QZoneUploadPhotoActivity.accessSetSubmitEnabled(this.activity, false);
        Intent intent = new Intent(BaseApplication.getContext(), SelectMemberActivity.class);
        // State type 0 sets param_only_friends; every other state sets param_only_troop_member
        // instead.
        if (QZoneUploadPhotoActivity.getStateType(this.activity) == 0) {
            intent.putExtra("param_only_friends", true);
        } else {
            intent.putExtra("param_only_troop_member", true);
        }
        intent.putExtra("param_min", 1);
        intent.putExtra("param_max", QZoneConfigHelper.getMaxSelectMemberCount());
        // Troop extras are added only when the state is not 0 and the troop id is non-empty.
        // Example: state 1 with an empty troop id opens the troop-member picker without group_uin
        // or group_name.
        if (!(QZoneUploadPhotoActivity.getStateType(this.activity) == 0 || TextUtils.isEmpty(this.activity.getTroopId()))) {
            intent.putExtra("group_uin", this.activity.getTroopId());
            intent.putExtra("group_name", this.activity.getTroopName());
        }
        // The picker's answer reaches the activity's onActivityResult with request code 20110905.
        this.activity.startActivityForResult(intent, 20110905);
    }
}
