/*
 * Rich-text link element holding url, text and post; it splices its text into a StringBuilder and
 * writes itself to a Parcel.
 */
package com.syteria.widget;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.CustomUrlElementCreator;

public class CustomUrlElement extends RichTextElement{

    public String url;
    
    public String text;
    
    public String post;
    
    public static final Parcelable.Creator CREATOR = new CustomUrlElementCreator();
    
    public CustomUrlElement(){
        super(6);
    }
    
    @Override
    public String toString() {
        return "CustomUrlElement [url=" + url + ", text=" + text + ", post=" + post + ", startPosition=" + sortKey
                + ", endPosition=" + spanStart + "]";
    }
    
    @Override
    public int describeContents() {        
        return 0;
    }
    
    @Override
    public int appendTo(StringBuilder richText, int length) {
        // Offsets shift left by length; if sortKey then drops below 0, e.g. 5 minus 8, nothing is
        // replaced and 0 is returned.
        sortKey -= length;
        spanStart -= length;
        if (sortKey < 0) {
            return 0;
        } else {
            // Replaces the range from sortKey up to spanStart with text, then moves spanStart to
            // the inserted text's end.
            richText.replace(sortKey, spanStart, text);
            spanStart = sortKey + text.length();
            return spanEnd;
        }
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // Reading the parcel back must follow this same field order.
        parcel.writeInt(type);
        parcel.writeInt(sortKey);
        parcel.writeInt(spanStart);
        parcel.writeString(url);
        parcel.writeString(text);
        parcel.writeString(post);
    }
}
