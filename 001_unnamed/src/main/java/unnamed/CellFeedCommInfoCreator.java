/*
 * Rebuilds a CellFeedCommInfo from a Parcel by reading ints, strings and longs in one fixed order,
 * and allocates arrays of it. The Creator entry points only delegate to createCellFeedCommInfo and
 * createCellFeedCommInfoArray, which log through CrowdLogCat before doing their work.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.feed.business.model.CellFeedCommInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class CellFeedCommInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createCellFeedCommInfo(parcel);
    }

    public CellFeedCommInfo createCellFeedCommInfo(Parcel parcel) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcC17mbagVNwU69CVv4utyisZtlbwPPG76ZSBnvNs+f4b1+IN2by6eZgoqDknFIk7dA==", 0);
        CellFeedCommInfo info = new CellFeedCommInfo();
        // Every later field depends on these reads consuming exactly the slots the writer
        // produced, so the types and order here form the layout of the data.
        info.appId = parcel.readInt();
        info.subId = parcel.readInt();
        info.refer = parcel.readString();
        // timestamp, showMask, displayTime, the advert fields and sortTime are longs. Reading any of
        // them as an int would shift the rest.
        info.time = parcel.readLong();
        info.actionType = parcel.readInt();
        info.actionUrl = parcel.readString();
        info.originalType = parcel.readInt();
        info.operateMask = parcel.readInt();
        info.feedsKey = parcel.readString();
        info.clientKey = parcel.readString();
        info.ugcKey = parcel.readString();
        info.orgLikeKey = parcel.readString();
        info.curLikeKey = parcel.readString();
        info.feedsType = parcel.readInt();
        info.feedsAttr = parcel.readInt();
        // The three flags travel as ints and only the value 1 gives true; a stored 0, 2 or -1 all
        // read as false.
        info.hasExtraFlag1 = parcel.readInt() == 1;
        info.hasExtraFlag2 = parcel.readInt() == 1;
        info.hasExtraFlag3 = parcel.readInt() == 1;
        info.showMask = parcel.readLong();
        info.displayTime = parcel.readLong();
        info.feedId = parcel.readString();
        info.uFlag = parcel.readInt();
        info.recomType = parcel.readInt();
        info.recomLayout = parcel.readInt();
        // advStyle and advSubtype are read as longs, so the writer must use writeLong for them
        // too, or sortTime would pick up the wrong value.
        info.advStyle = parcel.readLong();
        info.advSubtype = parcel.readLong();
        info.sortTime = parcel.readLong();
        return info;
    }

    /**
     * Returns an array of size null slots; a negative size throws NegativeArraySizeException.
     */
    public CellFeedCommInfo[] createCellFeedCommInfoArray(int size) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcC17mbagVNwU69CVv4utyisx66xIf9qy+Od+zo6+bTpIN6T0JQDZb0M=", 0);
        return new CellFeedCommInfo[size];
    }

    @Override
    public Object[] newArray(int size) {
        return createCellFeedCommInfoArray(size);
    }
}
