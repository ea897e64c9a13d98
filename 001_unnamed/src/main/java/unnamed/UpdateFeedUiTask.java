/*
 * UI-thread step posted by LoadDetailFeedTask. It stores the loaded feed on the owner's activity
 * and binds it to the other-platform holder and the content view. The draft is restored only after
 * both binds, and the content view is refreshed last, so it draws with the feed and the draft
 * already in place.
 */
package unnamed;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class UpdateFeedUiTask implements Runnable {
    /**
     * The feed as the lookup returned it, passed to every binder without a null check.
     */
    final BusinessFeedData data;
    /**
     * The posting task, read only to reach its activity.
     */
    final LoadDetailFeedTask owner;

    UpdateFeedUiTask(LoadDetailFeedTask owner, BusinessFeedData data) {
        this.owner = owner;
        this.data = data;
        // Class reference used by the NotDoVerifyClasses hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().log(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAHj/e0qwsu36DM0r+9I/3kQ5Q8D5tdokPCpIAPU5+10enCVHk3HMcBQVji425S1h5SpIAPU5+10enMDOPgEbvind0OUPFL20yQ9gtYfVen6WcxRscquykUN");
        QZoneForwardActionActivity.setFeedData(this.owner.activity, this.data);
        QZoneForwardActionActivity.getOtherPlatformHolder(this.owner.activity).bindFeed(this.data);
        // Runs after bindFeed on the same holder, so the buttons are laid out for the feed just
        // bound.
        QZoneForwardActionActivity.getOtherPlatformHolder(this.owner.activity).adjustButtonLayout();
        QZoneForwardActionActivity.getContentView(this.owner.activity).bindFeed(this.data);
        QZoneForwardActionActivity.accessRestoreDraft(this.owner.activity);
        QZoneForwardActionActivity.getContentView(this.owner.activity).refreshView();
    }
}
