/*
 * Buys a feed item off the UI thread. It fills a configurable order URL with account and item
 * data, fetches it, pulls a payment token out of the JSONP reply and hands a payment JSON to
 * StartPayBridgeTask on the activity's handler. A non-200 status, a malformed body or any
 * exception is only logged, so nothing else hears of a failure.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.util.html.HttpUtil;
import com.syteria.util.scheme.QZoneUrlCommUtils;
import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

import java.net.URLEncoder;

import mqq.app.MobileQQ;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class BuyGoodTask
  implements Runnable
{
  final QZoneBaseFeedActivity feedActivity;
  final String itemId;
  final int itemCount;
  final String offerId;

  public BuyGoodTask(QZoneBaseFeedActivity feedActivity, String itemId, int itemCount, String offerId)
  {
    this.feedActivity = feedActivity;
    this.itemId = itemId;
    this.itemCount = itemCount;
    this.offerId = offerId;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    try
    {
      // The URL-encoded login value fills the {login_key}, {sid} and {userkey} placeholders below.
      String str1 = URLEncoder.encode(LoginData.getInstance().getPlaceholder(), "UTF-8");
      // Item info is "id*count"; for example, itemId "A1" with itemCount 2 gives "A1*2".
      String str2 = this.itemId + "*" + this.itemCount;
      String str3 = QzoneConfig.getInstance().getConfig("H5Url", "BuyFeedUrl", "https://orders.example/fcg-bin/fcg_get_orders_midas?t=0.032533612567931414&g_tk=5381&callback=order_Callback&userid={userid}&userkey={sid}&type=uin&appid=YOUR_APP_ID&zoneid=1&iteminfo={iteminfo}&pfkey=pfkey&login_type=2&login_key={login_key}&_=1411374419460&true=order_Callback");
      if ((str3 != null) && (str3.regionMatches(true, 0, "http://", 0, 7)))
        str3 = "https://" + str3.substring(7);
      // Placeholders are substituted in this order: userid, login_key, sid, userkey, iteminfo.
      String str4 = QZoneUrlCommUtils.replaceParam(QZoneUrlCommUtils.replaceParam(QZoneUrlCommUtils.replaceParam(QZoneUrlCommUtils.replaceParam(QZoneUrlCommUtils.replaceParam(str3, "{userid}", LoginData.getInstance().getAccount()), "{login_key}", str1), "{sid}", str1), "{userkey}", str1), "{iteminfo}", str2);
      HttpResponse localHttpResponse = HttpUtil.doGet(BaseApplication.getContext(), str4);
      if (localHttpResponse.getStatusLine().getStatusCode() == 200)
      {
        String str5 = EntityUtils.toString(localHttpResponse.getEntity());
        // The reply is JSONP such as order_Callback({...}). Cutting from the first "{" to just
        // before the last ")" leaves the JSON object. A body lacking either character makes
        // substring throw, and the catch logs it.
        int i = str5.indexOf("{");
        int j = str5.lastIndexOf(")");
        JSONObject localJSONObject2 = new JSONObject(str5.substring(i, j));
        String str6 = localJSONObject2.getJSONObject("data").getString("url_params");
        JSONObject localJSONObject3 = new JSONObject();
        localJSONObject3.put("offerId", this.offerId);
        localJSONObject3.put("userId", LoginData.getInstance().getAccount());
        localJSONObject3.put("tokenUrl", str6);
        localJSONObject3.put("zoneId", 1);
        // Posting to the activity's handler runs StartPayBridgeTask on that handler's thread,
        // where it starts the pay activity.
        this.feedActivity.getHandler().post(new StartPayBridgeTask(this, localJSONObject3));
        return;
      }
      QZLog.log("buygood", "faliure");
      return;
    }
    catch (Exception localException)
    {
      QZLog.log("buygood", "faliure: " + localException);
      return;
    }
  }
}
