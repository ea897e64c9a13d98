/*
 * Dialog click listener that turns a click into a queued hide-single-feed request: it builds the
 * request from the held logic's feed data, wraps it in a task reporting to that logic's
 * resultHandler, and adds it to the shared QZoneBusinessLooper.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.base.QZoneFeedOperateLogic;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.business.protocol.QZonehideSingleFeedRequest;

import mqq.app.MobileQQ;

public class HideFeedClickListener
  implements DialogInterface.OnClickListener
{
  final QZoneFeedOperateLogic logic;

  public HideFeedClickListener(QZoneFeedOperateLogic logic)
  {
    this.logic = logic;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      // Class reference only; the name is not used.
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    long nowTime = System.currentTimeMillis();

    // Arguments are the feed key, the feed user's uin and the current time in whole seconds;
    // integer division truncates, so 12,999 ms becomes 12.
    QZonehideSingleFeedRequest request = new QZonehideSingleFeedRequest(
      this.logic.feedData.getFeedCommInfo().feedKey, this.logic.feedData
      .getUser().uin, nowTime / 1000L);
    QZoneTask task = new QZoneTask(request, this.logic.resultHandler, this.logic, 1);
    // The same feed key is also stored on the task under hideFeedsKey, so it travels with the task
    // alongside the request.
    task.addParameter("hideFeedsKey", this.logic.feedData
      .getFeedCommInfo().feedKey);
    QZoneBusinessLooper.getInstance().addTask(task);
  }
}
