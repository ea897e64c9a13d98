/*
 * Rich-text element holding a string and an int color; it can splice its text into a StringBuilder
 * at its stored range and write its fields to an Android Parcel for CREATOR to read back.
 */
package com.syteria.utils.richtext.element;

import com.syteria.widget.RichTextElement;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ColorElementCreator;

public class ColorElement extends RichTextElement
{
    public static final Parcelable.Creator CREATOR;
    public int color;
    public String text;

    static
    {
        CREATOR = new ColorElementCreator();
    }

    public ColorElement()
    {
        this(8);
    }

    public ColorElement(int type)
    {
        super(type);
    }

    @Override
    public String toString()
    {
        return "ColorElement [text=" + this.text + ", color=" + this.color + ", startPosition=" + this.sortKey + ", endPosition=" + this.spanStart + "]";
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Both offsets drop by shift. If sortKey is then at least 0, the range [sortKey, spanStart) is
     * replaced by text and spanStart moves to the end of the new text; e.g. shift 2, sortKey 5,
     * spanStart 9, text "red" gives replace(3, 7, "red") and spanStart 6. It returns spanEnd, or 0
     * when skipped.
     */
    @Override
    public int appendTo(StringBuilder builder, int shift)
    {
        this.sortKey -= shift;
        this.spanStart -= shift;
        shift = 0;
        if (this.sortKey < 0)
            return shift;
        builder.replace(this.sortKey, this.spanStart, this.text);
        this.spanStart = (this.sortKey + this.text.length());
        shift = this.spanEnd;
        return shift;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // A reader must take the values in this order: type, sortKey, spanStart, text, color.
        parcel.writeInt(this.type);
        parcel.writeInt(this.sortKey);
        parcel.writeInt(this.spanStart);
        parcel.writeString(this.text);
        parcel.writeInt(this.color);
    }
}
