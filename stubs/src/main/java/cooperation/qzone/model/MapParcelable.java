// Stand-in for the host messenger app's map wrapper for putting a map into an intent.
package cooperation.qzone.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class MapParcelable implements Parcelable {
    private final Map map;

    public MapParcelable(Map map) {
        this.map = map;
    }

    public Map getMap() {
        return map;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(map);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MapParcelable> CREATOR = new Creator<MapParcelable>() {
        @Override
        public MapParcelable createFromParcel(Parcel in) {
            HashMap map = new HashMap();
            in.readMap(map, MapParcelable.class.getClassLoader());
            return new MapParcelable(map);
        }

        @Override
        public MapParcelable[] newArray(int size) {
            return new MapParcelable[size];
        }
    };
}
