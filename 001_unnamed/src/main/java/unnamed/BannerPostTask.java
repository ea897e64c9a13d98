/*
 * Runs on the activity's handler after BannerUpdateTask posts it, and passes a banner to the
 * HotBannerManager for that task's activity. It uses the banner given at construction when that is
 * non-null, and otherwise the task's own banner field.
 */
package unnamed;

import com.syteria.feed.business.model.BannerStruct;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Binds the loaded banner, falling back to the task's own banner when none was loaded.
 */
class BannerPostTask implements Runnable {
    /**
     * Supplies the activity and the fallback banner.
     */
    private final BannerUpdateTask task;
    private final BannerStruct banner;

    BannerPostTask(BannerUpdateTask task, BannerStruct banner) {
        this.task = task;
        this.banner = banner;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gFcp0H25mibkn1LNABoXmqxQse/eDCUph2Ln9520JA9xyLAIWkGFOWY5Q8D5tdokPCpIAPU5+10enCVHk3HMcBQVji425S1h5SpIAPU5+10epFRiSLq0s9jIhLcLzvF03rBy5a8Nk3KB1PwmKH8Fitd",
                1);
        // BannerUpdateTask passes its own field here, so both branches hand over the same object,
        // and a null banner reaches dispatchBanner as null.
        if (banner != null) {
            com.syteria.component.banner.manager.HotBannerManager.getInstance(task.activity).dispatchBanner(banner);
        } else {
            com.syteria.component.banner.manager.HotBannerManager.getInstance(task.activity).dispatchBanner(task.banner);
        }
    }
}
