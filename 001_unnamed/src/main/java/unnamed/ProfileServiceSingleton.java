/*
 * Singleton holder whose create hook builds a new profile service; the Void parameter is ignored.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.descriptionsetting.service.QZoneProfileService;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class ProfileServiceSingleton extends Singleton<QZoneProfileService, Void>
{
    public ProfileServiceSingleton()
    {
        // dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    /**
     * Returns a fresh instance on each call; how often it is called is left to the Singleton base
     * class.
     */
    protected QZoneProfileService create(Void param)
    {
        return new QZoneProfileService();
    }
}
