/*
 * Turns network state callbacks into a message with code 86 on the activity's handler. The handler
 * later calls onNetworkChanged with the boxed flag.
 */
package unnamed;

import android.os.Message;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import cooperation.qzone.util.NetworkState;

import mqq.app.MobileQQ;

public class ActivityNetworkStateListener implements NetworkState.NetworkStateListener
{

	final BaseActivity activity;

	public ActivityNetworkStateListener(BaseActivity activity)
	{
		this.activity = activity;

		if(NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	public void onNetworkStateChanged(boolean connected)
	{
		QZLog.log("QZLog", this.activity.logTag + "\t onNetworkConnect() connected: " + connected);
		// Dropping pending 86 messages first means changes within 3 seconds collapse to one call
		// with only the latest state. For example, off then on yields just true.
		this.activity.handler.removeMessages(86);
		Message message = Message.obtain();
		message.what = 86;
		message.obj = Boolean.valueOf(connected);
		this.activity.handler.sendMessageDelayed(message, 3000);
	}
}
