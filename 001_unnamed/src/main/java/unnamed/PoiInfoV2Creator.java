/*
 * Rebuilds a PoiInfoV2 from a parcel one field at a time and supplies typed arrays for parcelable
 * lists.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.lbs.business.model.GpsV2;
import com.syteria.lbs.business.model.PoiInfoV2;

/**
 * Parcelable creator for PoiInfoV2: reads the fields in the order writeToParcel writes them, the
 * gps as its own parcelable.
 */
public final class PoiInfoV2Creator implements Parcelable.Creator<PoiInfoV2> {
    @Override
    public PoiInfoV2 createFromParcel(Parcel in) {
        PoiInfoV2 poi = new PoiInfoV2();
        // The reads must follow the writer's order and types exactly. A skipped or mistyped field
        // shifts every later field.
        poi.poiId = in.readString();
        poi.name = in.readString();
        poi.type = in.readInt();
        poi.typeName = in.readString();
        poi.address = in.readString();
        poi.districtCode = in.readInt();
        // The GpsV2 class loader lets the nested parcelable be instantiated. A gps written as null
        // reads back as null.
        poi.gps = (GpsV2) in.readParcelable(GpsV2.class.getClassLoader());
        poi.distance = in.readInt();
        poi.hotValue = in.readInt();
        poi.phone = in.readString();
        poi.country = in.readString();
        poi.province = in.readString();
        poi.city = in.readString();
        poi.poiNum = in.readInt();
        poi.poiOrderType = in.readInt();
        poi.defaultName = in.readString();
        poi.district = in.readString();
        poi.dianPingId = in.readString();
        return poi;
    }

    @Override
    public PoiInfoV2[] newArray(int size) {
        // Every slot of the array starts as null.
        return new PoiInfoV2[size];
    }
}
