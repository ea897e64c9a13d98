/*
 * Filters feed user-action events and passes only the allowed ones on to FeedEnv.reportFeedAction.
 * Callers get a shared instance from getInstance and call an addAction overload. Every overload
 * ends in the seven-argument version, with advContainerPosition defaulting to 0 and isAd
 * defaulting to false. That version logs the call when the feature is enabled, then reads a
 * bitmask from the feed's common info. It reports the action only if the bit for an ad or non-ad
 * action is set.
 */
package com.syteria.module.feedcomponent.actionreport.control;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import mqq.app.MobileQQ;

public class FeedActionRecorder {
    /**
     * The holder class is initialised the first time getInstance runs, so INSTANCE is built lazily
     * and once. The constructor stays public, so other instances can still exist.
     */
    public static final FeedActionRecorder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    static class SingletonHolder {
        private static final FeedActionRecorder INSTANCE = new FeedActionRecorder();

        private SingletonHolder() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }

    private final String LOG_TAG = "FeedActionRecorder";

    public FeedActionRecorder() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * The literal 0 resolves to the int overload, so this call goes through advContainerPosition 0
     * and then isAd false.
     */
    public void addAction(BusinessFeedData data, int actionOffset, long actionStartTimeInMS, int actionArea, int actionDetail) {
        addAction(data, actionOffset, actionStartTimeInMS, actionArea, actionDetail, 0);
    }

    public void addAction(BusinessFeedData data, int actionOffset, long actionStartTimeInMS, int actionArea, int actionDetail, boolean isAd) {
        addAction(data, actionOffset, actionStartTimeInMS, actionArea, actionDetail, 0, isAd);
    }

    public void addAction(BusinessFeedData data, int actionOffset, long actionStartTimeInMS, int actionArea, int actionDetail, int advContainerPosition) {
        addAction(data, actionOffset, actionStartTimeInMS, actionArea, actionDetail, advContainerPosition, false);
    }

    public void addAction(BusinessFeedData data, int actionOffset, long actionStartTimeInMS, int actionArea, int actionDetail,
                          int advContainerPosition, boolean isAd) {
        // Logging does not depend on the outcome, so actions that are not reported are logged as
        // well.
        if (GlobalEnv.isFeatureEnabled())
            FLog.log(LOG_TAG, FLog.LEVEL_DEBUG, "addAction, feedIndex: " + actionOffset + " actionTime: " + actionStartTimeInMS + " actionArea: "
                    + actionArea + " actionDetail: " + actionDetail + " advContainerPosition: " + advContainerPosition);
        // A null feed or missing common info leaves the mask at 0, and then no branch reports
        // anything.
        int reportfeedsattr = 0;
        if (data != null && data.getFeedCommInfoV2() != null)
            reportfeedsattr = data.getFeedCommInfoV2().reportfeedsattr;
        // Ads need bit 1 or bit 2 and other feeds need bit 4. For example, a mask of 2 reports
        // only ad actions, and a mask of 5 reports both kinds.
        if (isAd) {
            if ((reportfeedsattr & 1) != 0 || (reportfeedsattr & 2) != 0)
                FeedEnv.reportFeedAction(0, actionArea, actionDetail, actionStartTimeInMS, data, actionOffset, advContainerPosition);
        } else if ((reportfeedsattr & 4) != 0)
            FeedEnv.reportFeedAction(0, actionArea, actionDetail, actionStartTimeInMS, data, actionOffset, advContainerPosition);
    }
}
