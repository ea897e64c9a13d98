package com.syteria.music;

import android.util.Pair;

import com.tencent.mobileqq.music.SongInfo;

import java.util.List;

/**
 * Contract for a music playback service; every method here is abstract, so what each call does
 * rests with the implementation behind it.
 */
public interface IQQMusicService
{
  public  abstract void addListener(IQusicListener paramIQusicListener);

  public  abstract void clearPlaylist();

  public  abstract void pausePlayback();

  public  abstract void pauseTrack();

  public  abstract void playNext();

  public  abstract void playPrevious();

  public  abstract void playTrack(long paramLong,String param1,String param2,String param3);

  public  abstract void playUrl(String param,String param1,String param2,String param3,String param4);

  public  abstract void repeatMode();

  public  abstract void resumePlayback();

  public  abstract void setPlayMode(int paramInt);

  /**
   * The list is passed with three int values and one long alongside it; their meaning is set by
   * the implementation, not by this interface.
   */
  public  abstract void setPlaylist(List<SongInfo> paramList,int paramInt1,int paramInt2,long paramLong,int paramInt3);

  public  abstract void shuffleMode();

  public  abstract void stopPlayback();

  public  abstract void playSongById(long songId);
  public  abstract void playSongAt(int index, int offset);
  public  abstract void playSongInfo(SongInfo song);
  /**
   * Returns an int status for the song with the given id.
   */
  public int getSongStatus(long songId);
  public IQusicListener.StateWrapper getState();
  public IQusicListener.StateWrapper getListenerState();
  public  abstract void removeListener(IQusicListener paramIQusicListener);

  public  abstract void release();

  public  abstract void releaseListeners();
  public Pair<Integer, Integer> getPlayProgress();

  /** Plays (or resumes) the current list. */
  public abstract void play();

  /** Plays one song by its id and address. */
  public abstract void playSong(long songId, String url);

  /** Saves the play mode the page chose: shuffled (random 1) or in order, and whether to play on (auto). */
  public abstract void savePlayMode(int random, int auto);

  // ---- the names callers use

  default void play(long songId, String url) {
    playSong(songId, url);
  }

  default void pause() {
    pausePlayback();
  }

  default void resume() {
    resumePlayback();
  }

  /** Plays list from index: the list's rank number, owner and order (the arguments of setPlaylist). */
  default void playList(List<SongInfo> list, int index, int rank, long ownerUin, int order) {
    setPlaylist(list, index, rank, ownerUin, order);
  }

  default IQusicListener.StateWrapper getCurrentState() {
    return getState();
  }

  default IQusicListener.StateWrapper getPlayingState() {
    return getState();
  }

  default IQusicListener.StateWrapper getPlayState() {
    return getState();
  }

  default void stop() {
    stopPlayback();
  }

  default void stopPlay() {
    stopPlayback();
  }

  default void pausePlay() {
    pausePlayback();
  }

  default void resumePlay() {
    resumePlayback();
  }

  default void playSong(long songId) {
    playSongById(songId);
  }

  default void playSong(SongInfo song) {
    playSongInfo(song);
  }

  default void playSongList(List<SongInfo> list, int index, int rank, long ownerUin, int order) {
    setPlaylist(list, index, rank, ownerUin, order);
  }

  /** The page's play list changed: the old list is dropped, so the next play takes the new one. */
  default void notifyPlayListChange() {
    clearPlaylist();
  }
}
