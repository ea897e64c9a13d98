/*
 * Parcelable holder for a separator picture's URL, size and click action, built from server cell
 * data.
 */
package com.syteria.proxy.feedcomponent.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.CellNewYearSeparatorCreator;

public class CellNewYearSeparator implements Parcelable {

    public String picUrl = "";

    public String actionUrl = "";

    public int actionType = 0;

    public int picHeight = 0;

    public int picWidth = 0;


    public CellNewYearSeparator() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        parcel.writeString(this.picUrl);
        parcel.writeString(this.actionUrl);
        parcel.writeInt(actionType);
        parcel.writeInt(picHeight);
        parcel.writeInt(picWidth);
    }

    public static final Parcelable.Creator<CellNewYearSeparator> CREATOR = new CellNewYearSeparatorCreator();

    /**
     * Returns null when cellData or its separator is null. Strings are copied as they are, so the
     * "" defaults can be replaced by null.
     */
    public static CellNewYearSeparator fromCellData(JceCellData cellData) {
        CellNewYearSeparator separator = null;
        if (cellData != null && cellData.separator != null) {
            separator = new CellNewYearSeparator();
            separator.picUrl = cellData.separator.pic_url;
            separator.actionUrl = cellData.separator.action_url;
            separator.actionType = cellData.separator.action_type;
            separator.picHeight = cellData.separator.pic_height;
            separator.picWidth = cellData.separator.pic_width;
        }
        return separator;
    }

}
