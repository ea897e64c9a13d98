/*
 * Receives the events of video playback for reporting. Most methods take a videoId string, which
 * ties start, prepare, first byte and frame, buffering, seek, pause, resume, stop, complete, error
 * and download events to one play. The methods without an id, such as setVideoType,
 * setVideoDuration, onPlayProgress, setExtraInfo, addExtraParams, getPlayDuration and release, act
 * on the reporter as a whole. startReport takes a play's starting parameters in one call, and
 * finishReport takes only the id.
 */
package com.tencent.mobileqq.qzoneplayer.report;

import java.util.Map;

public abstract interface IVideoReporter
{
  public abstract long getPlayDuration();

  /**
   * Looks up state by the same videoId that the event methods carry.
   */
  public abstract ReportState getReportState(String videoId);

  public abstract void release();

  public abstract void setVideoType(int type);

  public abstract void setVideoDuration(long duration);

  /**
   * Carries no videoId: position, duration and buffered position arrive together in one call, so
   * it cannot tell plays apart by id.
   */
  public abstract void onPlayProgress(long position, long duration, long bufferedPosition);

  public abstract void setExtraInfo(Object info);

  public abstract void onPlayStart(String videoId);

  public abstract void onPlayError(String videoId, int what, int extra);

  public abstract void onDownloadError(String videoId, int errorCode, long time, int retryCount);

  public abstract void onPrepared(String videoId, long time);

  public abstract void onDownloadSpeed(String videoId, long speed, int type);

  public abstract void onBufferingEnd(String videoId, long start, long end);

  public abstract void onDownloadComplete(String videoId, long first, long second, long third, long fourth);

  public abstract void onUrlRedirect(String videoId, long time, String url);

  public abstract void onSeekComplete(String videoId, long position, boolean success);

  public abstract void onUrlChanged(String videoId, String url);

  public abstract void onSegmentSwitch(String videoId, String url, long start, long end);

  public abstract void startReport(String videoId, String url, long start, long duration, boolean firstFlag, String extra, int type, boolean secondFlag, boolean thirdFlag);

  public abstract void setReportExtra(String videoId, String key, Object value);

  public abstract void onPlayComplete(String videoId, boolean success);

  public abstract void addExtraParams(Map<String, String> params);

  public abstract void onPlayPause(String videoId);

  public abstract void onFirstFrameRendered(String videoId, long time);

  public abstract void onSeek(String videoId, long from, long to);

  public abstract void onPlayStop(String videoId, boolean finished);

  public abstract void onPlayResume(String videoId);

  public abstract void onBufferingStart(String videoId, long time);

  public abstract void finishReport(String videoId);

  public abstract void onFirstByteReceived(String videoId, long time);

  public abstract void onConnected(String videoId, long time);
}
