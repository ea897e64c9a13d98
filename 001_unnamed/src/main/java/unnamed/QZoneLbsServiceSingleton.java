/*
 * Supplies QZoneLbsService to the Singleton base through create, which ignores its Void parameter
 * and constructs the service with a null argument.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.business.QZoneLbsService;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class QZoneLbsServiceSingleton extends Singleton<QZoneLbsService, Void>
{
    public QZoneLbsServiceSingleton()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    protected QZoneLbsService create(Void param)
    {
        return new QZoneLbsService(null);
    }
}
