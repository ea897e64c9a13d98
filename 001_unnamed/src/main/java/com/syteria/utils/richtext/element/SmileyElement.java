/*
 * Rich-text element describing a smiley by index, code, name and optional pixel size, written
 * field by field to an Android Parcel that CREATOR reads back.
 */
package com.syteria.utils.richtext.element;

import com.syteria.widget.RichTextElement;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SmileyElementCreator;

public class SmileyElement extends RichTextElement
{
    public static final Parcelable.Creator CREATOR = new SmileyElementCreator();
    /**
     * Width and height start at -1 and are written to the parcel unchanged if never set.
     */
    public int height = -1;
    public int smileyIndex;
    public String smileyCode;
    public String smileyName;
    public int width = -1;

    public SmileyElement(int type)
    {
        super(type);
    }

    public SmileyElement()
    {
        this(2);
    }

    @Override
    public String toString()
    {
        return "SmileyElement [smileyCode=" + this.smileyCode + ", smileyIndex=" + this.smileyIndex + ", startPosition=" + this.sortKey + ", endPosition=" + this.spanStart + "]";
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // Order is type, sortKey, spanStart, smileyIndex, smileyCode, smileyName, width, height,
        // and any reader must take them back in this sequence.
        parcel.writeInt(this.type);
        parcel.writeInt(this.sortKey);
        parcel.writeInt(this.spanStart);
        parcel.writeInt(this.smileyIndex);
        parcel.writeString(this.smileyCode);
        parcel.writeString(this.smileyName);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
    }
}
