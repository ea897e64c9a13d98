/*
 * A Runnable that sends the exposure reports for one feed item. It checks the item's thumb, audio,
 * feed flags and operation info to choose which reports to send. Visitor, click and follow reports
 * go out on every run. The ad message, feed dispatch, purchase, QBoss and medal reports sit behind
 * the operation info's hasReportExposure flag, which is set to 1, so they go at most once per data
 * object.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedAdapter;
import com.syteria.network.qboss.QBossReportManager;
import com.syteria.network.report.ClickReport;
import com.syteria.network.report.QZoneGoumaiFeedLuopanReport;
import com.syteria.network.report.QzoneFeedVistorReportService;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellOperationInfo;
import com.syteria.proxy.feedcomponent.model.UserMedal;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class FriendFeedExposureReportTask
  implements Runnable
{
  final QZoneFriendFeedAdapter adapter;
  final BusinessFeedData data;
  final int position;
  final View view;

  public FriendFeedExposureReportTask(QZoneFriendFeedAdapter adapter, BusinessFeedData data, View view, int position)
  {
    this.adapter = adapter;
    this.data = data;
    this.view = view;
    this.position = position;
    // references MobileQQ only when class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTTJRJyVai5hydd8c3+sQi3Qtr6a2MEELNy06zNX411lkMNUkqBFFWAvQHk5lQJyuyNa0DW6Is9n1dPaeA/E4Q7BCPGSh3TzFGfvkskuoGpxd6J7mzuFeCMTNzYKTKRgZk18zL5IFQmfKDd5Mg+PacIw==");
    // A null item ends the task with nothing reported.
    if (this.data == null)
      return;
    // The visitor exposure is skipped for items with audio info and for items whose left thumb has
    // display type 3. An item with neither a thumb nor audio is reported.
    if (((this.data.getLeftThumb() == null) || (this.data.getLeftThumb().getDisplayType() != 3)) && (this.data.getAudioInfo() == null))
      QzoneFeedVistorReportService.getInstance().reportExposure(this.data, this.view);
    // Video ad share feeds report their thumb's action URL as an extra click, but only when that
    // URL is non-empty.
    if ((this.data.getFeedCommInfo().isVideoAdvShareFeed()) && (this.data.getLeftThumb() != null) && (!TextUtils.isEmpty(this.data.getLeftThumb().getActionUrl())))
      ClickReport.reportExtra("1", "", this.data.getLeftThumb().getActionUrl(), true);
    if ((this.data.getFeedCommInfo().isNeedFollowBtn()) && (this.data.getFeedCommInfo().isLikeRecommFamousFeed()))
      ClickReport.report(580, 1, "", true, new String[0]);
    // This follow-button check reads the comm info from getOriginalInfoSafe, not from the item's
    // own comm info as the checks above do.
    if (this.data.getOriginalInfoSafe().getFeedCommInfo().isNeedFollowBtn())
      ClickReport.report("462", "1", "2", true);
    if ((this.data.getOperationInfo() != null) && (this.data.getOperationInfo().hasReportExposure == 0))
    {
      // The flag is set before any of the reports below are sent. Any later run with the same data
      // object skips this whole block, even if a report here throws.
      this.data.getOperationInfo().hasReportExposure = 1;
      if (this.data.getFeedCommInfo().needAdvReport())
      {
        Message localMessage = Message.obtain();
        localMessage.what = 2;
        // The handler receives a 1-based position: position 0 goes out as arg1 1, with what set to
        // 2 and the data as obj.
        localMessage.arg1 = (1 + this.position);
        localMessage.obj = this.data;
        QZoneFriendFeedAdapter.getFeedActivity(this.adapter).getHandler().sendMessage(localMessage);
      }
      QZoneFriendFeedAdapter.dispatchFeedReport(this.adapter, this.data);
      QZoneGoumaiFeedLuopanReport.reportFeed(this.data);
      // QBoss exposure is sent for items that need a QBoss report, famous-space recommendations or
      // play-bar feeds. The operation info's qbossTrace is used as the trace.
      if (((this.data.getFeedCommInfo() != null) && (this.data.getFeedCommInfo().needQbossReport())) || (this.data.getFeedCommInfo().isFamousSpaceRecommFeed()) || (this.data.getFeedCommInfo().isPlayBarFeed()))
      {
        CellOperationInfo localCellOperationInfo = this.data.getOperationInfo();
        String str = null;
        if (localCellOperationInfo != null)
          str = localCellOperationInfo.qbossTrace;
        QBossReportManager.getInstance().reportExposure(str, null);
      }
      if ((this.data.getUser() != null) && (this.data.getUser().medal != null))
      {
        UserMedal localUserMedal = this.data.getUser().medal;
        // Only medals of type 0 are reported. State 2 sends sub-value 1, state 3 sends sub-value
        // 2, and any other state sends nothing.
        if ((localUserMedal != null) && (localUserMedal.medalType == 0))
        {
          if (localUserMedal.medalState == 2)
            ClickReport.report("411", "1", "1");
          else if (localUserMedal.medalState == 3)
            ClickReport.report("411", "1", "2");
        }
      }
    }
  }
}
