/*
 * Runnable that persists one QzoneVipInfo, encoded as an int by toStorageValue, in the
 * QZONE_VIP_INFO preferences under the key the manager derives from the given key.
 */
package unnamed;

import android.content.SharedPreferences;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.service.VipInfoManager;
import com.syteria.proxy.vipcomponent.adapter.VLog;
import com.syteria.proxy.vipcomponent.adapter.VipEnv;
import com.syteria.proxy.vipcomponent.model.QzoneVipInfo;

import mqq.app.MobileQQ;

public class VipInfoSaveTask
        implements Runnable {
    final VipInfoManager manager;
    final String key;
    final QzoneVipInfo info;

    public VipInfoSaveTask(VipInfoManager manager, String key, QzoneVipInfo info) {
        this.manager = manager;
        this.key = key;
        this.info = info;
        // Dalvik class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        SharedPreferences preferences = VipEnv.getSharedPreferences("QZONE_VIP_INFO");
        // If the preferences cannot be obtained, the write is skipped without any error.
        if (preferences != null) {
            VLog.logError(VipInfoManager.TAG, " VipInfoManager write sp pro = " + VipEnv.getProcessName());
            // commit writes synchronously, so run does not return until the value is stored.
            preferences.edit().putInt(VipInfoManager.getSpKey(this.manager, this.key), this.info.toStorageValue()).commit();
        }
    }
}
