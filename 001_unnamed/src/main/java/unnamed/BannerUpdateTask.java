package unnamed;

import com.syteria.feed.business.model.BannerStruct;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Background task that loads the banner struct and posts the UI bind to the activity's handler.
 */
public class BannerUpdateTask implements Runnable {
    final QZoneFriendFeedActivity activity;
    final BannerStruct banner;

    public BannerUpdateTask(QZoneFriendFeedActivity activity, BannerStruct banner) {
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gFcp0H25mibkn1LNABoXmqxQse/eDCUph2Ln9520JA9xyLAIWkGFOWY5Q8D5tdokPCpIAPU5+10enCVHk3HMcBQVji425S1h5SpIAPU5+10epFRiSLq0s9jIhLcLzvF03rBy5a8Nk3KBy7CGq1gjpVH",
                1);
        // The banner handed over at construction is the one bound; BannerPostTask falls back to
        // the task's field when this is null.
        BannerStruct banner = this.banner;
        // The bind is posted to the activity's handler, so it runs on that handler's thread.
        activity.getHandler().post(new BannerPostTask(this, banner));
    }
}
