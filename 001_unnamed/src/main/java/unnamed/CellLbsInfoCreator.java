/*
 * Rebuilds a CellLbsInfo from a nested GPS record followed by a location string, and allocates
 * arrays of it; the Creator entry points delegate to named methods that log through CrowdLogCat
 * first.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.feed.business.model.CellLbsInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.LbsData;

public final class CellLbsInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createCellLbsInfo(parcel);
    }

    public CellLbsInfo createCellLbsInfo(Parcel parcel) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcKbby6RzS99g6UHQU06iNEchuSCK0m6UZhp4Xu33oIQFwT23zXvV3d6eK8D8/jFUvQ==", 0);
        CellLbsInfo info = new CellLbsInfo();
        // The GPS record is a nested Parcelable rebuilt by its own creator with this class's
        // loader and may be null; it is written first, so it must be read before location.
        info.gpsInfo = ((LbsData.QzoneGpsInfo) parcel.readParcelable(getClass().getClassLoader()));
        info.location = parcel.readString();
        return info;
    }

    public CellLbsInfo[] createCellLbsInfoArray(int size) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcKbby6RzS99g6UHQU06iNEdochM8vBAX22BdTpPIIFRP", 0);
        return new CellLbsInfo[size];
    }

    @Override
    public Object[] newArray(int size) {
        return createCellLbsInfoArray(size);
    }
}
