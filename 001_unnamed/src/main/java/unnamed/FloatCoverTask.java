/*
 * Loads the logged-in account's cached float-cover data and, when it has at least one view entry,
 * passes it to the activity's FloatItemView. The view is created lazily, and attaching it to the
 * layout is posted to the activity's handler as FloatViewAttachTask. initObjects can therefore run
 * before the view has a parent.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.floatobject.business.model.FloatCacheData;
import com.syteria.floatobject.ui.FloatItemView;
import com.tencent.common.app.BaseApplicationImpl;

import mqq.app.MobileQQ;

public class FloatCoverTask
  implements Runnable
{
  final QZoneFriendFeedActivity activity;
  
  public FloatCoverTask(QZoneFriendFeedActivity activity)
  {
    this.activity = activity;
    // Reference to MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    FloatCacheData data = QZoneCoverService.getInstance().getFloatCacheData(LoginData.getInstance().getUin());
    // Null data, a null vecView or an empty vecView all mean nothing to show, so no view is
    // created.
    if ((data == null) || (data.vecView == null) || (data.vecView.size() == 0)) {
      return;
    }
    if (QZoneFriendFeedActivity.getFloatItemView(this.activity) == null)
    {
      // The view is built with the application context, not the activity.
      QZoneFriendFeedActivity.setFloatItemView(this.activity, new FloatItemView(BaseApplicationImpl.getContext()));
      this.activity.getHandler().post(new FloatViewAttachTask(this));
    }
    // This runs both for a newly created view and for one already present, so later runs reload
    // the same view with fresh data.
    if (QZoneFriendFeedActivity.getFloatItemView(this.activity) != null) {
      QZoneFriendFeedActivity.getFloatItemView(this.activity).initObjects(data, false);
    }
  }
}
