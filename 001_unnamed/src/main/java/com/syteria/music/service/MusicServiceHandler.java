/*
 * Carries out the playback commands that reach the music service, with one method per command
 * string named in its ServiceCmd annotation. Most methods read their arguments from the message's
 * extraData Bundle and forward them to the music service, which they get through QQMusicManager.
 * handleGetPlayingSong works the other way: it reads the playing state and sends it back as a
 * Message on the given Handler. The owning service creates one instance and loads its annotated
 * methods into a command dispatcher.
 */
package com.syteria.music.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.syteria.music.IQusicListener;
import com.syteria.music.QQMusicManager;
import com.syteria.preview.service.ServiceCmd;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.music.SongInfo;

import cooperation.qzone.music.QzoneMusicConst;
import cooperation.qzone.remote.SendMsg;

import java.util.ArrayList;

public class MusicServiceHandler
  implements QzoneMusicConst
{
  private static final String logTag = MusicServiceHandler.class.getSimpleName();

  @ServiceCmd("cmd.playMusicList")
  public void handlePlayMusicList(SendMsg paramSendMsg)
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HXshJSU+og9CH8Sx1YgYlFZWMvKCtzOtEbiqIukO540sP9uSPXPV+Rd2V135zhU/cC0W72zfbQsDyKeRnLBcAK5mEp/VzGN5TU=", 0);
    QZLog.debug(logTag, "handlerPlayMusicList");
    // Without a message or its extraData there are no arguments, so the command is dropped
    // silently.
    if ((paramSendMsg == null) || (paramSendMsg.extraData == null))
      return;
    Bundle localBundle = paramSendMsg.extraData;
    // Bundle.getInt returns 0 for a missing key. An absent index therefore starts at the first
    // song, and an absent origin or playModeRandom reads as 0; only uin has an explicit default,
    // also 0.
    long l = localBundle.getLong("param.uin", 0L);
    int i = localBundle.getInt("param.origin");
    int j = localBundle.getInt("param.index");
    int k = localBundle.getInt("param.playModeRandom");
    // The list arrives as a serialized ArrayList whose items are used as SongInfo; a missing or
    // empty list means nothing is played.
    ArrayList localArrayList = (ArrayList)localBundle.getSerializable("param.songList");
    // For the whole list the call passes the start index, the list size, the uin and the
    // random-mode flag, in that order.
    if ((localArrayList != null) && (!localArrayList.isEmpty()))
    {
      // origin 1 plays only the first song, any other origin plays the whole list
      if (i == 1)
        QQMusicManager.getInstance().getMusicService().playSong((SongInfo)localArrayList.get(0));
      else
        QQMusicManager.getInstance().getMusicService().playSongList(localArrayList, j, localArrayList.size(), l, k);
    }
  }

  @ServiceCmd("cmd.resumePlay")
  public void handleResumePlay(SendMsg paramSendMsg)
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HXshJSU+og9CH8Sx1YgYlFZWMvKCtzOtEbiqIukO540sP9uSPXPV+Rd2V135zhU/cBcDWt0XQjjqVWW81oDR78jysF9FL6fAfk=", 0);
    QZLog.debug(logTag, "handlerResumePlay");
    // Resume, pause and stop take no arguments, so their message is never read.
    QQMusicManager.getInstance().getMusicService().resumePlay();
  }

  @ServiceCmd("cmd.pausePlay")
  public void handlePausePlay(SendMsg paramSendMsg)
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HXshJSU+og9CH8Sx1YgYlFZWMvKCtzOtEbiqIukO540sP9uSPXPV+Rd2V135zhU/cDA4ftzKOxHEFlpSe/L5Y/Yllp9C3GCGeI=", 0);
    QZLog.debug(logTag, "handlerPausePlay");
    QQMusicManager.getInstance().getMusicService().pausePlay();
  }

  @ServiceCmd("cmd.stopPlay")
  public void handleStopPlay(SendMsg paramSendMsg)
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HXshJSU+og9CH8Sx1YgYlFZWMvKCtzOtEbiqIukO540sP9uSPXPV+Rd2V135zhU/cC/J4K1t87Y/V2zPJjLscaJCouuFw+17ng=", 0);
    QZLog.debug(logTag, "handlerStopPlay");
    QQMusicManager.getInstance().getMusicService().stopPlay();
  }

  @ServiceCmd("cmd.getPlayingSong")
  public void handleGetPlayingSong(SendMsg paramSendMsg, Handler paramHandler)
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HXshJSU+og9CH8Sx1YgYlFZWMvKCtzOtEbiqIukO540sP9uSPXPV+Rd2V135zhU/cCSA77WnarG3tikEbih/mZVEaNQEh13XSthiIODDj1NlS7CGq1gjpVH", 0);
    QZLog.debug(logTag, "handlerGetPlayingSong");
    // Takes a snapshot of the current song, position, duration, random mode and state, then copies
    // each value into a reply Bundle under its param key.
    IQusicListener.StateWrapper localStateWrapper = QQMusicManager.getInstance().getMusicService().getPlayingState();
    Bundle localBundle = new Bundle();
    localBundle.putParcelable("param.song", localStateWrapper.song);
    localBundle.putInt("param.currentTime", localStateWrapper.currentTime);
    localBundle.putInt("param.duration", localStateWrapper.duration);
    localBundle.putInt("param.playModeRandom", localStateWrapper.playModeRandom);
    localBundle.putInt("param.state", localStateWrapper.state);
    // The reply's what field is the request id, so the receiver can match it to the request that
    // asked; the Bundle travels in obj. Both paramSendMsg and paramHandler must be non-null here.
    Message localMessage = paramHandler.obtainMessage(paramSendMsg.getRequestId());
    localMessage.obj = localBundle;
    paramHandler.sendMessage(localMessage);
  }

  @ServiceCmd("cmd.getPlayMode")
  public void handleGetPlayMode(SendMsg paramSendMsg)
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HXshJSU+og9CH8Sx1YgYlFZWMvKCtzOtEbiqIukO540sP9uSPXPV+Rd2V135zhU/cCSA77WnarG3jQsuFv22P4lerpduK/Kmdc=", 0);
    QZLog.debug(logTag, "handlerGetPlayMode");
  }

  @ServiceCmd("cmd.setPlayMode")
  public void handleSetPlayMode(SendMsg paramSendMsg)
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HXshJSU+og9CH8Sx1YgYlFZWMvKCtzOtEbiqIukO540sP9uSPXPV+Rd2V135zhU/cAoB99+tu/++zQsuFv22P4lerpduK/Kmdc=", 0);
    QZLog.debug(logTag, "handlerSetPlayMode");
    if ((paramSendMsg == null) || (paramSendMsg.extraData == null))
      return;
    Bundle localBundle = paramSendMsg.extraData;
    localBundle.getLong("param.uin", 0L);
    localBundle.getInt("param.playModeRandom", 0);
    localBundle.getInt("param.playModeAuto", 0);
  }

  @ServiceCmd("cmd.notifyPlayListChange")
  public void handleNotifyPlayListChange(SendMsg paramSendMsg)
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HXshJSU+og9CH8Sx1YgYlFZWMvKCtzOtEbiqIukO540sP9uSPXPV+Rd2V135zhU/cDAaWM6oxIKXOH/bAuFutlO3w05a9Sctpzf+l8s+zjJCQ==", 0);
    QZLog.debug(logTag, "handlerNotifyPlayListChange");
    // Only passes the change on to the music service; the message itself is not read.
    QQMusicManager.getInstance().getMusicService().notifyPlayListChange();
  }
}
