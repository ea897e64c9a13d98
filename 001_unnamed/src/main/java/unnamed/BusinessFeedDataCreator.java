package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.proxy.feedcomponent.model.MusicInfo;
import com.syteria.common.business.model.User;
import com.syteria.common.business.model.VideoInfo;
import com.syteria.feed.business.model.BusinessFeedData;
import com.syteria.feed.business.model.CellCommentInfo;
import com.syteria.feed.business.model.CellFeedCommInfo;
import com.syteria.feed.business.model.CellGiftInfo;
import com.syteria.feed.business.model.CellHeader;
import com.syteria.feed.business.model.CellIdInfo;
import com.syteria.feed.business.model.CellLbsInfo;
import com.syteria.feed.business.model.CellLeftThumb;
import com.syteria.feed.business.model.CellLikeInfo;
import com.syteria.feed.business.model.CellLocalInfo;
import com.syteria.feed.business.model.CellOperationInfo;
import com.syteria.feed.business.model.CellPermissionInfo;
import com.syteria.feed.business.model.CellPictureInfo;
import com.syteria.feed.business.model.CellRecommAction;
import com.syteria.feed.business.model.CellRecommHeader;
import com.syteria.feed.business.model.CellReferInfo;
import com.syteria.feed.business.model.CellRemarkInfo;
import com.syteria.feed.business.model.CellSummaryInfo;
import com.syteria.feed.business.model.CellTitleInfo;
import com.syteria.feed.business.model.CellVisitorInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Rebuilds a BusinessFeedData from a parcel. Fields are read strictly in the order the writer
 * wrote them. Adding, removing or reordering any field shifts every later read and corrupts the
 * object, so the writer must change in step.
 */
public final class BusinessFeedDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createFeedData(parcel);
    }

    public BusinessFeedData createFeedData(Parcel parcel) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLxg+ESgkrCbek6LtiMBDhIscOy/gSky2RgZtlbwPPG76ZSBnvNs+f4b1+IN2by6eZgoqDknFIk7dA==", 0);
        BusinessFeedData data = new BusinessFeedData();
        // Each nested cell is resolved with this class's class loader so the model classes can be
        // found. A cell written as null reads back as null.
        BusinessFeedData.setCellFeedCommInfo(data, (CellFeedCommInfo) parcel.readParcelable(getClass().getClassLoader()));
        BusinessFeedData.setUser(data, (User) parcel.readParcelable(getClass().getClassLoader()));
        BusinessFeedData.setCellIdInfo(data, (CellIdInfo) parcel.readParcelable(getClass().getClassLoader()));
        BusinessFeedData.setCellTitleInfo(data, (CellTitleInfo) parcel.readParcelable(getClass().getClassLoader()));
        BusinessFeedData.setCellSummaryInfo(data, (CellSummaryInfo) parcel.readParcelable(getClass().getClassLoader()));
        BusinessFeedData.setCellPictureInfo(data, (CellPictureInfo) parcel.readParcelable(getClass().getClassLoader()));
        BusinessFeedData.setMusicInfo(data, (MusicInfo) parcel.readParcelable(getClass().getClassLoader()));
        BusinessFeedData.setCellGiftInfo(data, (CellGiftInfo) parcel.readParcelable(getClass().getClassLoader()));
        BusinessFeedData.setVideoInfo(data, (VideoInfo) parcel.readParcelable(getClass().getClassLoader()));
        BusinessFeedData.setCellLbsInfo(data, (CellLbsInfo) parcel.readParcelable(getClass().getClassLoader()));
        BusinessFeedData.setCellRemarkInfo(data, (CellRemarkInfo) parcel.readParcelable(getClass().getClassLoader()));
        BusinessFeedData.setCellCommentInfo(data, (CellCommentInfo) parcel.readParcelable(getClass().getClassLoader()));
        BusinessFeedData.setCellLikeInfo(data, (CellLikeInfo) parcel.readParcelable(getClass().getClassLoader()));
        BusinessFeedData.setCellPermissionInfo(data, (CellPermissionInfo) parcel.readParcelable(getClass().getClassLoader()));
        // Plain ints sit between the parcelables here, and their position is part of the format
        // just like the cells around them.
        data.shareNum = parcel.readInt();
        data.forwardNum = parcel.readInt();
        BusinessFeedData.setCellOperationInfo(data, (CellOperationInfo) parcel.readParcelable(getClass().getClassLoader()));
        BusinessFeedData.setCellVisitorInfo(data, (CellVisitorInfo) parcel.readParcelable(getClass().getClassLoader()));
        // List elements are read as whatever types the parcel holds. They must be classes this
        // class loader can resolve.
        BusinessFeedData.setListData(data, parcel.readArrayList(getClass().getClassLoader()));
        BusinessFeedData.setCellReferInfo(data, (CellReferInfo) parcel.readParcelable(getClass().getClassLoader()));
        // A nested feed of the same type, read through readParcelable like the cells.
        BusinessFeedData.setOriginalFeed(data, (BusinessFeedData) parcel.readParcelable(getClass().getClassLoader()));
        BusinessFeedData.setExtraListData(data, parcel.readArrayList(getClass().getClassLoader()));
        BusinessFeedData.setCellLocalInfo(data, (CellLocalInfo) parcel.readParcelable(getClass().getClassLoader()));
        BusinessFeedData.setCellLeftThumb(data, (CellLeftThumb) parcel.readParcelable(getClass().getClassLoader()));
        // The text and extra text are plain strings read in place. They may be null if written as
        // null.
        BusinessFeedData.setTextData(data, parcel.readString());
        data.actionDesc = parcel.readString();
        data.userActionType = parcel.readInt();
        BusinessFeedData.setCellRecommHeader(data, (CellRecommHeader) parcel.readParcelable(getClass().getClassLoader()));
        BusinessFeedData.setCellRecommAction(data, (CellRecommAction) parcel.readParcelable(getClass().getClassLoader()));
        BusinessFeedData.setExtraTextData(data, parcel.readString());
        data.feedType = parcel.readInt();
        // The header is assigned directly instead of through a static setter. It is the last
        // field, so new fields belong after it on both sides.
        data.header = (CellHeader) parcel.readParcelable(getClass().getClassLoader());
        return data;
    }

    public BusinessFeedData[] createFeedDataArray(int size) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLxg+ESgkrCbek6LtiMBDhIscOy/gSky2Rgx66xIf9qy+Od+zo6+bTpIN6T0JQDZb0M=", 0);
        return null;
    }

    @Override
    public Object[] newArray(int size) {
        return createFeedDataArray(size);
    }
}
