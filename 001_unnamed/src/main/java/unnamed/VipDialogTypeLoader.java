/*
 * Runnable that reads the per-user open-vip dialog type from preferences and stores it on the
 * given VipInfoManager through its static setter.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.service.VipInfoManager;
import com.syteria.proxy.vipcomponent.adapter.VipEnv;

import mqq.app.MobileQQ;

public class VipDialogTypeLoader
        implements Runnable {
    final VipInfoManager manager;

    public VipDialogTypeLoader(VipInfoManager manager) {
        this.manager = manager;
        // Dalvik class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The key is the uin followed by _openVipDialogType, so each account keeps its own value;
        // when nothing is stored, 2 is used.
        String key = VipEnv.getUin() + "_openVipDialogType";
        VipInfoManager.setOpenVipDialogType(this.manager, VipEnv.getPrefInt(key, 2));
    }
}
