/*
 * Runnable that launches PayBridgeActivity for a purchase. The JSON payment parameters are
 * serialized into a Bundle with a fixed request code, and the intent is started from the feed
 * activity held by the BuyGoodTask.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.activity.PayBridgeActivity;
import com.tencent.qphone.base.util.BaseApplication;

import mqq.app.MobileQQ;

import org.json.JSONObject;

class PayBridgeLauncher implements Runnable {
	final BuyGoodTask buyTask;
	final JSONObject payParams;

	PayBridgeLauncher(BuyGoodTask buyTask, JSONObject payParams) {
		this.buyTask = buyTask;
		this.payParams = payParams;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void run() {
		PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpJRKaJJexLC1zrqW+2RiQyK9OeQjfGQF/crOfqlYBt4546TcICDMjZzoRy2NR1KnUmeU+l3BcGJ6q6k0MFZ3dR3ON2NlrmXziVzaeYoKJoxdeJBpWFL2f85trBslA12PPlzaeYoKJoxdwMa5KV5HKGwHt1CIRRVW0AuOAHlhOLcvg3eTIPj2nCM=");
		Bundle bundle = new Bundle();
		// toString serializes the JSONObject to its JSON text, so the receiving side gets a string
		// under the key json rather than an object.
		bundle.putString("json", this.payParams.toString());
		bundle.putInt("pay_requestcode", 7);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		// The target class is set with the application context, but the start goes through the
		// task's feedActivity.
		intent.setClass(BaseApplication.getContext(), PayBridgeActivity.class);
		this.buyTask.feedActivity.startActivity(intent);
	}
}
