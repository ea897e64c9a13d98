/*
 * Sends the post only when the content length is within the activity's maximum, and shows the
 * limit toast otherwise. The check uses less-than-or-equal, so a length of 140 with a maximum of
 * 140 is still sent.
 */
package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.QZoneShuoshuoEditActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.syteria.R;

public class ShuoshuoEditLimitClickListener implements View.OnClickListener {
	
	final QZoneShuoshuoEditActivity activity;
	
	public ShuoshuoEditLimitClickListener(QZoneShuoshuoEditActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rh/pFrWwZ/2/qj8R1PFK06uLlli+Unu90adRTxJU0X5mkKfzK3TYOwMKyldOg42gnw==",
                1);
        if (activity.getContentLength() <= activity.getMaxLength()) {
            QZoneShuoshuoEditActivity.triggerSend(activity);
        } else {
        	activity.showToastRes(R.string.qz_shuoshuo_edit_limit);
        }
    }
    
}
