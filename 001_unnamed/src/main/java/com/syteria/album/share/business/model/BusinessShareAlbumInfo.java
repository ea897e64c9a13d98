/*
 * Holds one shared album's details, filled from a server album-info response, and lets them travel
 * between Android components as a Parcelable. Each member in the response is converted to the
 * app's User model one by one.
 */
package com.syteria.album.share.business.model;

import NS_MOBILE_FEEDS.s_user;

import NS_SHARE_ALBUM.sa_get_album_info_rsp;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.FeedDataConvertHelper;
import com.syteria.common.business.model.User;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.BusinessShareAlbumInfoCreator;

public class BusinessShareAlbumInfo
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new BusinessShareAlbumInfoCreator();
  public String albumId = "";
  public User createUser = null;
  public long createTime = 0L;
  public String name = "";
  public long lastUploadTime = 0L;
  public long modifyTime = 0L;
  public String news = "";
  public int totalCount = 0;
  public int unreadCount = 0;
  public ArrayList userList = null;

  /**
   * Expects rsp.albuminfo to be non-null; every field is read from it without checks.
   */
  public static BusinessShareAlbumInfo convertFromRsp(sa_get_album_info_rsp rsp)
  {
    BusinessShareAlbumInfo info = new BusinessShareAlbumInfo();
    info.albumId = rsp.albuminfo.albumid;
    info.name = rsp.albuminfo.name;
    info.createTime = rsp.albuminfo.createtime;
    info.modifyTime = rsp.albuminfo.modifytime;
    info.lastUploadTime = rsp.albuminfo.lastuploadtime;
    info.totalCount = rsp.albuminfo.total;
    info.createUser = FeedDataConvertHelper.getUser(rsp.albuminfo.createUser);
    info.unreadCount = rsp.albuminfo.unread_count;
    info.news = rsp.albuminfo.news;
    info.userList = getUserList(rsp.albuminfo.user_list);
    return info;
  }

  /**
   * A null list gives null and an empty list gives an empty list; otherwise each entry becomes a
   * User in the same order.
   */
  public static ArrayList getUserList(ArrayList users)
  {
    ArrayList result;
    if (users == null)
    {
      result = null;
    }
    else
    {
      result = new ArrayList();
      Iterator iterator = users.iterator();
      while (iterator.hasNext())
      {
        s_user user = (s_user)iterator.next();
        result.add(FeedDataConvertHelper.getUser(user));
      }
    }
    return result;
  }

  public int describeContents()
  {
    // Zero means the parcel holds no file descriptors.
    return 0;
  }

  /**
   * Parcel values carry no names, so whatever reads this parcel must take values back in exactly
   * this order and with these types.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.albumId);
    parcel.writeString(this.name);
    parcel.writeLong(this.createTime);
    parcel.writeLong(this.modifyTime);
    parcel.writeLong(this.lastUploadTime);
    parcel.writeInt(this.totalCount);
    parcel.writeString(this.name);
    parcel.writeParcelable(this.createUser, 0);
    parcel.writeInt(this.unreadCount);
    parcel.writeString(this.news);
    parcel.writeList(this.userList);
  }
}
