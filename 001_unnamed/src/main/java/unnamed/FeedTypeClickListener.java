/*
 * On click, switches the activity's feed type to 311 when the app id is 311 and the current feed's
 * common-info flags include flag 9. Otherwise it shows a toast with a string resource and leaves
 * the type unchanged.
 */
package unnamed;

import android.view.View;

import com.syteria.common.business.model.FeedDataCalculateHelper;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedTypeClickListener
  implements View.OnClickListener
{
  final QzoneDetailActivity activity;

  public FeedTypeClickListener(QzoneDetailActivity paramQzoneDetailActivity)
  {
    this.activity = paramQzoneDetailActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZMiaG29FYJhKmR30dJWgLhxwmt7W7Wam520tcIVj3rpciUH8f6AH8iw==", 1);
    // The && short-circuits, so the feed manager chain is read only when the app id is 311.
    if ((this.activity.getAppId() == 311) && (FeedDataCalculateHelper.hasFlag(QzoneDetailActivity.getFeedManager(this.activity).getFeedData().getFeedCommInfo().flags, 9)))
    {
      QzoneDetailActivity.setFeedType(this.activity, 311);
      return;
    }
    ToastUtil.showToast(this.activity.getString(2131559399));
  }
}
