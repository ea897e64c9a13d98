/*
 * Rebuilds a GetGeoInfoRspV2 from a parcel by reading two nested parcelables, each with its own
 * class's loader, and makes typed arrays for the Parcelable machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.lbs.business.model.GeoInfoV2;
import com.syteria.lbs.business.model.GetGeoInfoRspV2;
import com.syteria.lbs.business.model.GpsV2;

/**
 * Parcelable creator of GetGeoInfoRspV2: the position first, then the place, as writeToParcel writes them.
 */
public class GetGeoInfoRspV2Creator implements Parcelable.Creator {

    @Override
    public GetGeoInfoRspV2 createFromParcel(Parcel in) {
        GpsV2 gps = (GpsV2) in.readParcelable(GpsV2.class.getClassLoader());
        // The reads must keep the write order, since each result is cast to a fixed type.
        GeoInfoV2 geoInfo = (GeoInfoV2) in.readParcelable(GeoInfoV2.class.getClassLoader());
        return new GetGeoInfoRspV2(gps, geoInfo);
    }

    @Override
    public GetGeoInfoRspV2[] newArray(int size) {
        return new GetGeoInfoRspV2[size];
    }
}
