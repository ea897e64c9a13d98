package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.permissionsetting.business.SimpleUGCTagInfo;

/**
 * Parcelable creator of SimpleUGCTagInfo: reads id, name and type in the order writeToParcel
 * writes them.
 */
public final class SimpleUGCTagInfoCreator implements Parcelable.Creator<SimpleUGCTagInfo> {
    @Override
    public SimpleUGCTagInfo createFromParcel(Parcel parcel) {
        SimpleUGCTagInfo info = new SimpleUGCTagInfo();
        info.id = parcel.readLong();
        info.name = parcel.readString();
        info.type = parcel.readInt();
        return info;
    }

    @Override
    public SimpleUGCTagInfo[] newArray(int size) {
        return new SimpleUGCTagInfo[size];
    }
}
