/*
 * Broadcast receiver that stops the owning FloatItemView when the screen turns off; any other
 * action it receives is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.floatobject.ui.FloatItemView;

import mqq.app.MobileQQ;

public class ScreenOffReceiver extends BroadcastReceiver {

	final FloatItemView itemView;
	private String action;

	ScreenOffReceiver(FloatItemView paramFloatItemView) {
		this.itemView = paramFloatItemView;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The action is stored in a field, so it holds the last action this receiver saw.
		this.action = intent.getAction();
		// Comparing from the constant side means a null action just fails the check.
		if ("android.intent.action.SCREEN_OFF".equals(this.action))
			this.itemView.stop();
	}
}
