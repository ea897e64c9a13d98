package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.proxy.feedcomponent.model.CellTemplate;

/**
 * Rebuilds a feed's template cell (template id, type) from a Parcel, in the order its
 * writeToParcel writes them.
 */
public class CellTemplateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        CellTemplate cell = new CellTemplate();
        cell.templateId = source.readString();
        cell.type = source.readInt();
        return cell;
    }

    @Override
    public Object[] newArray(int size) {
        return new CellTemplate[size];
    }
}
