package com.syteria.qun.business.service;

import com.syteria.feed.business.model.BusinessFeedData;

import java.util.Comparator;

public class QzoneQunFeedsService$FeedTimeComparator
  implements Comparator
{
  public QzoneQunFeedsService$FeedTimeComparator()
  {
  }

  @Override
  public int compare(Object paramObject1, Object paramObject2)
  {
    return compareFeeds((BusinessFeedData)paramObject1, (BusinessFeedData)paramObject2);
  }

  // newest first, null feeds last
  public int compareFeeds(BusinessFeedData paramBusinessFeedData1, BusinessFeedData paramBusinessFeedData2)
  {
    int i = 1;
    if (paramBusinessFeedData1 != null)
    {
      if (paramBusinessFeedData2 == null)
        i = -1;
      else if (paramBusinessFeedData2.getFeedCommInfo().time == paramBusinessFeedData1.getFeedCommInfo().time)
        i = 0;
      else if (paramBusinessFeedData2.getFeedCommInfo().time <= paramBusinessFeedData1.getFeedCommInfo().time)
        i = -1;
    }
    return i;
  }
}
