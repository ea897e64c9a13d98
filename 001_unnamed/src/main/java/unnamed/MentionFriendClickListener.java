/*
 * Opens the member picker so the user can mention friends, hiding the keyboard and panel of the
 * edit activity first. The picker starts for a result with request code 2011, so the activity's
 * result handling must check that same code to receive the chosen members.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.publish.ui.activity.QZoneShuoshuoEditActivity;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.util.BaseApplication;

public class MentionFriendClickListener implements View.OnClickListener {
	
	final QZoneShuoshuoEditActivity activity;
	
	public MentionFriendClickListener(QZoneShuoshuoEditActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rh/pFrWwZ/2/qj8R1PFK06sGEw46PqvVnihXv280UHR2EeowWVozaNZLNJWT2rjCxOcuwXibzzGDuHQcSXy22WcLkF+TdC7YLJCn8yt02DsDCspXToONoJ8=",
                1);
        activity.hideSoftInputAndPanel(false);
        Intent intent = new Intent(BaseApplication.getContext(), SelectMemberActivity.class);
        // Limits the picker to friends, with at least one member and at most the configured
        // maximum.
        intent.putExtra("param_only_friends", true);
        intent.putExtra("param_min", 1);
        intent.putExtra("param_max", QZoneConfigHelper.getMaxSelectMemberCount());
        activity.startActivityForResult(intent, 2011);
    }
    
}
