/*
 * Rebuilds a CellGiftInfo from a Parcel as nine strings read in order, and allocates arrays of it;
 * the Creator entry points delegate to named methods that log through CrowdLogCat first.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.feed.business.model.CellGiftInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class CellGiftInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createCellGiftInfo(parcel);
    }

    public CellGiftInfo createCellGiftInfo(Parcel parcel) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcEnTfTJ31HFDjjemQAjTGfsTwQ7iLm1hnxLzhzC0u/MBU/5LTItgta8WnUGcFhYDPw==", 0);
        CellGiftInfo info = new CellGiftInfo();
        // Every field is a string, so a wrong order would not fail at runtime but would quietly
        // put, say, the name into giftType; any read returns null where null was written.
        info.giftUrl1 = parcel.readString();
        info.giftUrl2 = parcel.readString();
        info.giftUrl3 = parcel.readString();
        info.giftUrl4 = parcel.readString();
        info.giftName = parcel.readString();
        info.giftType = parcel.readString();
        info.giftId = parcel.readString();
        info.giftDesc = parcel.readString();
        info.giftBackId = parcel.readString();
        return info;
    }

    /**
     * Returns an array of size null entries for the Parcelable machinery to fill.
     */
    public CellGiftInfo[] createCellGiftInfoArray(int size) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcEnTfTJ31HFDjjemQAjTGfv2zY4cLeB8ttyvLFXODmfr", 0);
        return new CellGiftInfo[size];
    }

    @Override
    public Object[] newArray(int size) {
        return createCellGiftInfoArray(size);
    }
}
