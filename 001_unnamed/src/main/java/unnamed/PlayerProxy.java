/*
 * Adapts a full-screen feed video view and the shared video manager singleton to the controller
 * view's media-player control interface. Commands such as start, pause and seekTo first write the
 * view's integer state, then drive the manager, then tell the view's optional
 * controllerEventListener or refresh the controller view. Queries answer from that state, the
 * proxy's own paused flag and the position it last read.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.ui.common.VideoControllerView;
import com.tencent.mobileqq.qzoneplayer.video.AutoVideoCoverFull;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;
import com.tencent.mobileqq.qzoneplayer.video.FeedVideoEnv;

import java.util.Formatter;
import java.util.Locale;

import mqq.app.MobileQQ;
import android.view.View;

public class PlayerProxy
  implements VideoControllerView.MediaPlayerControl
{
  /**
   * Last position the manager reported; it is returned again whenever the manager has none.
   */
  private int lastPosition;
  /**
   * Set by pause and cleared by start; isPlaying needs it false in addition to state 3.
   */
  private boolean paused;
  final FeedAutoVideoFull videoFull;
  /**
   * Reusable buffer the formatter appends into; formatTime empties it before each use.
   */
  private StringBuilder formatBuilder;
  private Formatter formatter;

  private PlayerProxy(FeedAutoVideoFull paramFeedAutoVideoFull)
  {
    this.videoFull = paramFeedAutoVideoFull;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
    this.formatBuilder = new StringBuilder();
    this.formatter = new Formatter(this.formatBuilder, Locale.getDefault());
  }

  /**
   * The AccessTag argument is ignored; it only selects this public overload over the private
   * constructor.
   */
  public PlayerProxy(FeedAutoVideoFull paramFeedAutoVideoFull, AccessTag paramAccessTag)
  {
    this(paramFeedAutoVideoFull);
  }

  /**
   * These static accessors let other classes write or read private fields; the setters return the
   * value they stored.
   */
  public static int setLastPosition(PlayerProxy paramPlayerProxy, int paramInt)
  {
    paramPlayerProxy.lastPosition = paramInt;
    return paramInt;
  }

  public static boolean isPaused(PlayerProxy paramPlayerProxy)
  {
    return paramPlayerProxy.paused;
  }

  public static boolean setPaused(PlayerProxy paramPlayerProxy, boolean paramBoolean)
  {
    paramPlayerProxy.paused = paramBoolean;
    return paramBoolean;
  }

  public int getMarginTop()
  {
    return FeedAutoVideoFull.getMarginTop(this.videoFull);
  }

  public String formatTime(int paramInt)
  {
    // Milliseconds become whole seconds, rounded to nearest: 3725400 ms gives 3725 s, then seconds
    // 5, minutes 62 % 60 = 2 and hours 1, formatted as "1:02:05".
    int i = (int)Math.round(paramInt * 1.0D / 1000.0D);
    int j = i % 60;
    int k = i / 60 % 60;
    int m = i / 3600;
    // The formatter appends to the same builder, so without clearing it each result would carry
    // all earlier ones.
    this.formatBuilder.setLength(0);
    if (m > 0)
      return this.formatter.format("%d:%02d:%02d", new Object[] { Integer.valueOf(m), Integer.valueOf(k), Integer.valueOf(j) }).toString();
    // Under an hour only minutes and seconds show, both zero padded: 65400 ms gives "01:05".
    return this.formatter.format("%02d:%02d", new Object[] { Integer.valueOf(k), Integer.valueOf(j) }).toString();
  }

  public String getCurrentVideoId()
  {
    return BaseVideoManager.getInstance().getCurrentVideoInfo().videoId;
  }

  public boolean isPreparing()
  {
    // States 4 and 1 count as preparing.
    return (this.videoFull.state == 4) || (this.videoFull.state == 1);
  }

  public void pause()
  {
    // State 5 still counts as started for isStarted, while the paused flag makes isPlaying false.
    this.videoFull.state = 5;
    this.paused = true;
    BaseVideoManager.getInstance().pause();
    // The listener is optional, so each notifying method checks it for null first.
    if (this.videoFull.controllerEventListener != null)
      this.videoFull.controllerEventListener.onPause();
  }

  public void seekTo(int paramInt)
  {
    // State 2 makes isSeeking true and makes updateTipImage hide the tip image until another state
    // is set.
    this.videoFull.state = 2;
    BaseVideoManager.getInstance().seekTo(paramInt);
    // The controller is refreshed only after the manager has been asked to seek.
    FeedAutoVideoFull.getControllerViewOf(this.videoFull).updateProgress();
    FeedAutoVideoFull.getControllerViewOf(this.videoFull).updatePlayState();
  }

  public int getCurrentPosition()
  {
    Object localObject = BaseVideoManager.getInstance().getCurrentPosition();
    // keeps the last known position when the manager reports none
    if (localObject != null)
      this.lastPosition = ((Integer)localObject).intValue();
    return this.lastPosition;
  }

  public void start()
  {
    this.paused = false;
    this.videoFull.state = 3;
    // Resume runs first, and start is called only if the manager still reports not playing
    // afterwards, so start is not issued on top of a successful resume.
    BaseVideoManager.getInstance().resume();
    FeedAutoVideoFull.getCoverView(this.videoFull).requestLayout();
    if (!BaseVideoManager.getInstance().isPlaying())
      BaseVideoManager.getInstance().start();
    if (this.videoFull.controllerEventListener != null)
      this.videoFull.controllerEventListener.onStart();
  }

  public boolean isStarted()
  {
    return (this.videoFull.state == 3) || (this.videoFull.state == 5) || (this.videoFull.state == 2);
  }

  public int getDuration()
  {
    Object localObject = BaseVideoManager.getInstance().getDuration();
    // The manager returns null when it has no duration; 0 is reported then.
    if (localObject == null)
      return 0;
    return ((Integer)localObject).intValue();
  }

  /**
   * Flips the tip-shown flag and tells the listener the new value; the back icon then shows only
   * when isTipEnabled holds, and the tip button and both layouts are refreshed.
   */
  public void toggleTip()
  {
    FeedAutoVideoFull.setTipShown(this.videoFull, !FeedAutoVideoFull.isTipShown(this.videoFull));
    if (this.videoFull.controllerEventListener != null)
      this.videoFull.controllerEventListener.onTipToggled(this.videoFull, FeedAutoVideoFull.isTipShown(this.videoFull));
    if (isTipEnabled())
      FeedAutoVideoFull.getBackIcon(this.videoFull).setVisibility(View.VISIBLE);
    else
      FeedAutoVideoFull.getBackIcon(this.videoFull).setVisibility(View.GONE);
    FeedAutoVideoFull.getControllerViewOf(this.videoFull).updateTipButton();
    ((AutoVideoCoverFull)FeedAutoVideoFull.getCoverView(this.videoFull)).refreshLayout();
    FeedAutoVideoFull.getControllerViewOf(this.videoFull).refreshLayout();
  }

  public boolean canSeekBackward()
  {
    return FeedAutoVideoFull.isForceStopped(this.videoFull);
  }

  public void toggleExpanded()
  {
    // Flips the expanded flag, passes its new value to the listener, then updates the controller's
    // expand button.
    FeedAutoVideoFull.setExpanded(this.videoFull, !FeedAutoVideoFull.isExpanded(this.videoFull));
    if (this.videoFull.controllerEventListener != null)
      this.videoFull.controllerEventListener.onExpandToggled(this.videoFull, FeedAutoVideoFull.isExpanded(this.videoFull));
    FeedAutoVideoFull.getControllerViewOf(this.videoFull).updateExpandButton();
  }

  public boolean canSeekForward()
  {
    return FeedAutoVideoFull.isForceStopped(this.videoFull);
  }

  public void exit()
  {
    if (this.videoFull.controllerEventListener != null)
      this.videoFull.controllerEventListener.onExit(this.videoFull);
    // The listener hears of the exit before the fade-out starts.
    this.videoFull.fadeOutOperation();
  }

  public boolean isPlaying()
  {
    // True only for state 3 with the paused flag clear.
    return (this.videoFull.state == 3) && (!this.paused);
  }

  public void updateTipImage()
  {
    if (FeedAutoVideoFull.getTipImage(this.videoFull) != null)
    {
      // The tip image is hidden in states 2, 0 and 1 and shown in every other state.
      if ((this.videoFull.state != 2) && (this.videoFull.state != 0) && (this.videoFull.state != 1))
        FeedAutoVideoFull.getTipImage(this.videoFull).setVisibility(View.VISIBLE);
      else
        FeedAutoVideoFull.getTipImage(this.videoFull).setVisibility(View.GONE);
      // One resource id is used while isPlaying holds and another otherwise.
      if (isPlaying())
        FeedAutoVideoFull.getTipImage(this.videoFull).setImageResource(FeedVideoEnv.playerResources.getResourceId(1093));
      else
        FeedAutoVideoFull.getTipImage(this.videoFull).setImageResource(FeedVideoEnv.playerResources.getResourceId(1094));
    }
  }

  public boolean isTipEnabled()
  {
    // A function provider, when set, decides; otherwise the tip-shown flag is used.
    if (FeedAutoVideoFull.getFuncProviderOf(this.videoFull) != null)
      return FeedAutoVideoFull.getFuncProviderOf(this.videoFull).isTipEnabled();
    return FeedAutoVideoFull.isTipShown(this.videoFull);
  }

  public boolean isTipForced()
  {
    // Without a function provider the tip is never forced.
    if (FeedAutoVideoFull.getFuncProviderOf(this.videoFull) != null)
      return FeedAutoVideoFull.getFuncProviderOf(this.videoFull).isTipForced();
    return false;
  }

  public boolean isSeeking()
  {
    return this.videoFull.state == 2;
  }

  public boolean canPause()
  {
    return true;
  }

  public boolean isLive()
  {
    return false;
  }
}
