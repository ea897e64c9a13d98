/*
 * Runs a bottom control bar for a video player: play/pause, full screen, a 0–1000 progress bar and
 * two time labels, all driving a MediaPlayerControl. setAnchorView inflates the layout, and
 * setMediaPlayer supplies the player that every refresh reads. showWithTimeout attaches the bar to
 * the anchor, starts a progress refresh about once per second through ControllerHandler, and
 * schedules a hide; hide detaches it and stops the refresh. The click and seek listeners are
 * separate classes and reach private state through the static accessors.
 */
package com.tencent.mobileqq.qzoneplayer.ui.common;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

import mqq.app.MobileQQ;

import unnamed.ExtraClickListener;
import unnamed.PlayPauseClickListener;
import unnamed.FullScreenClickListener;
import unnamed.SeekBarChangeListener;

public class VideoControllerView extends FrameLayout
{
  private static final String TAG = "VideoControllerView";
  protected static final int MSG_HIDE = 1;
  protected static final int MSG_SHOW_PROGRESS = 2;
  /**
   * Milliseconds before an auto-hide. It is public, static and mutable, so changing it affects
   * every controller.
   */
  public static int DEFAULT_TIMEOUT = 5000;
  private MediaPlayerControl mediaPlayer;
  public ViewGroup anchorView;
  private ImageButton playPauseButton;
  private ImageButton fullScreenButton;
  public ProgressBar progressBar;
  private TextView durationView;
  private TextView currentTimeView;
  private StringBuilder formatBuilder;
  private Formatter formatter;
  /**
   * The handler holds this view only weakly, so a pending delayed message does not keep the view
   * reachable.
   */
  public Handler handler = new ControllerHandler(this);
  /**
   * Set when showWithTimeout adds this view to the anchor and cleared by hide. It keeps the view
   * from being added twice and keeps the progress loop running only while shown.
   */
  public boolean attachedToParent;
  /**
   * While true, updateProgress changes nothing and the once-a-second loop stops rescheduling.
   * setDragging is the only place outside the constructor that writes it.
   */
  private boolean dragging;
  private String currentStreamName;
  private static String AUTHOR_TAG = "@sample_user";
  /**
   * -1 disables the barrier. Otherwise any position at or past it is displayed as 0.
   */
  private int seekBarrier = -1;

  public Context context;
  private View.OnClickListener clickListener;
  private View.OnClickListener extraClickListener = new ExtraClickListener(this);
  public PlayerResources resources;
  public View.OnClickListener playPauseListener = new PlayPauseClickListener(this);
  public View.OnClickListener fullScreenListener = new FullScreenClickListener(this);
  private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarChangeListener(this);
  public View rootView = null;

  // Static accessors for code outside this class.
  public static int getSeekBarrier(VideoControllerView paramVideoControllerView)
  {
    return paramVideoControllerView.seekBarrier;
  }

  public static TextView getCurrentTimeView(VideoControllerView paramVideoControllerView)
  {
    return paramVideoControllerView.currentTimeView;
  }

  public static MediaPlayerControl getMediaPlayer(VideoControllerView paramVideoControllerView)
  {
    return paramVideoControllerView.mediaPlayer;
  }

  /**
   * Returns the value it stored, so a caller can assign and test in one expression.
   */
  public static boolean setDragging(VideoControllerView paramVideoControllerView, boolean paramBoolean)
  {
    paramVideoControllerView.dragging = paramBoolean;
    return paramBoolean;
  }

  /**
   * rootView stays null until inflateView runs. Until then, the refresh and image methods return
   * early.
   */
  public VideoControllerView(Context context, AttributeSet paramAttributeSet, PlayerResources resources)
  {
    super(context, paramAttributeSet);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.context = context;
    this.resources = resources;
  }

  public VideoControllerView(Context context, boolean paramBoolean, PlayerResources resources)
  {
    super(context);
    this.context = context;
    this.resources = resources;
  }

  public VideoControllerView(Context paramContext, PlayerResources paramPlayerResources)
  {
    this(paramContext, true, paramPlayerResources);
  }

  @Override
  public void onFinishInflate()
  {
    super.onFinishInflate();
    // Binding happens here only if a layout was already inflated. Otherwise bindViews runs later,
    // from inflateView.
    if (this.rootView != null)
      bindViews(this.rootView);
  }

  public void setMediaPlayer(MediaPlayerControl mediaPlayer)
  {
    this.mediaPlayer = mediaPlayer;
    // Each of these calls does nothing unless the layout has been inflated.
    refreshControlState();
    updatePlayPauseImage();
    updateFullScreenImage();
  }

  /**
   * Replaces any earlier content with a freshly inflated layout. The bar is not added to the
   * anchor here; that waits for showWithTimeout.
   */
  public void setAnchorView(ViewGroup anchorView)
  {
    this.anchorView = anchorView;
    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    removeAllViews();
    View localView = inflateView();
    addView(localView, localLayoutParams);
  }

  @Override
  public View getRootView()
  {
    return this.rootView;
  }

  public View inflateView()
  {
    // The layout id is looked up through PlayerResources. Inflating with a null parent leaves the
    // layout params to the addView in setAnchorView.
    this.rootView = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(this.resources.getLayoutId(2), null);
    bindViews(this.rootView);
    return this.rootView;
  }

  /**
   * Answers false for any non-Meizu device. Otherwise it asks Build.hasSmartBar by reflection; if
   * that call throws, it falls back to the device name, where only mx2 counts as having the bar.
   */
  private boolean hasSmartBar()
  {
    if (!Build.MANUFACTURER.equals("Meizu"))
      return false;
    try
    {
      return ((Boolean)Class.forName("android.os.Build").getMethod("hasSmartBar", new Class[0]).invoke(null, new Object[0])).booleanValue();
    }
    catch (Exception localException)
    {
      if (Build.DEVICE.equals("mx2"))
        return true;
      if ((Build.DEVICE.equals("mx")) || (Build.DEVICE.equals("m9")))
        return false;
    }
    return false;
  }

  private boolean isLenovoA788T()
  {
    return Build.MODEL.equals("Lenovo A788T");
  }

  public void bindViews(View paramView)
  {
    // Every view id comes from PlayerResources, and any lookup may return null. Each later use of
    // these fields checks for null first.
    this.playPauseButton = ((ImageButton)paramView.findViewById(this.resources.getViewId(555)));
    if (this.playPauseButton != null)
    {
      this.playPauseButton.setOnClickListener(this.playPauseListener);
      // The play/pause button is hidden on these devices however the player reports its abilities.
      if ((hasSmartBar()) || (isLenovoA788T()))
        this.playPauseButton.setVisibility(View.GONE);
    }
    this.fullScreenButton = ((ImageButton)paramView.findViewById(this.resources.getViewId(554)));
    if (this.fullScreenButton != null)
    {
      this.fullScreenButton.setOnClickListener(this.fullScreenListener);
    }
    this.progressBar = ((ProgressBar)paramView.findViewById(this.resources.getViewId(556)));
    if (this.progressBar != null)
    {
      if ((this.progressBar instanceof SeekBar))
        ((SeekBar)this.progressBar).setOnSeekBarChangeListener(this.seekBarListener);
      // A maximum of 1000 gives the bar tenths of a percent. updateProgress scales positions and
      // buffer percentage to this range.
      this.progressBar.setMax(1000);
    }
    this.durationView = ((TextView)paramView.findViewById(this.resources.getViewId(557)));
    this.currentTimeView = ((TextView)paramView.findViewById(this.resources.getViewId(558)));
    this.formatBuilder = new StringBuilder();
    this.formatter = new Formatter(this.formatBuilder, Locale.getDefault());
  }

  public void showDefault()
  {
    showWithTimeout(DEFAULT_TIMEOUT);
  }

  /**
   * Only hides buttons; nothing here makes them visible again. If the player raises
   * IncompatibleClassChangeError, the buttons keep whatever visibility they had.
   */
  public void hideUnsupportedButtons()
  {
    if (this.mediaPlayer == null)
      return;
    try
    {
      if ((this.playPauseButton != null) && (!this.mediaPlayer.canPlay()))
        this.playPauseButton.setVisibility(View.GONE);
      if ((this.fullScreenButton != null) && (!this.mediaPlayer.canToggleFullScreen()))
        this.fullScreenButton.setVisibility(View.GONE);
      return;
    }
    catch (IncompatibleClassChangeError localIncompatibleClassChangeError)
    {
    }
  }

  /**
   * A timeout of 0 shows the bar with no auto-hide. Any other value replaces the pending hide, so
   * each call restarts the countdown.
   */
  public void showWithTimeout(int paramInt)
  {
    if ((!this.attachedToParent) && (this.anchorView != null))
    {
      refreshProgress();
      hideUnsupportedButtons();
      // The bar sits along the anchor's bottom edge at full width.
      if ((this.anchorView instanceof RelativeLayout))
      {
        RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.anchorView.addView(this, localLayoutParams);
      }
      else
      {
        FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        this.anchorView.addView(this, localLayoutParams);
      }
      this.attachedToParent = true;
    }
    refreshControlState();
    updatePlayPauseImage();
    updateFullScreenImage();
    onShown();
    // Removing before sending keeps a single progress loop running no matter how often this is
    // called.
    this.handler.removeMessages(MSG_SHOW_PROGRESS);
    this.handler.sendEmptyMessage(MSG_SHOW_PROGRESS);
    Message localMessage = this.handler.obtainMessage(MSG_HIDE);
    this.handler.removeMessages(MSG_HIDE);
    if (paramInt != 0)
      this.handler.sendMessageDelayed(localMessage, paramInt);
  }

  public boolean isShowing()
  {
    return this.attachedToParent;
  }

  /**
   * With no anchor, it returns before clearing attachedToParent. A removeView failure is only
   * logged, and the flag is still cleared.
   */
  public void hide()
  {
    if (this.anchorView == null)
      return;
    try
    {
      this.anchorView.removeView(this);
      this.handler.removeMessages(MSG_SHOW_PROGRESS);
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
      PlayerUtils.log(3, "MediaController", "already removed");
    }
    this.attachedToParent = false;
  }

  public int refreshProgress()
  {
    return updateProgress(-1);
  }

  /**
   * Pass -1 to read the player's current position. Returns the position displayed, or 0 when
   * skipped because no player is set, the user is dragging, or the player is seeking.
   */
  public int updateProgress(int paramInt)
  {
    if ((this.mediaPlayer == null) || (this.dragging) || (this.mediaPlayer.isSeeking()))
      return 0;
    if (paramInt == -1)
      paramInt = this.mediaPlayer.getCurrentPosition();
    int i = this.mediaPlayer.getDuration();
    // A position past the duration is clamped to it: 210000 against 200000 shows 200000. A
    // duration of 0 or less leaves the position as is.
    if ((i > 0) && (paramInt > i))
      paramInt = i;
    // For example, with a barrier of 30000, positions 30000 and 45000 both display as 0.
    if ((this.seekBarrier >= 0) && (paramInt >= this.seekBarrier))
      paramInt = 0;
    if (this.progressBar != null)
    {
      if (i > 0)
      {
        // The long keeps 1000*position from overflowing an int on long videos. For example, 50000
        // of 200000 gives 250, a quarter of the bar.
        long l = 1000L * paramInt / i;
        this.progressBar.setProgress((int)l);
      }
      int j = this.mediaPlayer.getBufferPercentage();
      // A buffer percentage of 40 becomes secondary progress 400 on the 0–1000 scale.
      this.progressBar.setSecondaryProgress(10 * j);
    }
    if (this.durationView != null)
      this.durationView.setText(this.mediaPlayer.formatTime(i));
    if (this.currentTimeView != null)
      this.currentTimeView.setText(this.mediaPlayer.formatTime(paramInt));
    refreshControlState();
    return paramInt;
  }

  public void setCurrentStreamName(String currentStreamName)
  {
    this.currentStreamName = currentStreamName;
  }

  public void onShown()
  {
  }

  /**
   * Consumes every touch on the bar so it does not reach views beneath, and restarts the hide
   * timer.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    showWithTimeout(DEFAULT_TIMEOUT);
    return true;
  }

  /**
   * Restarts the timer but returns false, so the trackball event still propagates.
   */
  @Override
  public boolean onTrackballEvent(MotionEvent paramMotionEvent)
  {
    showWithTimeout(DEFAULT_TIMEOUT);
    return false;
  }

  /**
   * Needs both an inflated layout and a player. It runs after every progress update, so about once
   * a second while the bar is shown.
   */
  public void refreshControlState()
  {
    if ((this.rootView == null) || (this.mediaPlayer == null))
      return;
    this.mediaPlayer.refreshPlayer();
  }

  public void updatePlayPauseImage()
  {
    if ((this.rootView == null) || (this.playPauseButton == null) || (this.mediaPlayer == null))
      return;
    if (this.mediaPlayer.isPlaying())
      this.playPauseButton.setImageResource(this.resources.getDrawableId(1098));
    else
      this.playPauseButton.setImageResource(this.resources.getDrawableId(1099));
  }

  public void updateFullScreenImage()
  {
    if ((this.rootView == null) || (this.fullScreenButton == null) || (this.mediaPlayer == null))
      return;
    if (this.mediaPlayer.isFullScreen())
      this.fullScreenButton.setImageResource(this.resources.getDrawableId(1097));
    else
      this.fullScreenButton.setImageResource(this.resources.getDrawableId(1096));
  }

  /**
   * Does nothing until the player is prepared. A completed video restarts from 0; a playing,
   * pausable one pauses; any other state starts playback. The bar is then shown again for the
   * default timeout.
   */
  public void togglePlayback()
  {
    if ((this.mediaPlayer == null) || (!this.mediaPlayer.isPrepared()))
      return;
    if (this.mediaPlayer.isCompleted())
    {
      this.mediaPlayer.seekTo(0);
      this.mediaPlayer.start();
    }
    else if ((this.mediaPlayer.isPlaying()) && (this.mediaPlayer.canPause()))
      this.mediaPlayer.pause();
    else
      this.mediaPlayer.start();
    refreshControlState();
    showDefault();
  }

  public void stopPlayback()
  {
    if (this.mediaPlayer != null)
      this.mediaPlayer.stop();
  }

  public void releasePlayer()
  {
    if (this.mediaPlayer != null)
      this.mediaPlayer.release();
  }

  /**
   * Only the progress bar follows the enabled flag. The buttons may be hidden here but are never
   * re-enabled.
   */
  @Override
  public void setEnabled(boolean paramBoolean)
  {
    if (this.progressBar != null)
      this.progressBar.setEnabled(paramBoolean);
    hideUnsupportedButtons();
    super.setEnabled(paramBoolean);
  }

  public void setSeekBarrier(int seekBarrier)
  {
    this.seekBarrier = seekBarrier;
  }

  static class ControllerHandler extends Handler
  {
    private final WeakReference<VideoControllerView> viewRef;

    ControllerHandler(VideoControllerView paramVideoControllerView)
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
      this.viewRef = new WeakReference(paramVideoControllerView);
    }

    @Override
    public void handleMessage(Message msg)
    {
      // Drops the message if the view has been collected or no player is set.
      VideoControllerView localVideoControllerView = this.viewRef.get();
      if ((localVideoControllerView == null) || (localVideoControllerView.mediaPlayer == null))
        return;
      switch (msg.what)
      {
      default:
        break;
      case MSG_HIDE:
        localVideoControllerView.hide();
        // An auto-hide also resets the player, not just the bar.
        localVideoControllerView.mediaPlayer.reset();
        break;
      case MSG_SHOW_PROGRESS:
        int i;
        // After completion, the full duration is shown rather than the player's reported position.
        if (VideoControllerView.getMediaPlayer(localVideoControllerView).isCompleted())
          i = localVideoControllerView.updateProgress(VideoControllerView.getMediaPlayer(localVideoControllerView).getDuration());
        else
          i = localVideoControllerView.refreshProgress();
        if ((!localVideoControllerView.dragging) && (localVideoControllerView.attachedToParent))
          sendMessageDelayed(obtainMessage(MSG_SHOW_PROGRESS), 1000 - i % 1000);
        break;
      }
    }
  }

  /**
   * What a screen hears of a player's controls. Every event has an empty default, so a screen
   * implements only the events it acts on (the feed list its click reports and rotation, the
   * full-screen player its landscape switch).
   */
  public static abstract interface OnControllerEventListener
  {
    /** The controls were shown. */
    public default void onShow()
    {
    }

    public default void onHide()
    {
    }

    /** Playback started from the controls. */
    public default void onPlay()
    {
    }

    public default void onPause()
    {
    }

    /** The play button was tapped (before playback starts). */
    public default void onPlayClick()
    {
    }

    public default void onPauseClick()
    {
    }

    public default void onViewClick(View paramView)
    {
    }

    public default void onViewToggle(View paramView, boolean paramBoolean)
    {
    }

    public default void onToggleClick(View paramView, boolean paramBoolean)
    {
    }

    public default void onToggleLandscape(View paramView, boolean paramBoolean)
    {
    }

    /** The full-screen button of paramView was switched (true: now full screen). */
    public default void onFullScreenClick(View paramView, boolean paramBoolean)
    {
    }

    public default void onMuteChanged(View paramView, boolean paramBoolean)
    {
    }

    /** The user touched the controls of paramView. */
    public default void onControllerTouched(View paramView)
    {
    }

    /** The player switched to another stream of the video. */
    public default void onSwitchToFloat()
    {
    }

    /** A seek the user made has completed. */
    public default void onSeekComplete()
    {
    }

    /** The user closed the player (its close or tip button). */
    public default void onClose()
    {
    }

    /** The user asked to open the ad's page. */
    public default void onRequestJumpAdvUrl()
    {
    }

    public default void onViewEnabledChanged(View paramView, boolean paramBoolean)
    {
    }

    public default void onViewAttached(View paramView)
    {
    }

    public default void onViewToggled(View paramView, boolean paramBoolean)
    {
    }
  }

  /**
   * Positions, durations and seekTo share one time unit, which formatTime renders for both labels.
   * getBufferPercentage is multiplied by 10 to fill the 0–1000 bar.
   */
  public static abstract interface MediaPlayerControl
  {
    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    public abstract void reset();

    public abstract void release();

    public abstract int getDuration();

    public abstract int getCurrentPosition();

    public abstract void seekTo(int paramInt);

    public abstract void refreshPlayer();

    public abstract boolean isPlaying();

    public abstract boolean isSeeking();

    public abstract int getBufferPercentage();

    public abstract boolean isFullScreen();

    public abstract boolean canPause();

    public abstract boolean canSeekBackward();

    public abstract boolean canSeekForward();

    public abstract boolean canToggleFullScreen();

    public abstract boolean canPlay();

    public abstract String getTitle();

    public abstract String formatTime(int paramInt);

    public abstract boolean isCompleted();

    public abstract boolean isPrepared();
  }
}
