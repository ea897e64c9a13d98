/*
 * Singleton subclass whose create builds a QzoneHuangzuanVipIconShow from the Context argument it
 * receives; when create is called and how the instance is kept are left to the Singleton base.
 */
package unnamed;

import android.content.Context;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.common.Singleton;
import com.syteria.module.vipcomponent.ui.QzoneHuangzuanVipIconShow;

import mqq.app.MobileQQ;

public final class HuangzuanVipIconSingleton extends Singleton<QzoneHuangzuanVipIconShow, Context> {
    public HuangzuanVipIconSingleton() {
        // Dalvik class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    protected QzoneHuangzuanVipIconShow create(Context context) {
        return new QzoneHuangzuanVipIconShow(context);
    }
}
