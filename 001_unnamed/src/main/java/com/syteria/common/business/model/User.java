/*
 * User identity and profile fields that travel through a Parcel in the fixed order of writeData,
 * mirrored by readData. Equality and hashing look only at uin, so two instances with different
 * nicknames or avatars still count as the same user in sets and maps.
 */
package com.syteria.common.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.UserCreator;

public class User
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new UserCreator();
  public int userType;
  public String avatarUrl;
  public String remark;
  public int vipFlag;
  public int gender;
  public int age;
  public String extraInfo;
  public long uin;
  public String nickname;
  /** The line the user wrote about themself (shown under the name). */
  public String signature;
  /** The description of the user's space, as the feed component's user carries it. */
  public String qzoneDesc;

  public User()
  {
  }

  /**
   * Sets only uin and nickname, leaving the other fields at their defaults. setInfo does the same
   * on an existing instance.
   */
  public User(long uin, String nickname)
  {
    this.uin = uin;
    this.nickname = nickname;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    writeData(parcel);
  }

  public void setInfo(long uin, String nickname)
  {
    this.uin = uin;
    this.nickname = nickname;
  }

  /**
   * The field order here must match readData exactly, because the Parcel carries no field names.
   */
  public void writeData(Parcel parcel)
  {
    parcel.writeLong(this.uin);
    parcel.writeString(this.nickname);
    parcel.writeInt(this.userType);
    parcel.writeInt(this.vipFlag);
    parcel.writeString(this.avatarUrl);
    parcel.writeString(this.remark);
    parcel.writeInt(this.gender);
    parcel.writeInt(this.age);
    parcel.writeString(this.extraInfo);
    parcel.writeString(this.signature);
    parcel.writeString(this.qzoneDesc);
  }

  public void readData(Parcel parcel)
  {
    this.uin = parcel.readLong();
    this.nickname = parcel.readString();
    this.userType = parcel.readInt();
    this.vipFlag = parcel.readInt();
    this.avatarUrl = parcel.readString();
    this.remark = parcel.readString();
    this.gender = parcel.readInt();
    this.age = parcel.readInt();
    this.extraInfo = parcel.readString();
    this.signature = parcel.readString();
    this.qzoneDesc = parcel.readString();
  }

  /**
   * Requires the exact same class, so a subclass instance never equals a plain User, even with the
   * same uin.
   */
  @Override
  public boolean equals(Object other)
  {
    if (this == other)
      return true;
    if (other == null)
      return false;
    if (getClass() != other.getClass())
      return false;
    User otherUser = (User)other;
    return this.uin == otherUser.uin;
  }

  @Override
  public int hashCode()
  {
    // Folds the 64-bit uin into 32 bits the way Long.hashCode does, then adds 31. For example, uin
    // 5 gives 36. Equal uins always give equal hashes, which keeps this consistent with equals.
    return 31 + (int)(this.uin ^ this.uin >>> 32);
  }
}
