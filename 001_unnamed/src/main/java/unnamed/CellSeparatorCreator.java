package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.proxy.feedcomponent.model.CellSeparator;

/**
 * Rebuilds a feed separator cell from a Parcel, in the order CellSeparator.writeToParcel writes it:
 * picture url, action url, action type, picture height and width.
 */
public class CellSeparatorCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        CellSeparator cell = new CellSeparator();
        cell.picUrl = source.readString();
        cell.actionUrl = source.readString();
        cell.actionType = source.readInt();
        cell.pic_height = source.readInt();
        cell.pic_width = source.readInt();
        return cell;
    }

    @Override
    public Object[] newArray(int size) {
        return new CellSeparator[size];
    }
}
