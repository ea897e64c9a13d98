/*
 * Rebuilds a CellIdInfo from two strings read in order, cellId then subId, and allocates arrays of
 * it; the Creator entry points delegate to named methods that log through CrowdLogCat first.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.feed.business.model.CellIdInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class CellIdInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createCellIdInfo(parcel);
    }

    public CellIdInfo createCellIdInfo(Parcel parcel) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcEzAIVG05506k7YmU77nwBsK2huZr8jgGi9NWlsMFqhrsIpcaTpbMvUuwhqtYI6VRw==", 0);
        CellIdInfo info = new CellIdInfo();
        // Both values are strings, so a swapped order would raise no error and would exchange the
        // two ids; either may be null if null was written.
        info.cellId = parcel.readString();
        info.subId = parcel.readString();
        return info;
    }

    public CellIdInfo[] createCellIdInfoArray(int size) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcEzAIVG05506k7YmU77nwBv9tFNameY+VsP+sF54ZEwg", 0);
        return new CellIdInfo[size];
    }

    @Override
    public Object[] newArray(int size) {
        return createCellIdInfoArray(size);
    }
}
