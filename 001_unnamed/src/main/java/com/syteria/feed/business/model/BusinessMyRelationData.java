/*
 * Holds a relation's name, description and id in fields marked for parcelling, starting them as
 * empty strings and zero.
 */
package com.syteria.feed.business.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class BusinessMyRelationData implements SmartParcelable {
    public static final String TAG = "MyRelationData";
    @NeedParcel
    public String relationName;
    @NeedParcel
    public String relationDesc;
    @NeedParcel
    public long relationId;

    public BusinessMyRelationData() {
        // When this flag is set, printing the MobileQQ class literal references that class before
        // any field is set.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
        // Fields start as empty strings rather than null.
        this.relationName = "";
        this.relationDesc = "";
        this.relationId = 0;
    }
}
