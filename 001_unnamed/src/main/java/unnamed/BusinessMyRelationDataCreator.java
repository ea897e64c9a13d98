package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.BusinessMyRelationData;

/**
 * Rebuilds the user's relation entry (name, url, time) from a Parcel, in the order its
 * writeToParcel writes them.
 */
public class BusinessMyRelationDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        BusinessMyRelationData data = new BusinessMyRelationData();
        data.relationName = source.readString();
        data.relationUrl = source.readString();
        data.relationTime = source.readLong();
        return data;
    }

    @Override
    public Object[] newArray(int size) {
        return new BusinessMyRelationData[size];
    }
}
