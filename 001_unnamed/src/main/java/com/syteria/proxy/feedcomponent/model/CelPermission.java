/*
 * Copies a cell's permission block, made of a description text, a bit mask and a status text, into
 * a parcelable model.
 */
package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class CelPermission implements SmartParcelable {

    @NeedParcel public String permission_info;
    @NeedParcel public int permission_mask;
    @NeedParcel public String status_info;

    public CelPermission() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Returns null when the cell or its permission block is absent. Otherwise every field is
     * copied as it is, nulls included.
     */
    public static CelPermission create(JceCellData jceCellData) {
        CelPermission permission = null;
        if (jceCellData != null && jceCellData.permission != null) {
            permission = new CelPermission();
            permission.permission_info = jceCellData.permission.permission_info;
            permission.permission_mask = jceCellData.permission.permission_mask;
            permission.status_info = jceCellData.permission.status_info;
        }
        return permission;
    }
}
