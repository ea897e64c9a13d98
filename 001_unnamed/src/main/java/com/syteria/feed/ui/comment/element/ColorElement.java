/*
 * Colored text span that overwrites its range of the builder with text and parcels text and color.
 * Its default type is 8.
 */
package com.syteria.feed.ui.comment.element;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.widget.RichTextElement;

import unnamed.ColorElementCreator;

public class ColorElement extends RichTextElement {
   public static final Parcelable.Creator CREATOR = new ColorElementCreator();
   public int color;
   public String text;

   public ColorElement() {
      this(8);
   }

   public ColorElement(int type) {
      super(type);
   }

   @Override
   public int appendTo(StringBuilder builder, int offset) {
      // Both positions shift left by offset first, and they stay shifted even when the start goes
      // negative and nothing is replaced.
      this.sortKey -= offset;
      this.spanStart -= offset;
      int result;
      if(this.sortKey < 0) {
         result = 0;
      } else {
         // text must not be null. For example, start 4, end 9 and text "red" leave end at 7.
         builder.replace(this.sortKey, this.spanStart, this.text);
         this.spanStart = this.sortKey + this.text.length();
         // The return value is the inherited spanEnd field as it stands, not the change in length.
         result = this.spanEnd;
      }

      return result;
   }

   @Override
   public String toString() {
      return "ColorElement [text=" + this.text + ", color=" + this.color + ", startPosition=" + this.sortKey + ", endPosition=" + this.spanStart + "]";
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // Read order must match: type, start, end, text, then color.
      parcel.writeInt(this.type);
      parcel.writeInt(this.sortKey);
      parcel.writeInt(this.spanStart);
      parcel.writeString(this.text);
      parcel.writeInt(this.color);
   }
}
