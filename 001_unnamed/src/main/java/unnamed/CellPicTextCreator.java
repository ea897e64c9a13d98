package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.feed.business.model.CellPicText;

/**
 * Rebuilds a feed's picture-and-text cell from a Parcel: the count, then the list of entries, as
 * CellPicText.writeData writes them.
 */
public class CellPicTextCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        CellPicText cell = new CellPicText();
        cell.count = source.readInt();
        cell.picTexts = source.readArrayList(CellPicText.class.getClassLoader());
        return cell;
    }

    @Override
    public Object[] newArray(int size) {
        return new CellPicText[size];
    }
}
