/*
 * Rich-text element pairing a long uin with a nickname; it splices the nickname into a
 * StringBuilder over its stored range and writes itself to an Android Parcel for CREATOR to read
 * back.
 */
package com.syteria.utils.richtext.element;

import com.syteria.widget.RichTextElement;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.NickNameElementCreator;

public class NickNameElement extends RichTextElement
{
    public static final Parcelable.Creator CREATOR;
    public String nickName;
    public long uin;

    static
    {
        CREATOR = new NickNameElementCreator();
    }

    public NickNameElement()
    {
        this(1);
    }

    public NickNameElement(int type)
    {
        super(type);
    }

    @Override
    public String toString()
    {
        return "NickNameElement [uin=" + this.uin + ", nickName=" + this.nickName + ", startPosition=" + this.sortKey + ", endPosition=" + this.spanStart + "]";
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Both offsets drop by shift, and a start still at or above 0 gets [sortKey, spanStart)
     * replaced by nickName, so nickName must be non-null. For example, after shifting, offsets
     * 4..10 with "Ann" become 4..7. It returns spanEnd, or 0 when sortKey went negative, with the
     * offsets left shifted either way.
     */
    @Override
    public int appendTo(StringBuilder builder, int shift)
    {
        this.sortKey -= shift;
        this.spanStart -= shift;
        shift = 0;
        if (this.sortKey < 0)
            return shift;
        builder.replace(this.sortKey, this.spanStart, this.nickName);
        this.spanStart = (this.sortKey + this.nickName.length());
        shift = this.spanEnd;
        return shift;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // Parcel order is type, sortKey, spanStart, uin, nickName, and the reader has to match it,
        // reading uin as a long.
        parcel.writeInt(this.type);
        parcel.writeInt(this.sortKey);
        parcel.writeInt(this.spanStart);
        parcel.writeLong(this.uin);
        parcel.writeString(this.nickName);
    }
}
