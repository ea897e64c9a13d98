/*
 * Prepares and refreshes the special active feeds activity when run. It installs the
 * QZoneFeedService singleton as the activity's feed service, loads that service's cache and then
 * refreshes the feeds.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.feed.ui.activity.QZoneSpecialActiveFeedsActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class SpecialActiveFeedsRunnable implements Runnable {
    final QZoneSpecialActiveFeedsActivity activity;

    public SpecialActiveFeedsRunnable(QZoneSpecialActiveFeedsActivity activity) {
        this.activity = activity;
        // references MobileQQ so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYWOis7tJs96HWXAcamoKAZUcymr8d8BUe5Mv5tByTaAdzOaG/7oLu8QxmumP6/1oOo2ESbjALkbedVDqVSX8KOXVQkyLNxo/uAh1jE4T9P6OdVDqVSX8KOtUwWgMUF8NjzfPdGGN0yVcHLlrw2TcoHLsIarWCOlUc=");
        // The service must be set first, because the next line reads it back through
        // getFeedService and calls loadCache on it before refreshFeeds runs.
        QZoneSpecialActiveFeedsActivity.setFeedService(activity, QZoneFeedService.getInstance());
        QZoneSpecialActiveFeedsActivity.getFeedService(activity).loadCache();
        activity.refreshFeeds();
    }
}
