/*
 * Carries a callback from a local service into a photo activity as a Runnable. When run, it
 * removes one photo and refreshes the activity, but only if the source, code and arguments match.
 */
package unnamed;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.common.business.service.QZoneLocalService;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class LocalServiceCallbackRunnable implements Runnable {
    final PhotoActivity activity;
    final Object[] args;
    final Object target;
    final int what;

    public LocalServiceCallbackRunnable(PhotoActivity activity, Object target, int what, Object[] args) {
        this.activity = activity;
        this.target = target;
        this.what = what;
        this.args = args;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYOAKSOWVc7EcHvY38BsSE9TtxvguKzlrOLVDWyfyszp5ZT8Jih/BYrXQ==", 1);
        // It acts only when the source is a QZoneLocalService, the code is 1 and there is at least
        // one argument; anything else is ignored. args[0] must be a String, or the cast throws.
        if ((this.target instanceof QZoneLocalService) && this.what == 1 && this.args != null && this.args.length > 0) {
            this.activity.removePhotoAndRefresh((String) this.args[0]);
        }
    }
}
