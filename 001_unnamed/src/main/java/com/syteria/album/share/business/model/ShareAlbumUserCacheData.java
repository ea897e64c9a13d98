/*
 * Caches a shared album's name, creator and member list as a database row. The creator and member
 * list are Java-serialized and Base64-encoded into text columns by convertObjToString.
 * convertObjFromString reverses that encoding.
 */
package com.syteria.album.share.business.model;

import NS_MOBILE_FEEDS.s_user;

import NS_SHARE_ALBUM.Album;

import android.content.ContentValues;
import android.text.TextUtils;

import com.tencent.mobileqq.utils.Base64Util;

import cooperation.qzone.model.DbCacheData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

import unnamed.ShareAlbumUserCacheDataDbCreator;

public class ShareAlbumUserCacheData extends DbCacheData
{
  public static final String ALBUMID = "albumid";
  public static final String ALBUMNAME = "albumname";
  public static final String CREATEUSER = "createUser";
  public static final DbCacheData.DbCreator DB_CREATOR = new ShareAlbumUserCacheDataDbCreator();
  public static final String TYPE_ALBUMID = "TEXT UNIQUE";
  public static final String TYPE_ALBUMNAME = "TEXT";
  public static final String TYPE_CREATEUSER = "TEXT";
  public static final String TYPE_USERLIST = "TEXT";
  public static final int VERSION = 1;
  public static final String USERLIST = "user_list";
  public String albumId = "";
  public String albumName = "";
  public s_user createUser = null;
  public ArrayList userList = null;

  /**
   * A null album gives null; otherwise the creator and member list keep the same references the
   * response holds.
   */
  public static ShareAlbumUserCacheData createFromResponse(Album album)
  {
    ShareAlbumUserCacheData data;
    if (album == null)
    {
      data = null;
    }
    else
    {
      data = new ShareAlbumUserCacheData();
      data.albumName = album.name;
      data.albumId = album.albumid;
      data.createUser = album.createUser;
      data.userList = album.user_list;
    }
    return data;
  }

  /**
   * Returns null when serialization fails, such as for an object that is not Serializable; a null
   * argument is still written and encoded.
   */
  public static String convertObjToString(Object o)
  {
    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
    try
    {
      ObjectOutputStream objectStream = new ObjectOutputStream(byteStream);
      if (objectStream != null)
      {
        objectStream.writeObject(o);
        String str = new String(Base64Util.encode(byteStream.toByteArray(), 0));
        return str;
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * A null or empty string, an undecodable stream or an unknown class all give null, so callers
   * cannot tell a stored null from a failure.
   */
  public static Object convertObjFromString(String s)
  {
    Object result = null;
    if (!TextUtils.isEmpty(s))
    {
      byte[] bytes = Base64Util.decode(s.getBytes(), 0);
      ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
      try
      {
        ObjectInputStream objectStream = new ObjectInputStream(byteStream);
        if (objectStream != null)
          result = objectStream.readObject();
      }
      catch (StreamCorruptedException e)
      {
        e.printStackTrace();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      catch (ClassNotFoundException e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }

  public void writeTo(ContentValues values)
  {
    values.put("albumname", this.albumName);
    values.put("albumid", this.albumId);
    // These two columns hold encoded text, so reading them needs convertObjFromString and a cast
    // back to the expected type.
    values.put("createUser", convertObjToString(this.createUser));
    values.put("user_list", convertObjToString(this.userList));
  }
}
