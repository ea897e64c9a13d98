package com.syteria.album.share.business;

import com.syteria.feed.business.model.BusinessFeedData;

import java.util.Comparator;

/**
 * Sorts feeds newest first by time. A null feed sorts last.
 */
public class QZoneShareAlbumFeedService$FeedTimeComparator
  implements Comparator
{
  @Override
  public int compare(Object o1, Object o2)
  {
    return compareByTime((BusinessFeedData)o1, (BusinessFeedData)o2);
  }

  public int compareByTime(BusinessFeedData feed1, BusinessFeedData feed2) {
    // If both feeds are null, this returns 1 rather than 0.
    if (feed1 == null) return 1;
    if (feed2 == null) {
      return -1;
    }
    if (feed2.getFeedCommInfo().time == feed1.getFeedCommInfo().time) {
      return 0;
    }
    if (feed2.getFeedCommInfo().time > feed1.getFeedCommInfo().time) {
      return 1;
    }
    return -1;
  }
}
