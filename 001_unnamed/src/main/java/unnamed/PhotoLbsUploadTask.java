/*
 * Fetches the shoot info of the activity's current photo and stores it on the activity, null
 * included. If the info is present, it requests the photo's location from QZoneLbsService with the
 * activity's service callback and app id. Otherwise it posts PhotoLbsFallbackTask to the UI thread
 * to refresh the location.
 */
package unnamed;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.business.QZoneLbsService;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.model.LocalImageShootInfo;

import mqq.app.MobileQQ;

public class PhotoLbsUploadTask implements Runnable {
    final PhotoActivity activity;
    public PhotoLbsUploadTask(PhotoActivity activity){
        this.activity=activity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ){
            MobileQQ.class.getName();
        }
    }
    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYOAWOI6EpPBqlx7SJ7hreSxluNkaQTufVVW0n33zqFLFMm+SkJwtu6//FYEcRg8X0CW0n33zqFLFOV5bf48mp/Uxq/9wN82AZlC44AeWE4ty+eK8D8/jFUvQ==");
        LocalImageShootInfo localImageShootInfo = PhotoActivity.getShootInfo(this.activity);
        // The info is stored before the null check, so a missing info clears any earlier value on
        // the activity.
        activity.shootInfo = localImageShootInfo;
        if (localImageShootInfo != null) {
            QZoneLbsService.getInstance().requestLocation(activity.getServiceCallback(), 1000053, localImageShootInfo, this.activity.getAppId(), 7);
            return;
        }
        this.activity.runOnUiThread(new PhotoLbsFallbackTask(this));
    }
}
