/*
 * Holds an @-mention span with a string uin, a display name and a who value. appendTo rewrites the
 * builder over its range, and writeToParcel flattens it.
 */
package com.syteria.feed.ui.comment.element;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.widget.RichTextElement;

import unnamed.AtElementCreator;

/**
 * Rich-text span for an @-mention; appendTo swaps the span's text for nickName.
 */
public class AtElement extends RichTextElement {
   public String uin;
   public String nickName;
   public int who;

   public static final Parcelable.Creator CREATOR = new AtElementCreator();

   public AtElement() {
      super(5);
   }

   @Override
   public int appendTo(StringBuilder builder, int offset) {
      // Both positions move left by offset before use. They stay moved even on the skipped path,
      // so every call shifts them again.
      this.sortKey -= offset;
      this.spanStart -= offset;
      int result;
      // A negative start replaces nothing and reports no change in length.
      if(this.sortKey < 0) {
         result = 0;
      } else {
         int oldEnd = this.spanStart;
         builder.replace(this.sortKey, this.spanStart, this.nickName);
         this.spanStart = this.sortKey + this.nickName.length();
         // For example, start 8, end 14 and nickName "Bob" turn characters 8 to 13 into "Bob", set
         // end to 11 and return 3. A longer name returns a negative number. nickName must not be
         // null.
         result = oldEnd - this.spanStart;
      }

      return result;
   }

   @Override
   public String toString() {
      return "AtElement [who=" + this.who + ", uin=" + this.uin + ", nickName=" + this.nickName + ", startPosition=" + this.sortKey + ", endPosition=" + this.spanStart + "]";
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // The fields must be read back in this same order.
      parcel.writeInt(this.type);
      parcel.writeInt(this.sortKey);
      parcel.writeInt(this.spanStart);
      parcel.writeInt(this.who);
      parcel.writeString(this.uin);
      parcel.writeString(this.nickName);
   }
}
