package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.friend.business.model.Friend;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Rebuilds a Friend from a Parcel. The reads must follow the writer's order exactly: uin,
 * nickname, remark, faceUrl, gender, groupId, signature.
 */
public final class FriendCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    return fromParcel(paramParcel);
  }

  @Override
  public Object[] newArray(int paramInt)
  {
    return createArray(paramInt);
  }

  public Friend[] createArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXzlB3apuCABrMQdhfcbCOpaMnQN4y2l5bVFpTvawm8XTguZ6AYDslRMeusSH/asvjnfs6Ovm06SDek9CUA2W9D", 0);
    // Returns a typed array of the given size whose elements start as null.
    return new Friend[paramInt];
  }

  public Friend fromParcel(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXzlB3apuCABrMQdhfcbCOpaMnQN4y2l5bVFpTvawm8XTguZ6AYDslRGbZW8Dzxu+mUgZ7zbPn+G9fiDdm8unmYKKg5JxSJO3Q=", 0);
    Friend localFriend = new Friend();
    localFriend.uin = paramParcel.readLong();
    localFriend.nickname = paramParcel.readString();
    localFriend.remark = paramParcel.readString();
    localFriend.faceUrl = paramParcel.readString();
    localFriend.gender = paramParcel.readInt();
    localFriend.groupId = paramParcel.readInt();
    localFriend.signature = paramParcel.readString();
    return localFriend;
  }
}
