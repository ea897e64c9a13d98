/*
 * Mutable holder with the same fields and the same reset() behaviour as PendingDbState: a manager,
 * a row id and a version, cleared to zero and null.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.IDbManager;

import mqq.app.MobileQQ;

public final class PendingDbStateAlt {
    public IDbManager dbManager;
    public long rowId;
    public long version;

    public PendingDbStateAlt() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void reset() {
        this.rowId = 0;
        this.version = 0;
        this.dbManager = null;
    }
}
