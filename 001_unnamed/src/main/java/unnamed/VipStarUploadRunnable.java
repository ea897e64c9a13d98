/*
 * Builds star and diamond VIP records from the controller's current VIP data and uploads them
 * through VipComponentProxy's service interface, together with the uin, the given type, the level
 * and the annual flag. The data is read when run executes, not at construction.
 */
package unnamed;

import NS_MOBILE_COMM.combine_diamond_info;
import NS_MOBILE_COMM.star_info;

import com.syteria.cover.business.QZoneWidgetQZoneVipController;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.vipcomponent.VipComponentProxy;

import mqq.app.MobileQQ;

public class VipStarUploadRunnable implements Runnable {
    final QZoneWidgetQZoneVipController controller;
    /**
     * Passed through unchanged as the upload's type argument.
     */
    final int type;

    public VipStarUploadRunnable(QZoneWidgetQZoneVipController controller, int type) {
        this.controller = controller;
        this.type = type;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // Boolean flags become bytes, 1 for true and 0 for false. star_info takes the status,
        // level and annual flag in that order.
        star_info starInfo = new star_info(
            QZoneWidgetQZoneVipController.getVipData(this.controller).starVipStatus,
            QZoneWidgetQZoneVipController.getVipData(this.controller).starVipLevel,
            (byte) (QZoneWidgetQZoneVipController.getVipData(
                this.controller).starAnnualVip ? 1 : 0));
        // The diamond annual and super flags get the same conversion, and follow the status and
        // level in that order.
        combine_diamond_info combineDiamondInfo = new combine_diamond_info(
            QZoneWidgetQZoneVipController.getVipData(this.controller).diamondStatus,
            QZoneWidgetQZoneVipController.getVipData(this.controller).diamondLevel,
            (byte) (QZoneWidgetQZoneVipController.getVipData(
                this.controller).diamondAnnualVip ? 1 : 0),
            (byte) (QZoneWidgetQZoneVipController.getVipData(
                this.controller).diamondSuperVip ? 1 : 0));
        // The uin is sent as a decimal string.
        VipComponentProxy.INSTANCE.getServiceInterface().uploadVipStarInfo(
            String.valueOf(QZoneWidgetQZoneVipController.getVipData(this.controller).uin),
            this.type,
            QZoneWidgetQZoneVipController.getVipData(this.controller).level,
            QZoneWidgetQZoneVipController.getVipData(this.controller).isAnnualVip,
            starInfo,
            combineDiamondInfo
        );
    }
}
