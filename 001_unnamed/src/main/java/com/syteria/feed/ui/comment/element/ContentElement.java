/*
 * Rich-text element that holds a plain text string in its public content field and passes code 4
 * to the RichTextElement base. Each overridden method logs through CrowdLogCat first.
 */
package com.syteria.feed.ui.comment.element;

import android.os.Parcel;

import com.syteria.widget.RichTextElement;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * 一般文字
 */
public class ContentElement extends RichTextElement {


    public ContentElement() {
        super(4);
    }

    public String content;

    @Override
    public String toString() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0A7W6yRThpxq8ssV1zdYe0p96O9LG3GPvq3FuRtbtNb7QWNh2+77H2L54rwPz+MVS9", 0);
        // The output labels sortKey as startPosition and spanStart as endPosition. A null content
        // prints as "null".
        return "ContentElement [content=" + content + ", startPosition=" + sortKey + ", endPosition=" + spanStart + "]";
    }

    @Override
    public int describeContents() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0A7W6yRThpxq8ssV1zdYe0p96O9LG3GPvqmd/NZr5LpQj41i/HztX6c2IcS9qEM95nnivA/P4xVL0=", 0);
        // Returning 0 tells Parcelable that no special objects, such as file descriptors, are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0A7W6yRThpxq8ssV1zdYe0p96O9LG3GPvqw9DcHQQjFKKO8OlHyMDBo8/8xBrnhLmsqlOJnfaQgJouwhqtYI6VRw==", 0);
    }

}
