package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.proxy.feedcomponent.model.CellNewYearSeparator;

/**
 * Rebuilds a new-year separator cell from a Parcel, in the order its writeToParcel writes it:
 * picture url, action url, action type, picture height and width.
 */
public class CellNewYearSeparatorCreator implements Parcelable.Creator<CellNewYearSeparator> {
    @Override
    public CellNewYearSeparator createFromParcel(Parcel source) {
        CellNewYearSeparator cell = new CellNewYearSeparator();
        cell.picUrl = source.readString();
        cell.actionUrl = source.readString();
        cell.actionType = source.readInt();
        cell.picHeight = source.readInt();
        cell.picWidth = source.readInt();
        return cell;
    }

    @Override
    public CellNewYearSeparator[] newArray(int size) {
        return new CellNewYearSeparator[size];
    }
}
