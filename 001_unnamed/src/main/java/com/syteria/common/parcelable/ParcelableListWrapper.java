package com.syteria.common.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ParcelableListCreator;

/** A list of SmartParcelables (or plain values) carried through a Parcel as one Parcelable. */
public class ParcelableListWrapper implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ParcelableListCreator();

    private final ArrayList list;

    public ParcelableListWrapper(ArrayList list) {
        this.list = list != null ? list : new ArrayList();
    }

    public ArrayList getList() {
        return list;
    }

    /** A list that writeToParcel wrote; null when none was written. */
    public static ArrayList readArrayList(Parcel in, ClassLoader loader) {
        return ParcelableWrapper.readListValue(in, loader);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableWrapper.writeListValue(dest, (List<?>) list, flags);
    }
}
