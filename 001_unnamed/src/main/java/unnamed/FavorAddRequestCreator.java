/*
 * A Parcelable.Creator that rebuilds QzoneAddFavorRequest objects from a Parcel and allocates
 * typed arrays of them. The generic createFromParcel and newArray hand off to the typed
 * createRequest and createArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.favorite.protocol.QzoneAddFavorRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class FavorAddRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public QzoneAddFavorRequest[] createArray(int i) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnhd9sXRorFULFyAx9evOaPUDTVQM3pa+YH9cUUo4Deczz6Oo7dJMBgkOX0WbUDKSTtiZTvufAG/20U1qZ5j5Ww/6wXnhkTCA=", 0);
        // Returns an array of i empty slots for the parcel framework to fill.
        return new QzoneAddFavorRequest[i];
    }

    public QzoneAddFavorRequest createRequest(Parcel parcel) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnhd9sXRorFULFyAx9evOaPUDTVQM3pa+YH9cUUo4Deczz6Oo7dJMBgkOX0WbUDKSTtiZTvufAGwraG5mvyOAaL01aWwwWqGuwilxpOlsy9S7CGq1gjpVH", 0);
        // All field reading is done by the QzoneAddFavorRequest(Parcel) constructor.
        return new QzoneAddFavorRequest(parcel);
    }
}
