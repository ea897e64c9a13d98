package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.signin.business.model.SealGroup;

/**
 * Parcelable creator of SealGroup: a seal group is rebuilt with its Parcel constructor, which reads the fields
 * in the order writeToParcel writes them.
 */
public final class SealGroupCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SealGroup(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new SealGroup[size];
    }
}
