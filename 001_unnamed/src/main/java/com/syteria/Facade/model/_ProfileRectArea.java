package com.syteria.Facade.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The rect of a facade that holds the profile areas (nickname, signature...), in the facade
 * picture's pixels: which areas it holds (their indexIds) and how they line up in it (alignType 1
 * stacks them top to bottom, 2 left to right). ProfileRectAreaCreator reads it back in the order
 * written here.
 */
public class _ProfileRectArea implements Parcelable {

    public int alignType;
    public ArrayList<Integer> indexContainer;
    public int x;
    public int y;
    public int width;
    public int height;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.alignType);
        dest.writeList(this.indexContainer);
        dest.writeInt(this.x);
        dest.writeInt(this.y);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }
}
