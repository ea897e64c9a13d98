/*
 * Sends clicks on a QZoneInvisbleVisitSetting screen, by view id, to QZoneJumpUrlManager jumps
 * that open, renew or show invisible-visit records, each given the setting as context.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.setting.QZoneInvisbleVisitSetting;
import com.syteria.util.jump.QZoneJumpUrlManager;

import mqq.app.MobileQQ;

public class InvisibleVisitClickListener implements View.OnClickListener {

    final QZoneInvisbleVisitSetting setting;

    public InvisibleVisitClickListener(QZoneInvisbleVisitSetting setting) {
        this.setting = setting;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the three listed ids act; a click on any other view falls through the switch and
        // does nothing.
        switch (view.getId()) {
            case 2131370116:
                QZoneJumpUrlManager.jumpToVipOpen(this.setting);
                break;
            case 2131370118:
                QZoneJumpUrlManager.jumpToVipRenew(this.setting);
                break;
            case 2131370120:
                QZoneJumpUrlManager.jumpToInvisibleVisitRecords(this.setting);
                break;
        }
    }
}
