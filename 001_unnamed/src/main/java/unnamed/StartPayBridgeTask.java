/*
 * Starts PayBridgeActivity from the buying feed activity. It passes the payment JSON built by
 * BuyGoodTask as the string extra "json" and 7 under "pay_requestcode". BuyGoodTask posts it to
 * the activity's handler, so it runs there.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.activity.PayBridgeActivity;
import com.tencent.qphone.base.util.BaseApplication;

import mqq.app.MobileQQ;

import org.json.JSONObject;

class StartPayBridgeTask
  implements Runnable
{
  final BuyGoodTask buyGoodTask;
  final JSONObject payJson;

  StartPayBridgeTask(BuyGoodTask paramBuyGoodTask, JSONObject paramJSONObject)
  {
    this.buyGoodTask = paramBuyGoodTask;
    this.payJson = paramJSONObject;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    Bundle localBundle = new Bundle();
    localBundle.putString("json", this.payJson.toString());
    localBundle.putInt("pay_requestcode", 7);
    Intent localIntent = new Intent();
    localIntent.putExtras(localBundle);
    localIntent.setClass(BaseApplication.getContext(), PayBridgeActivity.class);
    // Reads feedActivity through the BuyGoodTask reference; this is allowed because both classes
    // share a package.
    this.buyGoodTask.feedActivity.startActivity(localIntent);
  }
}
