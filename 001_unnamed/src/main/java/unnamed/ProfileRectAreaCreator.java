package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.Facade.model.ProfileRectArea;

import java.util.ArrayList;

/**
 * Parcelable creator for ProfileRectArea: reads alignType, the index list, x, y, width and height
 * in the order _ProfileRectArea writes them.
 */
public final class ProfileRectAreaCreator implements Parcelable.Creator<ProfileRectArea> {
    @Override
    @SuppressWarnings("unchecked")
    public ProfileRectArea createFromParcel(Parcel in) {
        ProfileRectArea area = new ProfileRectArea();
        area.alignType = in.readInt();
        area.indexContainer = in.readArrayList(Integer.class.getClassLoader());
        area.x = in.readInt();
        area.y = in.readInt();
        area.width = in.readInt();
        area.height = in.readInt();
        return area;
    }

    @Override
    public ProfileRectArea[] newArray(int size) {
        return new ProfileRectArea[size];
    }
}
