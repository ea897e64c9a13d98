/*
 * Builds the getMusicList protocol request, which names a list of songs by each song's id and
 * type.
 */
package com.syteria.music.request;

import NS_MOBILE_MUSIC.GetMusicListReq;
import NS_MOBILE_MUSIC.MusicID;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.music.SongInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class QzoneGetMusicListRequest extends QZoneRequest
{
  public static final String COMMAND_NAME = "getMusicList";

  public QzoneGetMusicListRequest(ArrayList<SongInfo> paramArrayList)
  {
    super("getMusicList");
    // The request holds one MusicID per SongInfo, in list order, carrying only songId and type. An
    // empty list gives an empty music_id list, and a null list throws.
    GetMusicListReq localGetMusicListReq = new GetMusicListReq();
    localGetMusicListReq.music_id = new ArrayList();
    Iterator localIterator = paramArrayList.iterator();
    while (localIterator.hasNext())
    {
      SongInfo localSongInfo = (SongInfo)localIterator.next();
      MusicID localMusicID = new MusicID();
      localMusicID.song_id = localSongInfo.songId;
      localMusicID.type = localSongInfo.type;
      localGetMusicListReq.music_id.add(localMusicID);
    }
    this.req = localGetMusicListReq;
  }

  @Override
  public String getCmdString()
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HXshJSU+og9CL3WHJj0ZxE/LmFPdJ2pUyjTuogv7V+IGccoQwpkCd55gZGqPoaykH0O6oqm+Iujig==", 0);
    // Returns the same command name that was passed to the superclass and is held in COMMAND_NAME.
    return "getMusicList";
  }

  @Override
  public String getRequestData()
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HXshJSU+og9CL3WHJj0ZxE/LmFPdJ2pUyjTuogv7V+IGccoQwpkCd55dKLa0WV5hHWL+zDd6Vc+YhKhPgUE1+Zbix8R45us2JM=", 0);
    return getDefaultRequestData();
  }
}
