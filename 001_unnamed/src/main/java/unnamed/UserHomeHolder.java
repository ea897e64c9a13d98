/*
 * Shows floating objects on the user home page when cover data is cached for the host uin. It
 * creates the float view on first use, posts HomeViewAttachTask to the activity handler, and loads
 * the cached data into the view.
 */
package unnamed;

import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.floatobject.business.model.FloatCacheData;
import com.syteria.floatobject.ui.FloatItemView;
import com.syteria.homepage.business.service.QZoneUserHomeEntryLogic;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.tencent.qphone.base.util.BaseApplication;

import mqq.app.MobileQQ;

public class UserHomeHolder implements Runnable {
  final QZoneUserHomeActivity activity;

  public UserHomeHolder(QZoneUserHomeActivity activity) {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run() {
    FloatCacheData floatData = QZoneCoverService.getInstance().getFloatCacheData(activity.hostUin);

    // Nothing happens without cached data, when the entry logic rules out floats for this user, or
    // when the data holds no views.
    if ((floatData == null)
        || (!QZoneUserHomeEntryLogic
            .shouldShowFloat(activity.hostUin, activity.businessUserInfo)
            || floatData.vecView == null || floatData.vecView
            .size() == 0)) {
      return;
    }
    if (activity.floatItemView == null) {      
        // The view is built with the application context, not the activity.
        activity.floatItemView = new FloatItemView(BaseApplication.getContext());
        activity.getHandler().post(new HomeViewAttachTask(this));
    }
    if (activity.floatItemView != null)
      activity.floatItemView.initObjects(floatData, true);
  }
}
