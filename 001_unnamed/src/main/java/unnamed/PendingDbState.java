/*
 * Mutable holder for a database manager, a row id and a version. reset() returns all three to zero
 * and null so the object can be reused.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.IDbManager;

import mqq.app.MobileQQ;

public final class PendingDbState {
    public IDbManager dbManager;
    public long rowId;
    public long version;

    public PendingDbState() {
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
