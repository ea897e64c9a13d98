/*
 * Routes clicks on settings page rows by comparing the clicked view's id against fixed resource
 * ids. Most rows first send a ClickReport with the same two leading values and a third value that
 * differs per row. They then open a page through QZoneJumpUrlManager or QZoneSettingManager,
 * passing the manager along. The row that opens the star page sends no report, and unknown ids are
 * ignored.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.setting.QZoneSettingManager;
import com.syteria.util.jump.QZoneJumpUrlManager;
import com.syteria.vip.QZoneVIPUtils;

import mqq.app.MobileQQ;

public class SettingClickListener
  implements View.OnClickListener
{
  final QZoneSettingManager manager;

  public SettingClickListener(QZoneSettingManager paramQZoneSettingManager)
  {
    this.manager = paramQZoneSettingManager;
    // Reference MobileQQ for the dalvik verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case 2131303858:
      ClickReport.report("308", "64", "1");
      QZoneJumpUrlManager.jumpToPermissionSetting(this.manager);
      break;
    case 2131303862:
      QZoneVIPUtils.openStarPage(this.manager, "jhan_shezhiwdxz");
      break;
    case 2131303867:
      ClickReport.report("308", "64", "3");
      QZoneSettingManager.clearNewFlag(this.manager);
      QZoneJumpUrlManager.jumpToMessageSetting(this.manager);
      break;
    case 2131303871:
      ClickReport.report("308", "64", "4");
      // The target URL is read from the manager at click time, so whatever value the manager holds
      // at that moment is used.
      QZoneJumpUrlManager.jumpToUrl(this.manager, QZoneSettingManager.getJumpUrl(this.manager));
      break;
    case 2131303872:
      ClickReport.report("308", "64", "5");
      QZoneJumpUrlManager.jumpToFeedSetting(this.manager);
      break;
    case 2131303873:
      ClickReport.report("308", "64", "6");
      QZoneJumpUrlManager.jumpToBlockSetting(this.manager);
      break;
    case 2131303874:
      ClickReport.report("308", "64", "7");
      QZoneSettingManager.openCacheSetting(this.manager);
      break;
    case 2131303875:
      ClickReport.report("308", "64", "8");
      QZoneJumpUrlManager.jumpToPluginSetting(this.manager);
      break;
    case 2131303876:
      ClickReport.report("308", "64", "9");
      QZoneSettingManager.openAboutPage(this.manager);
      break;
    default:
      break;
    }
  }
}
