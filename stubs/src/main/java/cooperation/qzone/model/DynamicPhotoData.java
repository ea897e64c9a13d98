// Stand-in for the host messenger app's model of one picture of a dynamic album.
package cooperation.qzone.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicPhotoData implements Parcelable {
    public String url;
    public String title;
    public String desc;

    public DynamicPhotoData() {
    }

    protected DynamicPhotoData(Parcel in) {
        url = in.readString();
        title = in.readString();
        desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DynamicPhotoData> CREATOR = new Creator<DynamicPhotoData>() {
        @Override
        public DynamicPhotoData createFromParcel(Parcel in) {
            return new DynamicPhotoData(in);
        }

        @Override
        public DynamicPhotoData[] newArray(int size) {
            return new DynamicPhotoData[size];
        }
    };
}
