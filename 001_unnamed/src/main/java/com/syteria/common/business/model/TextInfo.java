/*
 * A text fragment with color, link and bold flag. writeToParcel writes bold as 1 or 0, then text,
 * color and link, and any reader must follow that order.
 */
package com.syteria.common.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.TextInfoCreator;

public class TextInfo
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new TextInfoCreator();
  public String text;
  public String color;
  public String link;
  public boolean bold = false;

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.bold ? 1 : 0);
    parcel.writeString(this.text);
    parcel.writeString(this.color);
    parcel.writeString(this.link);
  }
}
