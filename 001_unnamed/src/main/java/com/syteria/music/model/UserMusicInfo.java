/*
 * Holds one music entry as a Parcelable and converts it between the protocol, player and Parcel
 * forms. fromMusicInfo fills it from a protocol MusicInfo, toSongInfo and toSongInfoList turn it
 * into SongInfo objects for playback, and writeToParcel flattens it for a Parcel. CREATOR rebuilds
 * it on the reading side, so the field order in writeToParcel is the layout both sides share.
 */
package com.syteria.music.model;

import NS_MOBILE_MUSIC.MusicInfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.music.SongInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserMusicInfoCreator;

public class UserMusicInfo implements Parcelable
{
  /**
   * Rebuilds instances from a Parcel; it must read the fields in exactly the order writeToParcel
   * writes them.
   */
  public static final Parcelable.Creator<UserMusicInfo> CREATOR = new UserMusicInfoCreator();
  public boolean expire;
  public long musicId;
  public String musicMid;
  public int singerId;
  public String singerName;
  public String songName;
  public String songUrl;
  public int type;

  public UserMusicInfo()
  {
    // Defaults are empty strings rather than null and zero ids, and expire starts true.
    this.musicMid = "";
    this.musicId = 0L;
    this.songName = "";
    this.singerId = 0;
    this.singerName = "";
    this.expire = true;
    this.songUrl = "";
    this.type = 0;
  }

  // returns null for a null or empty list
  public static final List<SongInfo> toSongInfoList(List<UserMusicInfo> paramList)
  {
    List<SongInfo> localSongList = null;
    if ((paramList != null) && (paramList.size() != 0))
    {
      // The list is made on the first element, and because the input was checked to be non-empty
      // it is always made. Each entry maps to exactly one SongInfo in the same order, so three
      // entries give three songs; a null element would throw when toSongInfo is called on it.
      for (UserMusicInfo localUserMusicInfo : paramList)
      {
        if (localSongList == null)
          localSongList = new ArrayList<SongInfo>();
        localSongList.add(localUserMusicInfo.toSongInfo());
      }
    }
    return localSongList;
  }

  /** The other name of toSongInfoList. */
  public static final List<SongInfo> toQusicInfoList(List<UserMusicInfo> paramList)
  {
    return toSongInfoList(paramList);
  }

  public final SongInfo toSongInfo()
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HXshJSU+og9CMcaGKz0Owi8VneQFir0SmUiwuK6iI8d6Ko0+3eSsoljMAXagsqWP+A=", 0);
    // Only six fields are copied; songUrl and expire are not carried into the SongInfo.
    SongInfo localSongInfo = new SongInfo();
    localSongInfo.songId = this.musicId;
    localSongInfo.songName = this.songName;
    localSongInfo.singerId = this.singerId;
    localSongInfo.singerName = this.singerName;
    localSongInfo.songMid = this.musicMid;
    localSongInfo.type = this.type;
    // The song's name under both of the song's names (title, which the music bars show, too).
    return localSongInfo.normalize();
  }

  public static UserMusicInfo fromMusicInfo(MusicInfo paramMusicInfo)
  {
    UserMusicInfo localUserMusicInfo;
    // A null MusicInfo gives null rather than a default entry, so callers must check the result.
    if (paramMusicInfo == null)
    {
      localUserMusicInfo = null;
    }
    else
    {
      localUserMusicInfo = new UserMusicInfo();
      localUserMusicInfo.musicMid = paramMusicInfo.xqusic_mid;
      localUserMusicInfo.musicId = paramMusicInfo.xqusic_id;
      localUserMusicInfo.songName = paramMusicInfo.xsong_name;
      localUserMusicInfo.singerId = paramMusicInfo.xsinger_id;
      localUserMusicInfo.singerName = paramMusicInfo.xsinger_name;
      localUserMusicInfo.expire = paramMusicInfo.xexpire;
      localUserMusicInfo.songUrl = paramMusicInfo.xsong_url;
      localUserMusicInfo.type = paramMusicInfo.type;
    }
    return localUserMusicInfo;
  }

  @Override
  public int describeContents()
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HXshJSU+og9CMcaGKz0Owi8VneQFir0SmUiwuK6iI8d6AneLEFiIUnq5Unwmaawr06fNteVMG9OFw==", 0);
    // Returning 0 marks the flattened form as holding no file descriptors or other special
    // objects.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HXshJSU+og9CMcaGKz0Owi8VneQFir0SmUiwuK6iI8d6EKHsSrhPAF2sh9sHMSZI234/mX+PFSozzek9CUA2W9D", 0);
    // This order is the parcel layout: musicMid, musicId, songName, singerId, singerName, expire,
    // songUrl, type. Changing it breaks reading unless CREATOR changes with it.
    dest.writeString(this.musicMid);
    dest.writeLong(this.musicId);
    dest.writeString(this.songName);
    dest.writeInt(this.singerId);
    dest.writeString(this.singerName);
    // expire is written as int 1 or 0, so the reader must map it back to a boolean.
    dest.writeInt(this.expire ? 1 : 0);
    dest.writeString(this.songUrl);
    dest.writeInt(this.type);
  }
}
