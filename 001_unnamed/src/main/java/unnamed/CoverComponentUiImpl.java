package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.covercomponent.CoverComponentModule;
import com.syteria.proxy.covercomponent.ICoverComponentUI;

import mqq.app.MobileQQ;

/**
 * The screens side of the cover component that CoverComponentModule hands out. ICoverComponentUI declares no members
 * yet, so this only ties the object to the module that made it.
 */
public class CoverComponentUiImpl implements ICoverComponentUI {

    final CoverComponentModule module;

    public CoverComponentUiImpl(CoverComponentModule module) {
        this.module = module;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
