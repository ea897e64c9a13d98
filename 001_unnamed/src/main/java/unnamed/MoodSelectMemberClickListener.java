/*
 * Click handler that records the click, turns off the activity's sync setting, and opens member
 * selection for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.qphone.base.util.BaseApplication;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class MoodSelectMemberClickListener implements android.view.View.OnClickListener {
    final QZonePublishMoodActivity activity;

    public MoodSelectMemberClickListener(QZonePublishMoodActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        RDMEtraMsgCollector.getInstance().recordClick(activity.className, view);
        QZonePublishMoodActivity.setSyncEnabled(activity, false);
        // The picker is limited to friends and requires at least one and at most the configured
        // maximum of selections.
        Intent intent = new Intent(BaseApplication.getContext(), SelectMemberActivity.class);
        intent.putExtra("param_only_friends", true);
        intent.putExtra("param_min", 1);
        intent.putExtra("param_max", QZoneConfigHelper.getMaxSelectMemberCount());
        // The activity's result handling must match this request code to receive the selection.
        activity.startActivityForResult(intent, 20110905);
    }
}
