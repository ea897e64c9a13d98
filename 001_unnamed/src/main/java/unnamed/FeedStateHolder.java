/*
 * Holds an index and an enabled flag, both set from constructor arguments after the field
 * defaults.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class FeedStateHolder {
    /**
     * Initial values are overwritten by the constructor body.
     */
    int index = 0;
    boolean enabled = false;

    public FeedStateHolder(int index, boolean enabled) {
        // class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.index = index;
        this.enabled = enabled;
    }
}
