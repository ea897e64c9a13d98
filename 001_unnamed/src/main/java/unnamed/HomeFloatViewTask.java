/*
 * Decides whether a user home page shows a floating item view, and fills that view from the cached
 * float data for the host uin. The view is created at most once per activity and stored on it.
 * Attaching it to the layout is posted to the UI handler as FloatViewAttachTask2, while
 * initObjects runs here straight away.
 */
package unnamed;

import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.floatobject.business.model.FloatCacheData;
import com.syteria.floatobject.ui.FloatItemView;
import com.syteria.homepage.business.service.QZoneUserHomeEntryLogic;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.qphone.base.util.BaseApplication;

import mqq.app.MobileQQ;

public class HomeFloatViewTask implements Runnable {
    final QZoneUserHomeActivity homeActivity;
    
    public HomeFloatViewTask(QZoneUserHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NwRpVptLAskONXW85rzG/INL4l43aXK1zy39g+XK2RHt1BZERvsk5DQkRyGfbrGwNHs/v3u9M6agVBZERvsk5DQos8IPB259qMi8ZXfvOH4PtL0CmUzafTa");
        FloatCacheData data = QZoneCoverService.getInstance().getFloatCacheData(homeActivity.hostUin);
        // All four conditions must hold: cached data exists, the entry logic allows a float for
        // this host, and vecView is non-null and non-empty. For example, a vecView of size 0 skips
        // both creating and filling the view.
        boolean valid = data != null && QZoneUserHomeEntryLogic.shouldShowFloat(homeActivity.hostUin, homeActivity.businessUserInfo) && data.vecView != null && data.vecView.size() != 0;
        if (valid) {
            if (homeActivity.floatItemView == null) {
                homeActivity.floatItemView = new FloatItemView(BaseApplication.getContext());
                // Attaching is deferred to the handler, so initObjects below can run on the new
                // view before it is in the layout.
                homeActivity.getUiHandler().post(new FloatViewAttachTask2(this));
            }
            if (homeActivity.floatItemView != null) {
                homeActivity.floatItemView.initObjects(data, true);
            }
        }

    }

}
