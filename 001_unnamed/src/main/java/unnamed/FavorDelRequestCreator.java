/*
 * A Parcelable.Creator that rebuilds QzoneDelFavorRequest objects from a Parcel and allocates
 * typed arrays of them. The generic createFromParcel and newArray hand off to the typed
 * createRequest and createArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.favorite.protocol.QzoneDelFavorRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class FavorDelRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public QzoneDelFavorRequest[] createArray(int i) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnhd9sXRorFULFyAx9evOaPUDTVQM3pa/KtbrSXZVk7e6nTbwf2cqhgkOX0WbUDKSTtiZTvufAG/20U1qZ5j5Ww/6wXnhkTCA=", 0);
        // Returns an array of i empty slots for the parcel framework to fill.
        return new QzoneDelFavorRequest[i];
    }

    public QzoneDelFavorRequest createRequest(Parcel parcel) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnhd9sXRorFULFyAx9evOaPUDTVQM3pa/KtbrSXZVk7e6nTbwf2cqhgkOX0WbUDKSTtiZTvufAGwraG5mvyOAaL01aWwwWqGuwilxpOlsy9S7CGq1gjpVH", 0);
        // All field reading is done by the QzoneDelFavorRequest(Parcel) constructor.
        return new QzoneDelFavorRequest(parcel);
    }
}
