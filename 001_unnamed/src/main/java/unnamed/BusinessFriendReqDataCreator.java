/*
 * Rebuilds a BusinessFriendReqData from a Parcel for Android's Parcelable machinery.
 * createFromParcel and newArray only delegate to the typed fromParcel and createArray, and each
 * typed method logs through CrowdLogCat before it does its work.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.friend.business.model.BusinessFriendReqData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class BusinessFriendReqDataCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel source)
  {
    return fromParcel(source);
  }

  @Override
  public Object[] newArray(int size)
  {
    return createArray(size);
  }

  public BusinessFriendReqData[] createArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXzlB3apuCABrMQdhfcbCOpaMnQN4y2l5aJZhI5OtcYboIsxhC1Sy8ORnvSsEe6JhzxmgyS9eIr80I8egWrxWt8S/94vv643sl6GgNdoDbX3g==", 0);
    return new BusinessFriendReqData[paramInt];
  }

  public BusinessFriendReqData fromParcel(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXzlB3apuCABrMQdhfcbCOpaMnQN4y2l5aJZhI5OtcYboIsxhC1Sy8ORnvSsEe6JhzxmgyS9eIr89O8TAHrQm0i4jTHx9wK36PyvTRWv6tcT0abh/3S/s5N", 0);
    BusinessFriendReqData localBusinessFriendReqData = new BusinessFriendReqData();
    // reqType is read first and the two lists after it, so the writer must put one int followed by
    // two lists, in that order.
    localBusinessFriendReqData.reqType = paramParcel.readInt();
    // The two lists are static on BusinessFriendReqData
    BusinessFriendReqData.friendReqList = paramParcel.readArrayList(getClass().getClassLoader());
    BusinessFriendReqData.pendingReqList = paramParcel.readArrayList(getClass().getClassLoader());
    return localBusinessFriendReqData;
  }
}
