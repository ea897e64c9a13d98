package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.utils.richtext.element.HighlightElement;

/**
 * Parcelable creator of HighlightElement: type, start, end and text, as writeToParcel writes them.
 */
public class HighlightElementCreator implements Parcelable.Creator {

    @Override
    public HighlightElement createFromParcel(Parcel in) {
        HighlightElement element = new HighlightElement();
        // type is always 9 for this element; it is read only to stay in step.
        in.readInt();
        element.sortKey = in.readInt();
        element.spanStart = in.readInt();
        element.text = in.readString();
        return element;
    }

    @Override
    public HighlightElement[] newArray(int size) {
        return new HighlightElement[size];
    }
}
