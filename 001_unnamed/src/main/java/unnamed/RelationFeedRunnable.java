/*
 * Loads the relation feed activity's cached feeds and then refreshes the activity, packaged as a
 * Runnable so the work can be posted to run later.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneRelationFeedActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class RelationFeedRunnable implements Runnable {
    final QZoneRelationFeedActivity activity;

    public RelationFeedRunnable(QZoneRelationFeedActivity activity) {
        this.activity = activity;
        // references MobileQQ so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodY6l+iuVjIiUiiIpzo5oRXRToudy+sP/UKxKYWmFRI78o2nWJ33BHRp5Q8D5tdokPCpIAPU5+10enCVHk3HMcBQVji425S1h5SpIAPU5+10ekKFxsVJgimH7v78cIncSPpT8Jih/BYrXQ==");
        // The cache load comes before refreshByUin, which gets 0 as its second argument; a log
        // entry is written first on each run.
        QZoneRelationFeedActivity.getFeedService(this.activity).loadCache();
        QZoneRelationFeedActivity.refreshByUin(this.activity, 0l);
    }

}
