/*
 * Rebuilds a CellCommentInfo from a Parcel and allocates arrays of it; the Creator entry points
 * only delegate to the named create methods, which log through CrowdLogCat first.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.Comment;
import com.syteria.feed.business.model.CellCommentInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class CellCommentInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createCellCommentInfo(parcel);
    }

    public CellCommentInfo createCellCommentInfo(Parcel parcel) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcEcGn2phzGWhhp0ca6l3gXjTvEwB60JtIuI0x8fcCt+j8r00Vr+rXE9Gm4f90v7OTQ==", 0);
        CellCommentInfo info = new CellCommentInfo();
        // The order count, comment list, main comment, flag must match how the info was written;
        // commentNum is taken as stored and is not recomputed from the size of the list.
        info.commentNum = parcel.readInt();
        info.comments = parcel.readArrayList(getClass().getClassLoader());
        info.mainComment = ((Comment) parcel.readParcelable(getClass().getClassLoader()));
        // flag is read with readByte, so the writer must have stored it with writeByte at this
        // same position.
        info.flag = parcel.readByte();
        return info;
    }

    public CellCommentInfo[] createCellCommentInfoArray(int size) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcEcGn2phzGWhhp0ca6l3gXhCPHoFq8VrfEv/eL7+uN7JehoDXaA2194=", 0);
        return new CellCommentInfo[size];
    }

    @Override
    public Object[] newArray(int size) {
        return createCellCommentInfoArray(size);
    }
}
