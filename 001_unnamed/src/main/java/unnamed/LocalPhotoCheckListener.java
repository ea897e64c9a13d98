/*
 * Callback for a local-photo check. When the check reports true, it asks the activity to show the
 * local-photo banner with the returned list. When the check reports false, nothing happens beyond
 * a log entry.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.util.LocalPhotoRecommendManager;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class LocalPhotoCheckListener implements
        LocalPhotoRecommendManager.CheckLocalPhotoEventListener {
    final QZoneFriendFeedActivity activity;

    public LocalPhotoCheckListener(QZoneFriendFeedActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCheckResult(boolean paramBoolean, ArrayList paramArrayList) {
        PreciseLogCat_raven.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gGu"
                        + "DIm0bEbSCVgphWiHddE7xh94W+CEbhSaNsy/OWj1pNA2b+yAxejQCzVcGM77rLkDTrT+Mdl6D3Gkn5DjmQDb"
                        + "64elDpofnVsPcndrgoz1D+y9hgOJ0Poa6938B2m/qCxuvzGBd/GTMQ==");
        // The raw list is passed on unchecked, exactly as received; with a true result, even an
        // empty or null list still reaches accessShowLocalPhotoBanner.
        if (paramBoolean)
            QZoneFriendFeedActivity.accessShowLocalPhotoBanner(this.activity, paramArrayList);
    }
}
