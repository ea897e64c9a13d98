/*
 * Rebuilds a CellHeader from two ints read in order, type then year, and allocates arrays of it;
 * the Creator entry points only delegate to the named methods, which log through CrowdLogCat
 * first.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.feed.business.model.CellHeader;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class CellHeaderCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createCellHeader(parcel);
    }

    public CellHeader createCellHeader(Parcel parcel) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcJea5go07KLHk7YmU77nwBsK2huZr8jgGi9NWlsMFqhrsIpcaTpbMvUuwhqtYI6VRw==", 0);
        CellHeader header = new CellHeader();
        // Both values are ints, so swapping these two reads would raise no error and would
        // silently exchange type and year.
        header.type = parcel.readInt();
        header.year = parcel.readInt();
        return header;
    }

    public CellHeader[] createCellHeaderArray(int size) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcJea5go07KLHk7YmU77nwBv9tFNameY+VsP+sF54ZEwg", 0);
        return new CellHeader[size];
    }

    @Override
    public Object[] newArray(int size) {
        return createCellHeaderArray(size);
    }
}
