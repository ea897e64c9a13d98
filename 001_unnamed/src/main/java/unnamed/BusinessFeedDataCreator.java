/*
 * Rebuilds a BusinessFeedData from an Android Parcel by reading each cell object, count and string
 * in one fixed sequence, and allocates typed arrays of it for the Parcelable machinery.
 * createFromParcel and newArray are the Parcelable.Creator entry points and only delegate to
 * createFeedData and createFeedDataArray, which first log through CrowdLogCat. Nested cell objects
 * are read with readParcelable, so each one is rebuilt by the creator registered for its own
 * class.
 */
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

public final class BusinessFeedDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createFeedData(parcel);
    }

    /**
     * Parcel values carry no field names, so these reads must follow exactly the order and types
     * in which the feed was written; swapping two lines or turning a readInt into a readString
     * would misalign every value after it.
     */
    public BusinessFeedData createFeedData(Parcel parcel) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLxg+ESgkrCbek6LtiMBDhIscOy/gSky2RgZtlbwPPG76ZSBnvNs+f4b1+IN2by6eZgoqDknFIk7dA==", 0);
        BusinessFeedData data = new BusinessFeedData();
        // Passing this class's own loader lets readParcelable resolve the model classes; a slot
        // written as null comes back as null, so any cell field of the result may be null.
        data.feedCommInfo = (CellFeedCommInfo) parcel.readParcelable(getClass().getClassLoader());
        data.user = (User) parcel.readParcelable(getClass().getClassLoader());
        data.idInfo = (CellIdInfo) parcel.readParcelable(getClass().getClassLoader());
        data.titleInfo = (CellTitleInfo) parcel.readParcelable(getClass().getClassLoader());
        data.summaryInfo = (CellSummaryInfo) parcel.readParcelable(getClass().getClassLoader());
        data.pictureInfo = (CellPictureInfo) parcel.readParcelable(getClass().getClassLoader());
        data.music = (MusicInfo) parcel.readParcelable(getClass().getClassLoader());
        data.giftInfo = (CellGiftInfo) parcel.readParcelable(getClass().getClassLoader());
        data.video = (VideoInfo) parcel.readParcelable(getClass().getClassLoader());
        data.lbsInfo = (CellLbsInfo) parcel.readParcelable(getClass().getClassLoader());
        data.remarkInfo = (CellRemarkInfo) parcel.readParcelable(getClass().getClassLoader());
        data.commentInfo = (CellCommentInfo) parcel.readParcelable(getClass().getClassLoader());
        data.likeInfo = (CellLikeInfo) parcel.readParcelable(getClass().getClassLoader());
        data.permissionInfo = (CellPermissionInfo) parcel.readParcelable(getClass().getClassLoader());
        // shareCount and likeCount sit as two plain ints between permissionInfo and operationInfo,
        // not inside a nested object, so they must be read at exactly this point.
        data.shareCount = parcel.readInt();
        data.likeCount = parcel.readInt();
        data.operationInfo = (CellOperationInfo) parcel.readParcelable(getClass().getClassLoader());
        data.visitorInfo = (CellVisitorInfo) parcel.readParcelable(getClass().getClassLoader());
        // readArrayList rebuilds each element with the same class loader, so the element types in
        // audioList depend only on what the writer stored.
        data.audioList = parcel.readArrayList(getClass().getClassLoader());
        data.referInfo = (CellReferInfo) parcel.readParcelable(getClass().getClassLoader());
        // A nested BusinessFeedData is read in full, through its class's creator, before the outer
        // record continues with detailContent, so any chain of embedded feeds is rebuilt depth
        // first.
        data.originalFeed = (BusinessFeedData) parcel.readParcelable(getClass().getClassLoader());
        data.detailContent = parcel.readArrayList(getClass().getClassLoader());
        data.localInfo = (CellLocalInfo) parcel.readParcelable(getClass().getClassLoader());
        data.leftThumb = (CellLeftThumb) parcel.readParcelable(getClass().getClassLoader());
        data.ugcKey = parcel.readString();
        data.actionDesc = parcel.readString();
        data.actionType = parcel.readInt();
        data.recommHeader = (CellRecommHeader) parcel.readParcelable(getClass().getClassLoader());
        data.recommAction = (CellRecommAction) parcel.readParcelable(getClass().getClassLoader());
        data.extraData = parcel.readString();
        data.feedType = parcel.readInt();
        data.header = (CellHeader) parcel.readParcelable(getClass().getClassLoader());
        data.attachInfo = parcel.readString();
        data.feedInfo = parcel.readString();
        return data;
    }

    /**
     * Reached through newArray; the result has size slots that are all null, and a negative size
     * makes the allocation throw NegativeArraySizeException.
     */
    public BusinessFeedData[] createFeedDataArray(int size) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLxg+ESgkrCbek6LtiMBDhIscOy/gSky2Rgx66xIf9qy+Od+zo6+bTpIN6T0JQDZb0M=", 0);
        return new BusinessFeedData[size];
    }

    @Override
    public Object[] newArray(int size) {
        return createFeedDataArray(size);
    }
}
