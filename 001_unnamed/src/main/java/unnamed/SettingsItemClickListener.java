/*
 * Routes clicks on the settings list to their targets by view id. Most cases first send a
 * ClickReport under 308/64 with their own third value, then jump to a page through
 * QZoneJumpUrlManager or a QZoneSettingManager helper, each given the manager.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.setting.QZoneSettingManager;
import com.syteria.util.jump.QZoneJumpUrlManager;
import com.syteria.vip.QZoneVIPUtils;

import mqq.app.MobileQQ;

public class SettingsItemClickListener implements View.OnClickListener {

    final QZoneSettingManager manager;

    public SettingsItemClickListener(QZoneSettingManager manager) {
        this.manager = manager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        // Ids not listed do nothing. The report values here are "1" and "3" through "9", each used
        // once, so reports tell the items apart; "2" is the value PhotoModeClickListener sends
        // under the same 308/64.
        switch (view.getId()) {
            case 2131370241:
                ClickReport.report("308", "64", "8");
                QZoneJumpUrlManager.jumpToHelpPage(this.manager);
                break;
            case 2131370238:
                ClickReport.report("308", "64", "5");
                QZoneJumpUrlManager.jumpToBlockSetting(this.manager);
                break;
            case 2131370239:
                ClickReport.report("308", "64", "6");
                QZoneJumpUrlManager.jumpToVisitSetting(this.manager);
                break;
            case 2131370237:
                ClickReport.report("308", "64", "4");
                // This case alone passes a second value, QZoneSettingManager.isFromQQ, read at
                // click time, into its jump.
                QZoneJumpUrlManager.jumpToFeedSetting(this.manager, QZoneSettingManager.isFromQQ(this.manager));
                break;
            case 2131370240:
                ClickReport.report("308", "64", "7");
                QZoneSettingManager.jumpToQZoneUrl(this.manager);
                break;
            case 2131370224:
                ClickReport.report("308", "64", "1");
                QZoneJumpUrlManager.jumpToPermissionSetting(this.manager);
                break;
            case 2131370228:
                // The only case without a ClickReport; it opens VIP payment with a fixed source
                // string.
                QZoneVIPUtils.openVipPay(this.manager, "jhan_shezhiwdxz");
                break;
            case 2131370242:
                ClickReport.report("308", "64", "9");
                QZoneSettingManager.openInvisibleVisitSetting(this.manager);
                break;
            case 2131370233:
                ClickReport.report("308", "64", "3");
                // The entry is hidden before the jump to the recycle page is made.
                QZoneSettingManager.hidePhotoRecycleEntry(this.manager);
                QZoneJumpUrlManager.jumpToPhotoRecycle(this.manager);

        }
    }
}
