/*
 * Carries one activity result (result code, request code and data intent) into the detail activity
 * and acts on it when run. Only a success result with a non-null intent is handled. The request
 * code then picks a path: two codes post a feed operation built from the intent's extras, and two
 * hand the intent to the activity's comment or reply handlers. One code parses a payment result
 * for the stored reward feed and then clears that feed. Unknown codes do nothing.
 */
package unnamed;

import android.content.Intent;

import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.feed.utils.QZoneFeedUtil;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.util.QZLog;
import com.syteria.util.RedBonusUtil;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ActivityResultHandler
  implements Runnable
{
  final QzoneDetailActivity activity;
  final int resultCode;
  final Intent data;
  final int requestCode;

  public ActivityResultHandler(QzoneDetailActivity activity, int resultCode, Intent data, int requestCode)
  {
    this.activity = activity;
    this.resultCode = resultCode;
    this.data = data;
    this.requestCode = requestCode;
    // dalvik pre-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZbZlqNTIuj3caZrVlyelJIR+L3+81ndFL09a4fgIQnEaw5Vnk0/rYkP+P801jdOlhoNL1EpcZiAALh3jfmXjzS5aa/a+htcTSoNL1EpcZiAD+eEoXUQNVV5sLBfU4JMvGU/CYofwWK10=");
    // -1 is Activity.RESULT_OK. A cancelled result or a missing intent ends run without touching
    // the activity, so the reward feed is not cleared in that case either.
    if ((this.resultCode == -1) && (this.data != null))
    {
      // Read once up front; only the two post branches pass it on.
      String str = this.data.getStringExtra("extraCacheKey");
      switch (this.requestCode)
      {
      // Both post branches read the same extras and differ only in the operation type (2 vs 1); the
      // result goes to the activity's handler.
      case 20121205:
        QZoneFeedUtil.postOperation((BusinessFeedData)ParcelableWrapper.getDataFromIntent(this.data, "extraIntentKeyParcelable"), this.data.getStringExtra("contentIntentKey"), 2, null, str, this.activity.getHandler(), this.data.getBooleanExtra("extraForwardAndComment", false));
        break;
      case 20121206:
        QZoneFeedUtil.postOperation((BusinessFeedData)ParcelableWrapper.getDataFromIntent(this.data, "extraIntentKeyParcelable"), this.data.getStringExtra("contentIntentKey"), 1, null, str, this.activity.getHandler(), this.data.getBooleanExtra("extraForwardAndComment", false));
        break;
      case 20121207:
        // In photo mode a comment result is dropped without effect.
        if (!QzoneDetailActivity.isPhotoMode(this.activity))
          QzoneDetailActivity.handleCommentResult(this.activity, this.data);
        break;
      case 20121208:
        QzoneDetailActivity.handleReplyResult(this.activity, this.data);
        break;
      case 20121210:
        if (this.resultCode == -1)
        {
          RedBonusUtil.RedBonusRetValue localRedBonusRetValue = RedBonusUtil.parseResult(this.data);
          if (localRedBonusRetValue != null)
          {
            // Success needs both a zero return code and a positive amount. For example, retCode 0
            // with amount 0 goes to showPayError with the returned message.
            if ((localRedBonusRetValue.retCode == 0) && (localRedBonusRetValue.amount > 0L))
            {
              RedBonusUtil.onPaySuccess(this.data, QzoneDetailActivity.getRewardFeed(this.activity), localRedBonusRetValue.amount, this.activity.getHandler(), QZoneWriteOperationService.getInstance());
              ToastUtil.show("打赏成功");
            }
            else
              RedBonusUtil.showPayError(this.activity, localRedBonusRetValue.retMsg);
          }
        }
        else
        {
          ToastUtil.show("打赏失败");
          QZLog.e("QZoneDetailActivity", "pay fail: " + this.resultCode);
        }
        // Reached after every parse outcome in this case, including a null parse result, so a
        // stored reward feed is used for at most one payment result.
        QzoneDetailActivity.setRewardFeed(this.activity, (BusinessFeedData)null);
        break;
      default:
        break;
      }
    }
  }
}
