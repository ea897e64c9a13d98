/*
 * Caches one shared album from a feed response as a database row. createFromResponse copies the
 * album fields and picks a cover URL, writeTo maps the fields to columns, and DB_CREATOR supplies
 * the table's creation and reading. Two instances count as equal when their albumId matches,
 * whatever their other fields hold, so collections treat rows with the same albumId as one album.
 */
package com.syteria.album.share.business.model;

import NS_MOBILE_FEEDS.cell_pic;
import NS_MOBILE_FEEDS.s_picdata;
import NS_MOBILE_FEEDS.s_picurl;

import android.content.ContentValues;

import com.syteria.common.account.LoginData;

import cooperation.qzone.model.DbCacheData;

import unnamed.ShareAlbumCacheDataDbCreator;

public class ShareAlbumCacheData extends DbCacheData
{
  public static final String ALBUMDESC = "albumdesc";
  public static final String ALBUMID = "albumid";
  public static final String ALBUMNAME = "albumname";
  public static final String ALBUMNUM = "albumnum";
  public static final String ATTACHINFO = "attachinfo";
  public static final String CREATETIME = "createtime";
  public static final DbCacheData.DbCreator DB_CREATOR = new ShareAlbumCacheDataDbCreator();
  public static final String LASTUPLOADTIME = "lastuploadtime";
  public static final String LLOC = "lloc";
  public static final String LOGINUIN = "loginUin";
  public static final String MODIFYTIME = "modifytime";
  public static final String NEWS = "news";
  public static final String OWNERUIN = "ownerUin";
  /**
   * Schema version of this table; the column names and types declared here define its layout.
   */
  public static final int VERSION = 3;
  public static final String TYPE_ALBUMDESC = "TEXT";
  public static final String TYPE_ALBUMID = "TEXT UNIQUE";
  public static final String TYPE_ALBUMNAME = "TEXT";
  public static final String TYPE_ALBUMNUM = "INTEGER";
  public static final String TYPE_ATTACHINFO = "TEXT";
  public static final String TYPE_COUNT = "INTEGER";
  public static final String TYPE_CREATETIME = "INTEGER";
  public static final String TYPE_LASTUPLOADTIME = "INTEGER";
  public static final String TYPE_LLOC = "TEXT";
  public static final String TYPE_LOGINUIN = "INTEGER";
  public static final String TYPE_MODIFYTIME = "INTEGER";
  public static final String TYPE_NEWS = "TEXT";
  public static final String TYPE_OWNERUIN = "INTEGER";
  public static final String UNREAD_COUNT = "unread_count";
  public String albumDesc;
  public String albumId;
  public String albumName;
  public int albumNum;
  public String attachInfo = "";
  public String coverUrl = "";
  public int createTime = 0;
  public int lastUploadTime = 0;
  /**
   * Taken from the current login when the object is built, so each row is tied to the account that
   * fetched it.
   */
  public long loginUin = LoginData.getInstance().getUin();
  public int modifyTime = 0;
  public String news = "";
  public long ownerUin = 0L;
  public int unreadCount = 0;
  public boolean visible = false;
  /** The album's members as the users column stores them, and how many there are. */
  public String users = "";
  public int usernum = 0;

  public static ShareAlbumCacheData createFromResponse(cell_pic cellPic, String attachInfo)
  {
    ShareAlbumCacheData data = new ShareAlbumCacheData();
    // The name and description are trimmed, so a null in either throws here.
    data.albumName = cellPic.albumname.trim();
    data.albumId = cellPic.albumid;
    data.albumNum = cellPic.albumnum;
    data.albumDesc = cellPic.desc.trim();
    data.lastUploadTime = cellPic.lastupdatetime;
    data.attachInfo = attachInfo;
    // Cover URL stays empty when the first picture has no URL entries.
    if ((cellPic.picdata != null) && (cellPic.picdata.size() > 0) && (cellPic.picdata.get(0).photourl != null))
    {
      // Prefers entry 3, but a tall image falls back to entry 2: a 100 by 250 image has 250 over
      // 200, so entry 2 is used.
      s_picurl picUrl = cellPic.picdata.get(0).photourl.get(3);
      if ((picUrl != null) && (picUrl.height > picUrl.width * 2))
        picUrl = cellPic.picdata.get(0).photourl.get(2);
      // If the chosen entry or its URL is null the cover stays empty.
      if ((picUrl != null) && (picUrl.url != null))
        data.coverUrl = picUrl.url;
    }
    data.ownerUin = cellPic.uin;
    data.news = cellPic.news;
    data.unreadCount = cellPic.unread_count;
    return data;
  }

  /**
   * Only albumId is compared, and two null ids count as equal.
   */
  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if (o == null)
      return false;
    if (getClass() != o.getClass())
      return false;
    ShareAlbumCacheData other = (ShareAlbumCacheData)o;
    if (this.albumId == null)
    {
      if (other.albumId != null)
        return false;
    }
    else if (!this.albumId.equals(other.albumId))
      return false;
    return true;
  }

  public int hashCode()
  {
    int hash;
    if (this.albumId == null)
      hash = 0;
    else
      hash = this.albumId.hashCode();
    // Matches equals by using albumId alone; a null id hashes to 31.
    return hash + 31;
  }

  public void writeTo(ContentValues values)
  {
    values.put("albumname", this.albumName);
    values.put("albumid", this.albumId);
    values.put("albumnum", Integer.valueOf(this.albumNum));
    values.put("albumdesc", this.albumDesc);
    values.put("createtime", Integer.valueOf(this.createTime));
    values.put("modifytime", Integer.valueOf(this.modifyTime));
    values.put("lastuploadtime", Integer.valueOf(this.lastUploadTime));
    values.put("attachinfo", this.attachInfo);
    // The cover URL is stored in the lloc column.
    values.put("lloc", this.coverUrl);
    values.put("ownerUin", Long.valueOf(this.ownerUin));
    values.put("news", this.news);
    values.put("unread_count", Integer.valueOf(this.unreadCount));
    values.put("loginUin", Long.valueOf(this.loginUin));
    values.put("users", this.users);
    values.put("usernum", Integer.valueOf(this.usernum));
  }
}
