/*
 * Runs the deferred part of the friend feed setup in a fixed order, inside a GTUtil step named
 * step_init_other. The order is: refresh on network change, photo size advice check then show, emo
 * panel, feed count update, and a default banner bind when there is no banner data. Last, it
 * schedules DeferredSystemToolsInit on the background handler 3000 ms later.
 */
package unnamed;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.util.GTUtil;

/**
 * Initializes the remaining parts of the friend feed screen.
 */
public class FriendFeedInitializer implements Runnable {
    private final QZoneFriendFeedActivity activity;

    public FriendFeedInitializer(QZoneFriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEFPe27RY1aBJmYAbBUNDaiU/CYofwWK10=",
                1);

        // endStep below uses the same group and step names.
        GTUtil.startStep(0, "Group_FriendFeedActivity", "step_init_other", new int[0]);

        QZoneFriendFeedActivity.refreshOnNetworkChange(activity);

        QZoneFriendFeedActivity.checkPhotoSizeAdvice(activity);
        QZoneFriendFeedActivity.showPhotoSizeAdvice(activity);

        QZoneFriendFeedActivity.ensureEmoPanel(activity);

        QZoneFriendFeedActivity.updateFeedCountIfLarger(activity);

        // Initialize banner UI if no data has been received yet
        if (!QZoneFriendFeedActivity.hasBannerData(activity)) {
            // The cast makes the call take the BannerStruct parameter of updateBanner with a null
            // value.
            QZoneFriendFeedActivity.updateBanner(activity, (BannerStruct) null);
        }

        // Post SystemTools initialization to background thread with 3s delay
        QzoneHandlerThreadFactory.getBackgroundHandler("BackGround_HandlerThread")
                .postDelayed(new DeferredSystemToolsInit(this), 3000L);
        // This is reached as soon as the delayed task is posted, so the step excludes both the
        // 3000 ms wait and SystemTools.initTools itself.
        GTUtil.endStep(0, "Group_FriendFeedActivity", "step_init_other", new int[0]);
    }
}
