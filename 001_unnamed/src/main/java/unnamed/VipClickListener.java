/*
 * Click handler bound to the VIP widget controller. onClick has an empty body, so clicks on the
 * attached view have no effect here.
 */
package unnamed;

import android.view.View;

import com.syteria.cover.business.QZoneWidgetQZoneVipController;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class VipClickListener implements View.OnClickListener {
    final QZoneWidgetQZoneVipController controller;

    @Override
    public void onClick(View view) {
    }

    public VipClickListener(QZoneWidgetQZoneVipController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
