package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a url element of rich text from a Parcel, reading the fields in the order its
 * writeToParcel writes them: type, start, end, url, text, post. Two element classes share this
 * layout: the widget's CustomUrlElement (the no-argument creator) and the rich text parser's
 * (the creator made with richText true).
 */
public class CustomUrlElementCreator implements Parcelable.Creator {
    private final boolean richText;

    public CustomUrlElementCreator() {
        this(false);
    }

    public CustomUrlElementCreator(boolean richText) {
        this.richText = richText;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        if (richText) {
            com.syteria.utils.richtext.element.CustomUrlElement element =
                    new com.syteria.utils.richtext.element.CustomUrlElement();
            element.type = source.readInt();
            element.sortKey = source.readInt();
            element.spanStart = source.readInt();
            element.url = source.readString();
            element.text = source.readString();
            element.post = source.readString();
            return element;
        }
        com.syteria.widget.CustomUrlElement element = new com.syteria.widget.CustomUrlElement();
        element.type = source.readInt();
        element.sortKey = source.readInt();
        element.spanStart = source.readInt();
        element.url = source.readString();
        element.text = source.readString();
        element.post = source.readString();
        return element;
    }

    @Override
    public Object[] newArray(int size) {
        return richText ? new com.syteria.utils.richtext.element.CustomUrlElement[size]
                : new com.syteria.widget.CustomUrlElement[size];
    }
}
