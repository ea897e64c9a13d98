/*
 * Carries out a delayed visibility change queued by the slide listener: obj holds the target View
 * and arg1 holds the visibility value. Built with the no-argument Handler constructor, it handles
 * messages on the looper of the thread that created it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QueueVisibilityHandler extends Handler {
	
	final QZonePublishQueueAcitvity activity;
	
	public QueueVisibilityHandler(QZonePublishQueueAcitvity activity) {
		this.activity = activity;
	}
	
    @Override
    public void handleMessage(Message msg) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwGvmLJbidYKA9ltl/zdXq6+Ex+LNVGbmKejypHD0TjaHaWUnQ53B0uU/3rGZV0M3J0=",
                0);
		((View) msg.obj).setVisibility(msg.arg1);
    }

}
