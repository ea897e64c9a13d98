package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.covercomponent.CoverComponentModule;
import com.syteria.proxy.covercomponent.ICoverComponentService;

import mqq.app.MobileQQ;

/**
 * The data side of the cover component that CoverComponentModule hands out. ICoverComponentService declares no members
 * yet, so this only ties the object to the module that made it.
 */
public class CoverComponentServiceImpl implements ICoverComponentService {

    final CoverComponentModule module;

    public CoverComponentServiceImpl(CoverComponentModule module) {
        this.module = module;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
