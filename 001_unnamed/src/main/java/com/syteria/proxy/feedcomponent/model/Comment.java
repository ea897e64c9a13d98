/*
 * Holds one feed comment: its ids, text, author, replies, audio, pictures and display flags. The
 * inline CREATOR and writeToParcel both go through readParcel and writeParcel, which must stay
 * mirrored field by field. prepareDisplay and buildReplyLines derive the display text, keys and
 * reply lines and bind them through FeedUIHelper's area manager. replyNum, displayText,
 * displayLines, clickCount, isSending and selected are not parceled, so they reset after a round
 * trip.
 */
package com.syteria.proxy.feedcomponent.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.syteria.util.NickUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mqq.app.MobileQQ;

import unnamed.CommentCreator;

public class Comment
  implements Parcelable
{
  // unnamed.CommentCreator builds the other model's Comment, whose fields lie otherwise in the
  // parcel; this one reads its own back.
  public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
  {
    public Object createFromParcel(Parcel in)
    {
      Comment comment = new Comment();
      comment.readParcel(in);
      return comment;
    }

    public Object[] newArray(int size)
    {
      return new Comment[size];
    }
  };
  public AudioInfo audio;
  public ArrayList attachPictures;
  public ArrayList pictures;
  public String tag;
  public String commentId;
  public String content;
  public int createTime;
  public int sequence;
  public User user;
  public List replies;
  /** Replies the server counts for the comment (may exceed the replies loaded); 0 when not known. */
  public int replyNum;
  public String extraInfo;
  public String localId;
  public boolean isDeleted = false;
  public String uniqueKey = "";
  public boolean isSending = false;
  public String displayText = "";
  public ArrayList displayLines = null;
  public int clickCount;
  public boolean isTop;
  /** Shown locally before the server has confirmed it. */
  public boolean isFake;
  /** Seen only by the feed's owner and the commenter. */
  public boolean isPrivate;
  /** A new comment the viewer has not read yet. */
  public boolean isUnread;

  public Comment()
  {
    // Dalvik class-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  /**
   * Builds one display line per reply and stores a key for each reply in extraText, then binds
   * every reply in a second pass using its index. With a null or empty reply list, displayLines
   * becomes null and nothing is bound.
   */
  public void buildReplyLines()
  {
    ArrayList localArrayList;
    if ((this.replies != null) && (this.replies.size() > 0))
    {
      localArrayList = new ArrayList(this.replies.size());
      for (int i = 0; i < this.replies.size(); i++)
      {
        Reply localReply1 = (Reply)this.replies.get(i);
        StringBuilder localStringBuilder2 = new StringBuilder();
        localStringBuilder2.append(NickUtil.getDisplayNick(localReply1.replyUser.uin, localReply1.replyUser.nickName));
        // The target part is added only when a target user exists with a positive uin and a
        // non-empty nickname. Otherwise the line reads author, colon, content.
        if ((localReply1.targetUser != null) && (localReply1.targetUser.uin > 0L) && (!TextUtils.isEmpty(localReply1.targetUser.nickName)))
          localStringBuilder2.append("回复").append(NickUtil.getDisplayNick(localReply1.targetUser.uin, localReply1.targetUser.nickName));
        localStringBuilder2.append(": ").append(localReply1.content);
        localArrayList.add(localStringBuilder2.toString());
        StringBuilder localStringBuilder3 = new StringBuilder();
        Object keyPrefix;
        // Without localId, the key prefix is a fresh random UUID for every reply on every call, so
        // keys change each time the lines are rebuilt. With localId set, the keys stay stable.
        if (this.localId == null)
          keyPrefix = UUID.randomUUID();
        else
          keyPrefix = this.localId;
        localStringBuilder3.append(keyPrefix).append("_").append(this.commentId).append("_");
        // The key ends in sourceText when that is set, otherwise in replyId. For example, localId
        // L, commentId 7 and replyId 3 give L_7_3.
        if (TextUtils.isEmpty(localReply1.sourceText))
          localStringBuilder3.append(localReply1.replyId);
        else
          localStringBuilder3.append(localReply1.sourceText);
        localReply1.extraText = localStringBuilder3.toString();
      }
      for (int k = 0; k < this.replies.size(); k++)
      {
        Reply localReply2 = (Reply)this.replies.get(k);
        FeedUIHelper.areaManager.bindReply(this, localReply2, 0, k, localReply2.extraText);
      }
    }
    else
    {
      localArrayList = null;
    }
    this.displayLines = localArrayList;
  }

  public int describeContents()
  {
    return 0;
  }

  /**
   * Needs user to be non-null, because it reads the author's uin and nickname. uniqueKey is the
   * prefix, an underscore and commentId, with the prefix chosen as in buildReplyLines, and it is
   * then bound as the comment's area key.
   */
  public void prepareDisplay()
  {
    this.displayText = (NickUtil.getDisplayNick(this.user.uin, this.user.nickName) + ": " + this.content);
    Object keyPrefix;
    if (this.localId == null)
      keyPrefix = UUID.randomUUID();
    else
      keyPrefix = this.localId;
    this.uniqueKey = (keyPrefix + "_" + this.commentId);
    FeedUIHelper.areaManager.bindComment(this, 0, this.uniqueKey);
  }

  /**
   * Reads in writeParcel's order. A zero count leaves replies, pictures or attachPictures
   * untouched, which means null on a new object, so an empty list that was written comes back as
   * null.
   */
  public void readParcel(Parcel paramParcel)
  {
    this.commentId = paramParcel.readString();
    this.content = paramParcel.readString();
    this.sequence = paramParcel.readInt();
    this.createTime = paramParcel.readInt();
    int i = paramParcel.readInt();
    if (i != 0)
    {
      this.replies = new ArrayList();
      for (int j = 0; j < i; j++)
      {
        Reply localReply = ParcelableWrapper.readFromParcel(paramParcel);
        this.replies.add(localReply);
      }
    }
    // A flag of 0 means no user was written, so user is left as it was.
    if (paramParcel.readInt() != 0)
    {
      this.user = ParcelableWrapper.readFromParcel(paramParcel);
    }
    // Only the value 1 counts as deleted, which matches the 1 or 0 that writeParcel stores.
    this.isDeleted = (paramParcel.readInt() == 1);
    this.uniqueKey = paramParcel.readString();
    this.tag = paramParcel.readString();
    this.audio = ParcelableWrapper.readFromParcel(paramParcel);
    this.extraInfo = paramParcel.readString();
    int k = paramParcel.readInt();
    if (k != 0)
    {
      this.pictures = new ArrayList();
      for (int i1 = 0; i1 < k; i1++)
      {
        PictureItem localPictureItem2 = new PictureItem();
        localPictureItem2.readFields(paramParcel);
        this.pictures.add(localPictureItem2);
      }
    }
    int m = paramParcel.readInt();
    if (m != 0)
    {
      this.attachPictures = new ArrayList();
      for (int n = 0; n < m; n++)
      {
        PictureItem localPictureItem1 = new PictureItem();
        localPictureItem1.readFields(paramParcel);
        this.attachPictures.add(localPictureItem1);
      }
    }
    this.localId = paramParcel.readString();
    this.isTop = (paramParcel.readInt() != 0);
    this.isFake = (paramParcel.readInt() != 0);
    this.isPrivate = (paramParcel.readInt() != 0);
    this.isUnread = (paramParcel.readInt() != 0);
  }

  public void writeParcel(Parcel paramParcel, int flags)
  {
    paramParcel.writeString(this.commentId);
    paramParcel.writeString(this.content);
    paramParcel.writeInt(this.sequence);
    paramParcel.writeInt(this.createTime);
    // Each list is written as a count followed by its items, and a null list writes a count of 0.
    // For example, three replies write 3 and then three wrapped replies.
    if (this.replies == null)
    {
      paramParcel.writeInt(0);
    }
    else
    {
      paramParcel.writeInt(this.replies.size());
      for (Object item : this.replies)
      {
        Reply localReply = (Reply)item;
        ParcelableWrapper.writeToParcel(paramParcel, flags, localReply);
      }
    }
    // A 0 or 1 presence flag precedes the user, so readParcel knows whether to read one.
    if (this.user == null)
    {
      paramParcel.writeInt(0);
    }
    else
    {
      paramParcel.writeInt(1);
      ParcelableWrapper.writeToParcel(paramParcel, flags, this.user);
    }
    paramParcel.writeInt(this.isDeleted ? 1 : 0);
    paramParcel.writeString(this.uniqueKey);
    paramParcel.writeString(this.tag);
    ParcelableWrapper.writeToParcel(paramParcel, 0, this.audio);
    paramParcel.writeString(this.extraInfo);
    // Pictures are written with PictureItem's own writeFields instead of the wrapper, and
    // readParcel reads them back with readFields.
    if ((this.pictures != null) && (this.pictures.size() > 0))
    {
      paramParcel.writeInt(this.pictures.size());
      for (Object item : this.pictures)
      {
        PictureItem localPictureItem2 = (PictureItem)item;
        localPictureItem2.writeFields(paramParcel);
      }
    }
    else
    {
      paramParcel.writeInt(0);
    }
    if ((this.attachPictures != null) && (this.attachPictures.size() > 0))
    {
      paramParcel.writeInt(this.attachPictures.size());
      for (Object item : this.attachPictures)
      {
        PictureItem localPictureItem1 = (PictureItem)item;
        localPictureItem1.writeFields(paramParcel);
      }
    }
    else
    {
      paramParcel.writeInt(0);
    }
    paramParcel.writeString(this.localId);
    paramParcel.writeInt(this.isTop ? 1 : 0);
    paramParcel.writeInt(this.isFake ? 1 : 0);
    paramParcel.writeInt(this.isPrivate ? 1 : 0);
    paramParcel.writeInt(this.isUnread ? 1 : 0);
  }

  public void writeToParcel(Parcel dest, int flags)
  {
    writeParcel(dest, flags);
  }

  /** Marked as selected in the detail list; a page merge keeps selected comments at its end (kept in memory only). */
  public boolean selected;
}
