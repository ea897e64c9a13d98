/*
 * Holds a feed cell's bottom bar, made of an action type, a text and a jump URL. The values are
 * copied from the cell's recommAction data and can be written to or read from a Parcel.
 */
package com.syteria.proxy.feedcomponent.model;

import android.os.Parcel;
import android.text.TextUtils;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class BottomBar implements SmartParcelable {

    @NeedParcel public int actionType;
    @NeedParcel public String desc;
    @NeedParcel public String jumpUrl;

    public BottomBar() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * readFrom must read the fields in this same order, the int and then the two strings. Changing
     * one side without the other makes the parcel read wrongly.
     */
    public void writeTo(Parcel dest) {
        dest.writeInt(actionType);
        dest.writeString(desc);
        dest.writeString(jumpUrl);
    }

    public void readFrom(Parcel source) {
        actionType = source.readInt();
        desc = source.readString();
        jumpUrl = source.readString();
    }

    /**
     * Returns null unless the cell, its recommAction and its bottom_bar are all present, so
     * callers must check for null.
     */
    public static BottomBar create(JceCellData jceCellData) {
        BottomBar bottomBar = null;
        if (jceCellData != null && jceCellData.recommAction != null && jceCellData.recommAction.bottom_bar != null) {
            bottomBar = new BottomBar();
            bottomBar.actionType = jceCellData.recommAction.bottom_bar.actiontype;
            bottomBar.desc = jceCellData.recommAction.bottom_bar.desc;
            bottomBar.jumpUrl = jceCellData.recommAction.bottom_bar.jump_url;
        }
        return bottomBar;
    }

    /**
     * Returns true when either the link or the text is missing, so a bar that has only one of them
     * counts as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(jumpUrl) || TextUtils.isEmpty(desc);
    }

    @Override
    public String toString() {
        return "BottomBar [actionType=" + actionType + ", desc=" + desc + ", jumpUrl=" + jumpUrl + "]";
    }

}
