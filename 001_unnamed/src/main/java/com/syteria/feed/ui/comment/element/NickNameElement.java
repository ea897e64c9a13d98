package com.syteria.feed.ui.comment.element;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.widget.RichTextElement;

import unnamed.NickNameElementCreator;

/**
 * Span for a user name keyed by a numeric uin; replaceInText writes nickName into the text.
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
   public int replaceInText(StringBuilder builder, int offset) {
      // Both ends shift by offset so the span matches the builder after earlier replacements.
      this.startPosition -= offset;
      this.endPosition -= offset;
      int result;
      // A span that would start before index 0 is skipped and reports 0.
      if(this.startPosition < 0) {
         result = 0;
      } else {
         builder.replace(this.startPosition, this.endPosition, this.nickName);
         // End follows the inserted name, e.g. start 0 with 5 chars gives end 5.
         this.endPosition = this.startPosition + this.nickName.length();
         result = this.replaceResult;
      }

      return result;
   }

   @Override
   public String toString() {
      return "NickNameElement [uin=" + this.uin + ", nickName=" + this.nickName + ", startPosition=" + this.startPosition + ", endPosition=" + this.endPosition + "]";
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // uin goes out as a long, so the creator must read a long at this point.
      parcel.writeInt(this.type);
      parcel.writeInt(this.startPosition);
      parcel.writeInt(this.endPosition);
      parcel.writeLong(this.uin);
      parcel.writeString(this.nickName);
   }
}
