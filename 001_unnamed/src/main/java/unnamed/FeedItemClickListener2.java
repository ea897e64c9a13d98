/*
 * Handles a tap on a feed list row by passing the row's feed data to the owning activity, then
 * reporting an ad click when the feed asks for ad reporting and is not a video ad.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.tencent.widget.AdapterView;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class FeedItemClickListener2 implements AdapterView.OnItemClickListener
{
  final QZoneBaseFeedActivity activity;

  public FeedItemClickListener2(QZoneBaseFeedActivity activity)
  {
    this.activity = activity;
    // When the sForceLoadMobileQQ flag is set, naming MobileQQ.class makes that class get loaded
    // during construction; the returned name is discarded.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    RDMEtraMsgCollector.getInstance().collectItemClick(this.activity.className, parent, view, position, id);
    // The row object is read back from the list by position and cast to BusinessFeedData; a null
    // row is passed on unchanged.
    BusinessFeedData feedData = (BusinessFeedData)this.activity.listView.getListView().getItemAtPosition(position);
    this.activity.handleFeedClickAction(feedData, position, true, new Object[0]);
    // The null check comes after handleFeedClickAction, so that method also receives null rows,
    // while ad reporting is skipped for them.
    if ((feedData != null) && (feedData.getFeedCommInfo().needAdvReport()))
    {
      int actionType = feedData.getFeedCommInfo().actionType;
      // Action type 20 defers to the operation info's action type when one is set
      if ((actionType == 20) && (feedData.getOperationInfo().actionType != 0))
        actionType = feedData.getOperationInfo().actionType;
      if (!feedData.getFeedCommInfo().isVideoAdv())
      {
        // Reports with the possibly substituted action type; for example, feed action type 20 with
        // operation action type 5 reports 5, while 20 with operation type 0 reports 20.
        this.activity.reportAdvClick(null, feedData, position, 9, actionType, 0);
      }
    }
  }
}
