/*
 * Holds one reply, including its author, an optional target user and audio, and moves it through a
 * Parcel field by field. writeToParcel delegates to writeData, and readData must read in exactly
 * the same order. Each nested User is preceded by an int marker, 0 for absent and 1 for present,
 * followed by User.writeData.
 */
package com.syteria.common.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ReplyCreator;

public class Reply
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new ReplyCreator();
  public String content;
  public User user;
  public String replyId;
  public boolean isPrivate;
  public String extraInfo = "";
  public AudioInfo audioInfo;
  public int type;
  public User targetUser;
  public String timeText;
  /** A reply shown before the server answered: its local id until the server's replyId replaces it. */
  public String fakeReplyId;
  public boolean isFake;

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

  public void writeData(Parcel parcel)
  {
    parcel.writeString(this.content);
    // The marker lets readData know whether a User follows.
    if (this.user == null)
    {
      parcel.writeInt(0);
    }
    else
    {
      parcel.writeInt(1);
      this.user.writeData(parcel);
    }
    parcel.writeString(this.timeText);
    parcel.writeInt(this.type);
    parcel.writeString(this.replyId);
    parcel.writeInt(this.isPrivate ? 1 : 0);
    parcel.writeString(this.extraInfo);
    parcel.writeParcelable(this.audioInfo, 0);
    if (this.targetUser == null)
    {
      parcel.writeInt(0);
    }
    else
    {
      parcel.writeInt(1);
      this.targetUser.writeData(parcel);
    }
    parcel.writeString(this.fakeReplyId);
    parcel.writeInt(this.isFake ? 1 : 0);
  }

  public void readData(Parcel parcel)
  {
    this.content = parcel.readString();
    // Any positive marker counts as present. When it is absent, the field is left as it was.
    if (parcel.readInt() > 0)
    {
      this.user = new User();
      this.user.readData(parcel);
    }
    this.timeText = parcel.readString();
    this.type = parcel.readInt();
    this.replyId = parcel.readString();
    // Booleans travel as ints, and only 1 reads back as true.
    this.isPrivate = parcel.readInt() == 1;
    this.extraInfo = parcel.readString();
    // readParcelable needs a class loader to rebuild the stored class; this class's loader is
    // used.
    this.audioInfo = ((AudioInfo)parcel.readParcelable(getClass().getClassLoader()));
    if (parcel.readInt() > 0)
    {
      this.targetUser = new User();
      this.targetUser.readData(parcel);
    }
    this.fakeReplyId = parcel.readString();
    this.isFake = parcel.readInt() == 1;
  }
}
