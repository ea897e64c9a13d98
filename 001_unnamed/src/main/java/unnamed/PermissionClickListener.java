package unnamed;

import android.view.View;

import com.syteria.detail2.ui.FeedTailShareElement;
import com.syteria.permissionsetting.ui.activities.QZonePermissionSettingActivity;
import com.syteria.proxy.feedcomponent.model.CellPermissionInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Routes clicks on the permission setting rows to the activity. Built with a detail page's tail
 * element, a click on its permission label asks the page for the feed's visible-to list
 * (event 114 with the ugc key, the permission type and the app id).
 */
public class PermissionClickListener
  implements View.OnClickListener
{
  final QZonePermissionSettingActivity activity;
  final FeedTailShareElement element;
  final CellPermissionInfo permissionInfo;

  public PermissionClickListener(QZonePermissionSettingActivity activity)
  {
    this.activity = activity;
    this.element = null;
    this.permissionInfo = null;
  }

  public PermissionClickListener(FeedTailShareElement element, CellPermissionInfo permissionInfo)
  {
    this.activity = null;
    this.element = element;
    this.permissionInfo = permissionInfo;
  }

  @Override
  public void onClick(View view)
  {
    if (this.element != null)
    {
      if ((this.element.feedData != null) && (this.element.feedData.getFeedCommInfo() != null) && (this.permissionInfo != null))
        this.element.notifyEvent(this.element, 114, this.element.feedData.getFeedCommInfo().ugcKey,
            Integer.valueOf(this.permissionInfo.permission_visit), Integer.valueOf(this.element.feedData.getFeedCommInfo().appId));
      return;
    }
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35tSg8CnwH5oVluQXuHCYvpexm+Uh/Kmu+MiaG29FYJhIQ/t5YM9DKZK+lzXq9F/v09Bc8FTIsWiLjpNwgIMyNnNt4hxw68cKu", 1);
    // Two ids have their own handlers. Every other id goes to onAccessClick with the id, which
    // decides what to do.
    switch (view.getId())
    {
    case 2131234019:
      QZonePermissionSettingActivity.accessOpenExcludeSettingPage(this.activity);
      break;
    case 2131234020:
      QZonePermissionSettingActivity.accessOpenBlockSettingPage(this.activity);
      break;
    default:
      QZonePermissionSettingActivity.accessHandleClick(this.activity, view.getId());
      break;
    }
  }
}
