package com.syteria.utils.richtext.element;

import com.syteria.widget.RichTextElement;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ColorElementCreator;

/**
 * Rich-text span whose range is replaced by text; the no-argument constructor uses type 8.
 */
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
        return "ColorElement [text=" + this.text + ", color=" + this.color + ", startPosition=" + this.startPosition + ", endPosition=" + this.endPosition + "]";
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public int applyText(StringBuilder builder, int shift)
    {
        // Earlier replacements changed the buffer length, so this span's range is moved back by
        // the caller's accumulated shift before use.
        this.startPosition -= shift;
        this.endPosition -= shift;
        shift = 0;
        // A negative start after shifting leaves the builder untouched and reports no further
        // shift.
        if (this.startPosition < 0)
            return shift;
        builder.replace(this.startPosition, this.endPosition, this.text);
        // The end is reset to match the inserted text, e.g. start 4 with "red" gives end 7.
        this.endPosition = (this.startPosition + this.text.length());
        shift = this.offset;
        return shift;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // Field order here must match what ColorElementCreator reads back.
        parcel.writeInt(this.type);
        parcel.writeInt(this.startPosition);
        parcel.writeInt(this.endPosition);
        parcel.writeString(this.text);
        parcel.writeInt(this.color);
    }
}
