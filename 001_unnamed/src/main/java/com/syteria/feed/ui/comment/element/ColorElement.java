package com.syteria.feed.ui.comment.element;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.widget.RichTextElement;

import unnamed.ColorElementCreator;

/**
 * Span whose text is replaced by the text field; color travels with it through the parcel.
 */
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
   public int replaceInText(StringBuilder builder, int offset) {
      // Both ends shift by offset so the span matches the builder after earlier edits.
      this.startPosition -= offset;
      this.endPosition -= offset;
      int result;
      // A span that would start before index 0 is skipped and reports 0.
      if(this.startPosition < 0) {
         result = 0;
      } else {
         builder.replace(this.startPosition, this.endPosition, this.text);
         // End tracks the new text, e.g. start 2 with 3 chars gives end 5.
         this.endPosition = this.startPosition + this.text.length();
         result = this.replaceResult;
      }

      return result;
   }

   @Override
   public String toString() {
      return "ColorElement [text=" + this.text + ", color=" + this.color + ", startPosition=" + this.startPosition + ", endPosition=" + this.endPosition + "]";
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // The creator reads the fields in this order.
      parcel.writeInt(this.type);
      parcel.writeInt(this.startPosition);
      parcel.writeInt(this.endPosition);
      parcel.writeString(this.text);
      parcel.writeInt(this.color);
   }
}
