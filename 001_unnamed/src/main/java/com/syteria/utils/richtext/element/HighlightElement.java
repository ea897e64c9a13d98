/*
 * Rich-text element holding only a string; both constructors fix its type at 9, and writeToParcel
 * stores its fields for CREATOR to read back.
 */
package com.syteria.utils.richtext.element;

import com.syteria.widget.RichTextElement;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.HighlightElementCreator;

public class HighlightElement extends RichTextElement
{
    public static final Parcelable.Creator CREATOR;
    public String text;

    static
    {
        CREATOR = new HighlightElementCreator();
    }

    public HighlightElement()
    {
        this(9);
    }

    public HighlightElement(int type)
    {
        super(9);
    }

    @Override
    public String toString()
    {
        return "HighlightElement [text=" + this.text + ", startPosition=" + this.sortKey + ", endPosition=" + this.spanStart + "]";
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * A reader must take the values in this order: type, sortKey, spanStart, text.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(this.type);
        parcel.writeInt(this.sortKey);
        parcel.writeInt(this.spanStart);
        parcel.writeString(this.text);
    }
}
