/*
 * Opens a friend-picker screen when a bottom-bar button of the forward activity is tapped. The
 * activity receives the picked members in its result callback, under the request code passed here.
 * The listener only holds the activity and calls into it to close the input and to launch the
 * picker.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.qphone.base.util.BaseApplication;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class BottomBarClickListener implements View.OnClickListener {
    final QZoneForwardActionActivity activity;

    public BottomBarClickListener(QZoneForwardActionActivity a) {
        this.activity = a;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        RDMEtraMsgCollector.getInstance().addClickAction(QZoneForwardActionActivity.simpleName, v);
        // The input is dismissed before the picker starts; false is passed to the activity's
        // dismissInput unchanged.
        activity.dismissInput(false);
        Intent intent = new Intent(BaseApplication.getContext(), SelectMemberActivity.class);
        // The picker offers friends only and requires at least one pick, up to the configured
        // maximum.
        intent.putExtra("param_only_friends", true);
        intent.putExtra("param_min", 1);
        intent.putExtra("param_max", QZoneConfigHelper.getMaxSelectCount());
        activity.startActivityForResult(intent, 20110905);
    }
}
