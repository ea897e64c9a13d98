/*
 * Default type is 1. Positions shift and get replaced as in the mention span, and the uin is
 * parcelled as a long.
 */
package com.syteria.feed.ui.comment.element;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.widget.RichTextElement;

import unnamed.NickNameElementCreator;

/**
 * Span for a user name keyed by a numeric uin; appendTo writes nickName into the text.
 */
public class NickNameElement extends RichTextElement {
   public long uin;
   public String nickName;

   public static final Parcelable.Creator CREATOR = new NickNameElementCreator();

   public NickNameElement() {
      this(1);
   }

   public NickNameElement(int type) {
      super(type);
   }

   @Override
   public int appendTo(StringBuilder builder, int offset) {
      // Positions move left by offset before use, including when the start then turns out
      // negative.
      this.sortKey -= offset;
      this.spanStart -= offset;
      int result;
      // A negative start leaves the builder untouched and returns 0.
      if(this.sortKey < 0) {
         result = 0;
      } else {
         int oldEnd = this.spanStart;
         builder.replace(this.sortKey, this.spanStart, this.nickName);
         this.spanStart = this.sortKey + this.nickName.length();
         // For example, start 0, end 6 and "Ann" leave end at 3 and return 3. "Annabelle" (9
         // characters) returns -3. nickName must not be null.
         result = oldEnd - this.spanStart;
      }

      return result;
   }

   @Override
   public String toString() {
      return "NickNameElement [uin=" + this.uin + ", nickName=" + this.nickName + ", startPosition=" + this.sortKey + ", endPosition=" + this.spanStart + "]";
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(this.type);
      parcel.writeInt(this.sortKey);
      parcel.writeInt(this.spanStart);
      // The uin is written with writeLong, so the reader must use readLong at this slot.
      parcel.writeLong(this.uin);
      parcel.writeString(this.nickName);
   }
}
