package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.proxy.feedcomponent.model.CellSummary;
import com.syteria.proxy.feedcomponent.model.PictureItem;

import java.util.ArrayList;

/**
 * Rebuilds a feed's summary cell from a Parcel in the order CellSummary.writeToParcel writes it:
 * summary, hasMore, actionType, moreInfo, then the count of pictures and each picture's fields.
 */
public class CellSummaryCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        CellSummary cell = new CellSummary();
        cell.summary = source.readString();
        cell.hasMore = source.readInt();
        cell.actionType = source.readInt();
        cell.moreInfo = source.readString();
        int count = source.readInt();
        if (count > 0) {
            ArrayList<PictureItem> pictures = new ArrayList<PictureItem>(count);
            for (int i = 0; i < count; i++) {
                PictureItem item = new PictureItem();
                item.readFields(source);
                pictures.add(item);
            }
            cell.pictures = pictures;
        }
        return cell;
    }

    @Override
    public Object[] newArray(int size) {
        return new CellSummary[size];
    }
}
