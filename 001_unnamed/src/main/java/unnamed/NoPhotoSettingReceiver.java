package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.LocalMultiProcConfig;

import mqq.app.MobileQQ;

/**
 * Listens for the no-photo setting broadcast and reloads the shared photo mode, which defaults to
 * 0 when nothing is stored.
 */
public class NoPhotoSettingReceiver extends BroadcastReceiver {

    public NoPhotoSettingReceiver(QZoneBaseFeedActivity activity2) {
        activity = activity2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpJRKaJJexLC1zrqW+2RiQyLj/e0qwsu36DGq7rZZoj79rVs7YAZmlbNemZE4h7HU91cfFANzCF2Azxgvh1cPmbovkBzWBafg+ZKjFS7WKIK3nivA/P4xVL0=");
        // A null action throws here; only this exact action is handled.
        if (intent.getAction().equals("com.tencent.qq.syncNoPhotoSetting")) {
            // cachedPhotoMode is static, so every feed activity sees the new value, not only the one
            // that owns this receiver.
            QZoneBaseFeedActivity.cachedPhotoMode = LocalMultiProcConfig.getInt(
                    "QzoneSetPhotoMode", 0);
            // The visible feeds are drawn again in the new photo mode.
            activity.updateFeedView();
        }
    }

    final QZoneBaseFeedActivity activity;
}
