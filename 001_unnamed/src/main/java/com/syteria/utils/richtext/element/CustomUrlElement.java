/*
 * Represents a link inside rich text as a type-6 element with a url, display text and post string.
 * When appended, it replaces its offset-adjusted span in the builder with the display text. It is
 * written to a Parcel as type, range, url, text and post, in that order.
 */
package com.syteria.utils.richtext.element;

import com.syteria.widget.RichTextElement;
import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.CustomUrlElementCreator;

public class CustomUrlElement extends RichTextElement
{
  public static final Parcelable.Creator CREATOR = new CustomUrlElementCreator(true);
  public String url;
  public String text;
  public String post;

  public CustomUrlElement()
  {
    super(6);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  @Override
  public String toString()
  {
    return "CustomUrlElement [url=" + this.url + ", text=" + this.text + ", post=" + this.post + ", startPosition=" + this.sortKey + ", endPosition=" + this.spanStart + "]";
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public int appendTo(StringBuilder builder, int offset)
  {
    this.sortKey -= offset;
    this.spanStart -= offset;
    // At this point both bounds are already reduced by the offset, so a negative start skips the
    // replacement and returns 0.
    if (this.sortKey < 0)
      return 0;
    builder.replace(this.sortKey, this.spanStart, this.text);
    // The end moves to just after the inserted text, so "link" placed at start 7 gives spanStart
    // 11, whatever the old span length was.
    this.spanStart = (this.sortKey + this.text.length());
    return this.spanEnd;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.type);
    parcel.writeInt(this.sortKey);
    parcel.writeInt(this.spanStart);
    parcel.writeString(this.url);
    parcel.writeString(this.text);
    parcel.writeString(this.post);
  }
}
