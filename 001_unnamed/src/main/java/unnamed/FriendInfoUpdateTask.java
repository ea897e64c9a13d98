/*
 * Runnable that stores the given user info in the friend service's cache.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;

import mqq.app.MobileQQ;

public class FriendInfoUpdateTask
    implements Runnable
{
    final QzoneDetailActivity activity;
    final BusinessUserInfoData userInfo;

    public FriendInfoUpdateTask(QzoneDetailActivity activity, BusinessUserInfoData userInfo)
    {
        this.activity = activity;
        this.userInfo = userInfo;
        // dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    public void run()
    {
        QzoneFriendService friendService = QzoneFriendService.getInstance();
        // When the service instance is null, the user info is not cached and no error is raised.
        if (friendService != null)
            friendService.cacheUserInfo(this.userInfo);
    }
}
