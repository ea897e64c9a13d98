/*
 * Wraps one payer as a parcelable User field.
 */
package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/** One payer in a feed's tip list. */
public class RedBonusMan implements SmartParcelable {
    /**
     * The payer, copied when the object is parcelled.
     */
    @NeedParcel
    public User user;

    public RedBonusMan() {
        // The constructor does nothing unless the flag is set.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }
}
