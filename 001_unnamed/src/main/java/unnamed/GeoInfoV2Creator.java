package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.lbs.business.model.GeoInfoV2;

/**
 * Parcelable creator of GeoInfoV2: district code, range, then country, province, city, district, town, village, road and default name, as writeToParcel writes them.
 */
public class GeoInfoV2Creator implements Parcelable.Creator {

    @Override
    public GeoInfoV2 createFromParcel(Parcel in) {
        int districtCode = in.readInt();
        int range = in.readInt();
        return new GeoInfoV2(districtCode, range, in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public GeoInfoV2[] newArray(int size) {
        return new GeoInfoV2[size];
    }
}
