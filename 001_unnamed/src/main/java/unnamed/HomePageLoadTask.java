/*
 * Loads a home page for its activity. It reads the cached user info for the host uin and posts it
 * to the activity handler as HomePageInfoApplyTask. It then asks the feed service to refresh,
 * giving it that same handler so both results arrive through one queue.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.homepage.ui.activity.QzoneHomePageBaseActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class HomePageLoadTask implements Runnable {
    final QzoneHomePageBaseActivity activity;
    
    public HomePageLoadTask(QzoneHomePageBaseActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRnPR2nRY847LLSyjym7fqI3u/vH6yWGCXOeRZ2EONVgHvxlRsYX2AeusQeYgyK9v0DWtA1uiLPZ9XT2ngPxOEOwQjxkod08xRn75LJLqBqcXeie5s7hXgjExhKhzMUhSfCLxld+84fg+0vQKZTNp9No=");
        final BusinessUserInfoData userInfo = QzoneFriendService.getInstance().getCachedUserInfo(activity.hostUin);
        activity.getHandler().post(new HomePageInfoApplyTask(this, userInfo));
        activity.getFeedService().refreshFeeds(activity.getHandler());
        // This call comes last, after the cache lookup above has read hostUin, and it passes 0 as
        // the value. Moving it earlier would change the uin used for the lookup.
        QzoneHomePageBaseActivity.setHostUin(activity, 0L);

    }

}
