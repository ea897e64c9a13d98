package com.syteria.feed.business.service;

import com.syteria.feed.business.model.BusinessFeedData;

import java.util.Comparator;

/**
 * Orders newer first, with nulls last. Two non-fake feeds compare equal, so only comparisons that
 * involve a fake feed use the time.
 */
public class QZoneFeedService$FeedTimeComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        return compareFeedTime((BusinessFeedData) first, (BusinessFeedData) second);
    }

    public int compareFeedTime(BusinessFeedData feed0, BusinessFeedData feed1) {
        if (feed0 == null)
            return 1;
        if (feed1 == null)
            return -1;
        while ((!feed0.getLocalInfo().isFake()) && (!feed1.getLocalInfo().isFake()))
            return 0;
        return feed1.getFeedCommInfo().time == feed0.getFeedCommInfo().time ? 0 : feed1.getFeedCommInfo().time > feed0.getFeedCommInfo().time ? 1 : -1;
    }
}
