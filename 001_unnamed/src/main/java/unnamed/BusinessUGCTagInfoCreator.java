package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.permissionsetting.business.BusinessUGCTagInfo;

import java.util.ArrayList;

/**
 * Rebuilds a permission tag (a named group of friends) from a Parcel, in the order
 * BusinessUGCTagInfo.writeToParcel writes it, with remark and hidden last.
 */
public class BusinessUGCTagInfoCreator implements Parcelable.Creator<BusinessUGCTagInfo> {
    @Override
    public BusinessUGCTagInfo createFromParcel(Parcel source) {
        BusinessUGCTagInfo tag = new BusinessUGCTagInfo();
        tag.id = source.readLong();
        tag.name = source.readString();
        tag.displayName = source.readString();
        tag.uinCount = source.readInt();
        tag.uinList = (ArrayList<Long>) source.readSerializable();
        tag.type = source.readInt();
        tag.checked = source.readInt() == 1;
        tag.remark = source.readString();
        tag.hidden = source.readInt() == 1;
        return tag;
    }

    @Override
    public BusinessUGCTagInfo[] newArray(int size) {
        return new BusinessUGCTagInfo[size];
    }
}
