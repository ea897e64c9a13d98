/*
 * Holds, in one shared instance, the state of a single pending friend recommendation shown in a
 * feed. setRecommendData marks it active and records the feed, id and position. onRecommendResult
 * consumes that state once; when the friend was added, it flags the feed's recommend item as a
 * friend and asks the UI to refresh the view. isIdle reports whether nothing is pending, and
 * reportRecommend sends a report request through the business looper with this object as listener.
 */
package com.syteria.feed.business.model;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.protocol.request.QZoneRecomRecportRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class FeedRecommendFriendsManager
  implements IQZoneServiceListener
{
  private static final int DEFAULT_TYPE = 0;
  private static FeedRecommendFriendsManager sInstance = new FeedRecommendFriendsManager();
  private boolean active;
  private BusinessFeedData feedData;
  /**
   * Both stay -1 until setRecommendData runs, and onRecommendResult does not reset them, so they
   * keep the last values set.
   */
  private long recommendId = -1L;
  private int recommendPosition = -1;
  public String recomReason;

  private FeedRecommendFriendsManager()
  {
    // references a class from another dex so this class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public static FeedRecommendFriendsManager getInstance()
  {
    return sInstance;
  }

  public String getRecomReason()
  {
    return this.recomReason;
  }

  public void onRecommendResult(boolean added, AbsFeedView view)
  {
    // Only the first result after setRecommendData is handled, and later calls are ignored until
    // data is set again.
    if (this.active)
    {
      // Cleared before the added check, so a declined result also ends the pending state.
      this.active = false;
      if (added)
      {
        if ((this.feedData != null) && (this.feedData.getRecommItem() != null))
          this.feedData.getRecommItem().isFriend = true;
        FeedComponentProxy.INSTANCE.getUiInterface().refreshFeedView(view);
      }
    }
  }

  public void setRecommendData(BusinessFeedData feedData, long recommendId, int recommendPosition)
  {
    this.active = true;
    this.feedData = feedData;
    this.recommendId = recommendId;
    this.recommendPosition = recommendPosition;
  }

  public void setRecomReason(String reason)
  {
    this.recomReason = reason;
  }

  public void reportRecommend(int type, String info, ArrayList<String> items)
  {
    // The logged-in uin and the fixed arguments go with the caller's type, info and items.
    QZoneRecomRecportRequest request = new QZoneRecomRecportRequest(LoginData.getInstance().getUin(), 1, (short) 9, 0, type, info, items);
    // The task is created with type -1, which onTaskResponse switches on.
    QZoneTask task = new QZoneTask(request, null, this, -1);
    QZoneBusinessLooper.getInstance().runTask(task);
  }

  public long getRecommendId()
  {
    return this.recommendId;
  }

  public int getRecommendPosition()
  {
    return this.recommendPosition;
  }

  public boolean isIdle()
  {
    return !this.active;
  }

  @Override
  public void onTaskResponse(QZoneTask task)
  {
    switch (task.mType)
    {
    default:
    case -1:
    }
  }
}
