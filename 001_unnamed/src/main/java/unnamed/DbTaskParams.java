/*
 * Carries the inputs of a database task. The constructor sets only key and class, leaving
 * timestamp at 0 and dbManager null.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.IDbManager;

import mqq.app.MobileQQ;

public final class DbTaskParams {
    public String key;
    public long timestamp;
    public IDbManager dbManager;
    public Class clazz;

    public DbTaskParams(String str, Class cls) {
        // dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        String key = str;
        this.key = key;
        Class clazz = cls;
        this.clazz = clazz;
    }

    /**
     * Clears every field except key, so a reused object keeps its old key until it is reassigned.
     */
    public void reset() {
        this.timestamp = 0;
        this.dbManager = null;
        this.clazz = null;
    }
}
