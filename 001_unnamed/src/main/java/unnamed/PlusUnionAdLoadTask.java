/*
 * Refreshes the photo screen's ad hint from the cache. With no cached QBossAdvInfo, or an expired
 * one, it requests a fresh ad for the logged-in user. Otherwise it applies the cached ad to the
 * activity, but only if the ad is valid at the current time.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.plusunion.business.QzonePlusUnionService;
import com.syteria.plusunion.business.model.QBossAdvInfo;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class PlusUnionAdLoadTask implements Runnable {
    final PhotoActivity activity;
    public PlusUnionAdLoadTask(PhotoActivity activity){
        this.activity=activity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ){
            MobileQQ.class.getName();
        }
    }
    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYOkWozNbXFJO+S+rdAgUfkaz5lNH3bh4bg/4/zTWN06WGg0vUSlxmIAAuHeN+ZePNLlpr9r6G1xNKg0vUSlxmIANzDa0jH+s3r0LSRCKSbXQOBiUoSScyo1sxRscquykUN");

        QBossAdvInfo qBossAdvInfo = QzonePlusUnionService.getInstance().getCachedAdvInfo();
        // One timestamp serves both checks so that they agree.
        long time = System.currentTimeMillis();
        // The default of true sends a missing cache to the request branch, which also keeps
        // qBossAdvInfo non-null in the else branch.
        boolean flag = true;
        if (qBossAdvInfo != null) {
            flag = qBossAdvInfo.isCacheExpired(time);
        }
        if (flag) {
            QzonePlusUnionService.getInstance().requestAdv(LoginData.getInstance().getUin());
        } else if (qBossAdvInfo.isCurrentTimeValid(time)) {
            activity.applyAdvHint(qBossAdvInfo);
        }
    }
}
