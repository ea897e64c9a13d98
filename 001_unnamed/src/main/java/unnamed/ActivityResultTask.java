/*
 * Handles the result that an activity returned to the detail screen, and runs as a Runnable so it
 * can be posted. Nothing happens unless the result code is -1 (Activity.RESULT_OK) and an Intent
 * came back. In that case the request code decides the action. Two codes forward the parcelled
 * feed with the returned text and cache key, using modes 2 and 1. One code hands the Intent to the
 * activity's comment handler, one hands it to the reply handler, and one finishes a reward
 * payment.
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

import mqq.app.MobileQQ;

public class ActivityResultTask
  implements Runnable
{
  final QzoneDetailActivity activity;
  final int resultCode;
  final Intent data;
  final int requestCode;

  public ActivityResultTask(QzoneDetailActivity activity, int resultCode, Intent data, int requestCode)
  {
    this.activity = activity;
    this.resultCode = resultCode;
    this.data = data;
    this.requestCode = requestCode;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    if ((this.resultCode == -1) && (this.data != null))
    {
      // The cache key is read once, before the switch, and only the two forward cases use it.
      String str = this.data.getStringExtra("extraCacheKey");
      switch (this.requestCode)
      {
      default:
        break;
      case 20121205:
      {
        String localContent = this.data.getStringExtra("contentIntentKey");
        // The last argument says whether to forward and comment together, and it defaults to false
        // when the extra is absent.
        QZoneFeedUtil.forwardFeed((BusinessFeedData)ParcelableWrapper.getDataFromIntent(this.data, "extraIntentKeyParcelable"), localContent, 2, null, str, this.activity.getHandler(), this.data.getBooleanExtra("extraForwardAndComment", false));
        break;
      }
      case 20121206:
      {
        String localContent = this.data.getStringExtra("contentIntentKey");
        QZoneFeedUtil.forwardFeed((BusinessFeedData)ParcelableWrapper.getDataFromIntent(this.data, "extraIntentKeyParcelable"), localContent, 1, null, str, this.activity.getHandler(), this.data.getBooleanExtra("extraForwardAndComment", false));
        break;
      }
      case 20121207:
        // A comment result is dropped while the activity is in photo mode.
        if (!QzoneDetailActivity.isPhotoMode(this.activity))
          QzoneDetailActivity.handleCommentResult(this.activity, this.data);
        break;
      case 20121208:
        QzoneDetailActivity.handleReplyResult(this.activity, this.data);
        break;
      case 20121210:
      {
        if (this.resultCode == -1)
        {
          RedBonusUtil.RedBonusRetValue localRedBonusRetValue = RedBonusUtil.parseResult(this.data);
          if (localRedBonusRetValue != null)
          {
            // The reward is sent and its success toast shown only when parsing gives code 0 and a
            // positive amount. Any other parsed result shows its message as an error, and a null
            // parse does neither.
            if ((localRedBonusRetValue.code == 0) && (localRedBonusRetValue.amount > 0L))
            {
              RedBonusUtil.sendReward(this.data, QzoneDetailActivity.getFeedManager(this.activity).getFeedData(), localRedBonusRetValue.amount, this.activity.getHandler(), QZoneWriteOperationService.getInstance());
              ToastUtil.show("打赏成功");
            }
            else
            {
              RedBonusUtil.showError(this.activity, localRedBonusRetValue.message);
            }
          }
        }
        else
        {
          ToastUtil.show("打赏失败");
          QZLog.error("QZoneDetailActivity", "pay fail: " + this.resultCode);
        }
        // The stored reward feed is cleared on every path through this case, whether the reward
        // succeeded, failed or could not be parsed.
        QzoneDetailActivity.setRewardFeed(this.activity, (BusinessFeedData)null);
        break;
      }
      }
    }
  }
}
