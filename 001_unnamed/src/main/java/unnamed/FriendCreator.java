/*
 * Turns Parcel data back into Friend objects. Android calls createFromParcel and newArray, which
 * forward to the typed fromParcel and createArray, and each of those logs through CrowdLogCat
 * first.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.friend.business.model.Friend;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Rebuilds a Friend from a Parcel. The reads must follow the writer's order exactly: id,
 * name, remark, avatarUrl, groupId, type, note.
 */
public final class FriendCreator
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

  public Friend[] createArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXzlB3apuCABrMQdhfcbCOpaMnQN4y2l5bVFpTvawm8XTguZ6AYDslRMeusSH/asvjnfs6Ovm06SDek9CUA2W9D", 0);
    // The returned array holds paramInt empty (null) slots.
    return new Friend[paramInt];
  }

  public Friend fromParcel(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXzlB3apuCABrMQdhfcbCOpaMnQN4y2l5bVFpTvawm8XTguZ6AYDslRGbZW8Dzxu+mUgZ7zbPn+G9fiDdm8unmYKKg5JxSJO3Q=", 0);
    Friend localFriend = new Friend();
    // id is the only long here; reading it with readInt would shift every later field, so the type
    // widths must match the writer as well as the order.
    localFriend.id = paramParcel.readLong();
    localFriend.name = paramParcel.readString();
    localFriend.remark = paramParcel.readString();
    localFriend.avatarUrl = paramParcel.readString();
    localFriend.groupId = paramParcel.readInt();
    localFriend.type = paramParcel.readInt();
    localFriend.note = paramParcel.readString();
    return localFriend;
  }
}
