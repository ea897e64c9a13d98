/*
 * Holds plain text as a type-4 rich text element with one public content field, and it does not
 * override appendTo.
 */
package com.syteria.utils.richtext.element;

import com.syteria.widget.RichTextElement;
import android.os.Parcel;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ContentElement extends RichTextElement
{
  public String content;

  public ContentElement()
  {
    super(4);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  @Override
  public String toString()
  {
    return "ContentElement [content=" + this.content + ", startPosition=" + this.sortKey + ", endPosition=" + this.spanStart + "]";
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  /**
   * Writes nothing to the parcel, so neither the content nor the range fields are serialized here.
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
  }
}
