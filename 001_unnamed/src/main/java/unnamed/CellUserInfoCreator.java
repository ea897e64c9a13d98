package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.proxy.feedcomponent.model.CellUserInfo;
import com.syteria.proxy.feedcomponent.model.User;

/**
 * Rebuilds a feed's user cell from a Parcel: the user, then the action type, as
 * CellUserInfo.writeToParcel writes them.
 */
public class CellUserInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        CellUserInfo cell = new CellUserInfo();
        CellUserInfo.attachUser(cell, com.syteria.common.parcelable.ParcelableWrapper.<User>readFromParcel(source));
        cell.actionType = source.readInt();
        return cell;
    }

    @Override
    public Object[] newArray(int size) {
        return new CellUserInfo[size];
    }
}
