/*
 * PhotoLbsUploadTask posts this to the UI thread when the current photo has no shoot info. It then
 * falls back to the activity's own location refresh instead of an LBS request built from that
 * info.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class PhotoLbsFallbackTask implements Runnable {
    final PhotoLbsUploadTask owner;
    PhotoLbsFallbackTask(PhotoLbsUploadTask owner){
        this.owner=owner;
        if(NotDoVerifyClasses.sForceLoadMobileQQ){
            MobileQQ.class.getName();
        }
    }
    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYOAWOI6EpPBqlx7SJ7hreSxluNkaQTufVVW0n33zqFLFMm+SkJwtu6//FYEcRg8X0CW0n33zqFLFOV5bf48mp/Uxq/9wN82AZlC44AeWE4ty+Dd5Mg+PacIw==");
        owner.activity.refreshLocation();

    }
}
