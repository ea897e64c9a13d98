/*
 * Calls send directly with no length check, unlike the limit-checking click listener, so on this
 * path any limit can only be enforced inside triggerSend.
 */
package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.QZoneShuoshuoEditActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Submit button handler; all work is delegated to the owning activity's send (triggerSend).
 */
public class ShuoshuoEditSubmitListener implements View.OnClickListener {
	
	final QZoneShuoshuoEditActivity activity;
	
	public ShuoshuoEditSubmitListener(QZoneShuoshuoEditActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rh/pFrWwZ/2/qj8R1PFK06sA/v2M9LygSadbHuT7dIl8V0QDiC9GqD2Qp/MrdNg7AwrKV06DjaCf",
                1);
        QZoneShuoshuoEditActivity.triggerSend(activity);
    }
    
}
