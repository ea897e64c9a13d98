/*
 * Smiley span carrying a code, an index, a name and two int options that it writes to a Parcel.
 * Its default type is 2.
 */
package com.syteria.feed.ui.comment.element;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.widget.RichTextElement;

import unnamed.SmileyElementCreator;

/**
 * Smiley span; this class does not override appendTo.
 */
public class SmileyElement extends RichTextElement {
   public String smileyCode;
   public int smileyIndex;
   public String smileyName;
   /**
    * Flag and option keep -1 unless a caller sets them, and -1 is parcelled as is.
    */
   public int smileyFlag = -1;
   public int smileyOption = -1;
   public static final Parcelable.Creator CREATOR = new SmileyElementCreator();

   public SmileyElement(int type) {
      super(type);
   }

   public SmileyElement() {
      this(2);
   }

   @Override
   public String toString() {
      // sortKey is printed as the start and spanStart as the end.
      return "SmileyElement [smileyCode=" + this.smileyCode + ", smileyIndex=" + this.smileyIndex + ", startPosition=" + this.sortKey + ", endPosition=" + this.spanStart + "]";
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // The reader must take these in this order: type, start, end, index, code, name, flag,
      // option.
      parcel.writeInt(this.type);
      parcel.writeInt(this.sortKey);
      parcel.writeInt(this.spanStart);
      parcel.writeInt(this.smileyIndex);
      parcel.writeString(this.smileyCode);
      parcel.writeString(this.smileyName);
      parcel.writeInt(this.smileyFlag);
      parcel.writeInt(this.smileyOption);
   }
}
