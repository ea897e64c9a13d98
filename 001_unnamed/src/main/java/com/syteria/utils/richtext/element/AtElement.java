/*
 * Represents an @-mention inside rich text as a type-5 element. When appended, it shifts its
 * stored range left by the caller's offset and replaces that span of the builder with the
 * nickname. It is written to a Parcel as type, range, who, uin and nickname, in that order.
 */
package com.syteria.utils.richtext.element;

import com.syteria.widget.RichTextElement;
import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.AtElementCreator;

public class AtElement extends RichTextElement
{
  public static final Parcelable.Creator CREATOR = new AtElementCreator();
  public int who;
  public String uin;
  public String nickName;

  public AtElement()
  {
    super(5);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  @Override
  public String toString()
  {
    return "AtElement [who=" + this.who + ", uin=" + this.uin + ", nickName=" + this.nickName + ", startPosition=" + this.sortKey + ", endPosition=" + this.spanStart + "]";
  }

  @Override
  public int appendTo(StringBuilder builder, int offset)
  {
    this.sortKey -= offset;
    this.spanStart -= offset;
    // Both bounds have already been shifted, so an element whose start now falls before zero
    // leaves the builder unchanged and returns 0.
    if (this.sortKey < 0)
      return 0;
    // For example, range 10..15 with offset 3 becomes 7..12, and the nickname "Ann" replaces those
    // five characters, so spanStart becomes 10.
    builder.replace(this.sortKey, this.spanStart, this.nickName);
    this.spanStart = (this.sortKey + this.nickName.length());
    return this.spanEnd;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.type);
    parcel.writeInt(this.sortKey);
    parcel.writeInt(this.spanStart);
    parcel.writeInt(this.who);
    parcel.writeString(this.uin);
    parcel.writeString(this.nickName);
  }
}
