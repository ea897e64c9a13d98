/*
 * Mutable box for one object, set by the constructor and readable or replaceable through its
 * public field.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ValueHolder {
    public Object value;

    public ValueHolder(Object object) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.value = object;
    }
}
