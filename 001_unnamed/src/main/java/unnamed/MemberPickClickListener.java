/*
 * Opens the friend picker from the publishing screen. A click records the view under the
 * activity's tag, turns sync off on the activity, and starts SelectMemberActivity for a result,
 * limited to friends, at least one and at most the configured maximum.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.qphone.base.util.BaseApplication;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

/**
* 选择好友的点击事件监听器
*/
public class MemberPickClickListener implements View.OnClickListener {
    
    final QZonePublishMoodActivity activity;
    
    public MemberPickClickListener(QZonePublishMoodActivity activity){
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void onClick(View v) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwBY4joSk8GqQpv6KKncfHXylYsse2CEDeE25xU1Wo/Vovlf0nTbf0yfmXD/8fLsyoZRBG7kpDzjuOk3CAgzI2c23iHHDrxwq4=");
        RDMEtraMsgCollector.getInstance().addViewClick(activity.activityTag, v);
        // Sync is switched off before the picker opens, whatever its earlier state.
        QZonePublishMoodActivity.setSyncEnabled(activity, false);
        Intent intent = new Intent(BaseApplication.getContext(), SelectMemberActivity.class);
        intent.putExtra("param_only_friends", true);
        intent.putExtra("param_min", 1);
        // The upper bound is read from configuration on every click rather than kept in this
        // listener.
        intent.putExtra("param_max", QZoneConfigHelper.getSelectMemberMax());
        // The chosen members arrive in the activity's onActivityResult tagged with this request
        // code.
        activity.startActivityForResult(intent, 20110905);
    }
}
