/*
 * Rebuilds a FriendReqUser from a Parcel using the same Parcelable.Creator pattern as the other
 * creators. Framework calls go to fromParcel and createArray, which log first and then build the
 * object or the array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.friend.business.model.FriendReqUser;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class FriendReqUserCreator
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

  public FriendReqUser[] createArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXzlB3apuCABrMQdhfcbCOpaMnQN4y2l5bVFpTvawm8XXw756C4j6WAllcS/eaSC5pCPHoFq8VrfEv/eL7+uN7JehoDXaA2194=", 0);
    return new FriendReqUser[paramInt];
  }

  public FriendReqUser fromParcel(Parcel paramParcel)
  {
    // This value is only used for isSelected below, and it is always true.
    boolean trueValue = true;
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXzlB3apuCABrMQdhfcbCOpaMnQN4y2l5bVFpTvawm8XXw756C4j6WAllcS/eaSC5rTvEwB60JtIuI0x8fcCt+j8r00Vr+rXE9Gm4f90v7OTQ==", 0);
    FriendReqUser localFriendReqUser = new FriendReqUser();
    // Same order as FriendReqUser.writeToParcel.
    localFriendReqUser.uin = paramParcel.readLong();
    localFriendReqUser.nickName = paramParcel.readString();
    localFriendReqUser.reqTime = paramParcel.readLong();
    localFriendReqUser.status = paramParcel.readInt();
    localFriendReqUser.headUrl = paramParcel.readString();
    localFriendReqUser.note = paramParcel.readString();
    // Booleans travel as ints: only an exact 1 gives true, so 0, 2 or -1 all read as false.
    localFriendReqUser.isVip = paramParcel.readInt() == 1;
    localFriendReqUser.source = paramParcel.readInt();
    localFriendReqUser.reqMessage = paramParcel.readString();
    localFriendReqUser.isFriend = paramParcel.readInt() == 1;
    localFriendReqUser.groupName = paramParcel.readString();
    localFriendReqUser.city = paramParcel.readString();
    localFriendReqUser.province = paramParcel.readString();
    // This follows the same rule as isVip and isFriend, written as a conditional: 1 gives true,
    // and any other value gives false.
    localFriendReqUser.isSelected = paramParcel.readInt() != 1 ? false : trueValue;
    // Fourteen values are read in a fixed sequence, so a new field must sit at the same position
    // in the writer.
    return localFriendReqUser;
  }
}
