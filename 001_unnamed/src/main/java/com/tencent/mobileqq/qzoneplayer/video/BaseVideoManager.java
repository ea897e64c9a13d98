package com.tencent.mobileqq.qzoneplayer.video;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Surface;

import com.syteria.proxy.feedcomponent.adapter.VideoPlaybackReportInfo;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.cache.VideoRequest;
import com.tencent.mobileqq.qzoneplayer.cache.VideoRequestManager;
import com.tencent.mobileqq.qzoneplayer.model.PlayerCallBack;
import com.tencent.mobileqq.qzoneplayer.model.SegmentVideoInfo;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoManager;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoProxy;
import com.tencent.mobileqq.qzoneplayer.util.HttpParser;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;
import com.tencent.mobileqq.qzoneplayer.util.ThreadUtils;
import com.tencent.mobileqq.qzoneplayer.util.VideoSpeedReport;
import com.tencent.mobileqq.qzoneplayer.videosource.TcDataSourceUtils;
import com.tencent.mobileqq.qzoneplayer.videosource.TcUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PlayerErrorCallBack;
import unnamed.AudioFocusListener;
import unnamed.ReportListRunnable;
import unnamed.PlayerProgressListener;
import unnamed.ShowCoverRunnable;
import unnamed.HideCoverRunnable;
import unnamed.SetCoverTextRunnable;
import unnamed.UpdateCoverTextRunnable;
import unnamed.PlayVideoRunnable;
import unnamed.ChangeSurfaceRunnable;
import unnamed.DialogStopClickListener;
import unnamed.DialogCancelClickListener;
import android.view.View;

/**
 * Registers itself as every listener of the player it builds (see handleInitMediaPlayer), and each
 * callback only converts the event into a handler message keyed by uuid; the decision about what
 * the event means is made later on the handler thread against the current PlaybackState.
 */
public class BaseVideoManager
  implements VideoProxy.HttpErrorListener, SegmentMediaPlayer.OnErrorListener, SegmentMediaPlayer.OnPreparedListener, SegmentMediaPlayer.OnCompletionListener, SegmentMediaPlayer.OnSeekCompleteListener, SegmentMediaPlayer.OnBufferingUpdateListener, SegmentMediaPlayer.OnInfoListener
{
  /**
   * STATE_BUFFERING and STATE_LOADING share the value 2, which is what the handler stores in
   * PlaybackState.state while a video is loading or rebuffering.
   */
  public static final int STATE_BUFFERING = 2;
  /**
   * Set once by getInstance; every caller shares this one manager, its handler thread and its
   * player.
   */
  private static BaseVideoManager sInstance;
  /**
   * The STATE_ values are read back raw from PlaybackState.state through getCurrentState; the
   * handler itself writes 1 once prepareAsync has been issued and whenever it switches to playing,
   * 2 while loading and 3 while paused.
   */
  public static final int STATE_IDLE = 0;
  public static final int STATE_STOP = 1;
  public static final int STATE_LOADING = 2;
  public static final int STATE_PAUSED = 3;
  private static boolean sWifiTipPending;
  /**
   * Matches the 0 and 1 that getAdvStatus returns for normal and advert videos; getAdvStatus
   * returns 3 when the video or its play info is missing.
   */
  public static final int ADV_STATUS_NORMAL = 0;
  public static final int ADV_STATUS_ADV = 1;
  /**
   * The same limit of 20 is written as a literal in handleRefreshVideoPlayInfoHolderProgress,
   * where loop reports for a looping advert stop once loopCount passes 20.
   */
  public static final int MAX_ADV_REPORT_COUNT = 20;
  /**
   * Timeout used by every runWithTimeout read of position, duration and isPlaying.
   */
  public static final int CALLABLE_TIMEOUT_MS = 100;
  /**
   * The MSG_TIMEOUT delay posted in handlePlayVideo and handleBufferingStart.
   */
  private static final int PLAY_TIMEOUT_MS = 60000;
  private static String TAG = "BaseVideoManager";
  /**
   * Together with FeedVideoEnv.closeHardwareAccelerated this blocks list-idle play (onListIdle,
   * onListIdleSingle) and makes handlePlayVideo refuse to start.
   */
  public static final boolean BELOW_ICE_CREAM = Build.VERSION.SDK_INT < 14;
  /**
   * One-shot arm for the mobile-network tip: onNetworkChange clears it when it schedules the tip
   * and sets it again when wifi returns, so the tip is scheduled at most once per stretch on
   * mobile data.
   */
  private static boolean sShowNetworkTip = true;
  /**
   * Set while the list must not react to taps on a cover (e.g. while it scrolls); the cover's
   * play and retry buttons then do nothing.
   */
  public static volatile boolean clickBlocked;
  /** Set while videos must not play at all (e.g. a call or a recording is running). */
  public static volatile boolean videoPlayBlocked;
  /**
   * Appended to the log tag of player-event and play-flow logs.
   */
  private static String LOG_SUFFIX = "@quietfern";
  /**
   * Advert ids whose automatic play ran to completion; added by handleOnCompletion and shared by
   * every user of the class because the set is static.
   */
  public static HashSet<String> sAutoPlayedIds = new HashSet<>();
  /**
   * Advert ids of adverts stopped after they had started, added by handleStopVideo; the null check
   * there re-creates the set if someone has cleared the field.
   */
  public static HashSet<String> sStoppedVideoIds = new HashSet<>();
  /**
   * Fetched lazily by ensureRequestManager; getSentBytes, getDownloadedBytes and getVideoBitrate
   * dereference it, and they run only after handleOnPrepared has called resetDownloadTracker,
   * which fills it.
   */
  private VideoRequestManager mRequestManager;
  /**
   * Receives the handler's VideoPlayInfoHolder on start, every progress tick, stop and completion;
   * release sets it to null so no further events go out.
   */
  private VideoPlayInfoListener mPlayInfoListener;
  /**
   * Built on the handler thread by handleInitMediaPlayer and replaced by a new instance after
   * every release in the stop and failure paths, so a reference kept from earlier may point at a
   * released player.
   */
  private SegmentMediaPlayer mPlayer;
  private String mLogTag;
  /**
   * Set by updateSceneFlag when a video is played in a different scene than last time;
   * handlePlayVideo passes it to onPlayStart and then resets it, so it applies to one play only.
   */
  public boolean mSceneChanged;
  /**
   * Last countdown text shown; scheduleTimeRefresh empties it so the first tick of a new refresh
   * loop is never taken as a repeat.
   */
  private String mLastTimeText;
  /**
   * Starts false, so videos play muted until enableSound or toggleSound turns sound on;
   * updateVolume applies it to the player.
   */
  private boolean mSoundEnabled;
  /**
   * Set by doSeek before the seek call and cleared by handleOnSeekComplete or handlePlayVideo;
   * handleUpdateVideoView keeps polling while it is set. Volatile because doSeek can run on the
   * caller's thread.
   */
  private volatile boolean mSeeking;
  private boolean mReleased;
  /**
   * Last buffering percentage from the player, reset to 0 at each handlePlayVideo; it goes into
   * every stop and error report and into the remaining-buffer estimate.
   */
  private volatile int mBufferPercent;
  /**
   * The three callables are created once and reused by every runWithTimeout read; each returns a
   * default (0 or false) when the player is null.
   */
  private PositionCallable mPositionCallable;
  private DurationCallable mDurationCallable;
  private IsPlayingCallable mIsPlayingCallable;
  /**
   * Registered with PlayerConfig in the constructor and removed again in release.
   */
  private PlayerCallBack mPlayerCallBack;
  private AudioManager.OnAudioFocusChangeListener mAudioFocusListener;
  /**
   * The report job last queued by postReportList; kept so a newer list or cancelReportList can
   * remove it before it runs.
   */
  Runnable mReportListRunnable;
  /**
   * Comes from externalFunc; its looper runs ManagerHandler and it is never quit in this class.
   */
  private HandlerThread mHandlerThread;
  /** While the floating window plays, the lists do not start their videos. */
  private volatile boolean mWindowPlayMode;
  /** The lists start their videos by themselves only while this is on. */
  private volatile boolean mAutoPlayEnabled = true;
  /**
   * Stays null when FeedVideoEnv.externalFunc was unset at construction; most entry points check
   * for null and then do nothing.
   */
  private ManagerHandler mManagerHandler;
  /** The videos queued to play one after another; cleared before a video opens in another player. */
  private final List<VideoPlayInfo> mPlayList = new ArrayList<VideoPlayInfo>();

  /** Replaces the queued videos with the given ones (none when null or empty). */
  public void setPlayList(List<VideoPlayInfo> playList)
  {
    // Locking the list makes a replacement appear whole to getPlayList on another thread: a reader
    // sees either the old videos or all of the new ones.
    synchronized (this.mPlayList)
    {
      this.mPlayList.clear();
      if (playList != null)
        this.mPlayList.addAll(playList);
    }
  }

  /** A copy of the queued videos. */
  public List<VideoPlayInfo> getPlayList()
  {
    synchronized (this.mPlayList)
    {
      // Returned as a copy so the caller can iterate without holding the lock and without seeing
      // later replacements.
      return new ArrayList<VideoPlayInfo>(this.mPlayList);
    }
  }

  /**
   * These static accessors are how the inner callables and handler code reach private fields of a
   * given manager (the callables use getPlayer and getLogTag).
   */
  public static PlayerCallBack getPlayerCallBack(BaseVideoManager manager)
  {
    return manager.mPlayerCallBack;
  }

  public static ManagerHandler getManagerHandler(BaseVideoManager manager)
  {
    return manager.mManagerHandler;
  }

  public static SegmentMediaPlayer getPlayer(BaseVideoManager manager)
  {
    return manager.mPlayer;
  }

  public static String getLogTag(BaseVideoManager manager)
  {
    return manager.mLogTag;
  }

  public static boolean isSoundEnabledOf(BaseVideoManager manager)
  {
    return manager.mSoundEnabled;
  }

  /**
   * Private so only getInstance creates the manager. Without externalFunc nothing else is set up:
   * the handler, thread and player all stay null and the callback is not registered.
   */
  private BaseVideoManager()
  {
    this.mPositionCallable = new PositionCallable();
    this.mDurationCallable = new DurationCallable();
    this.mIsPlayingCallable = new IsPlayingCallable();
    this.mPlayerCallBack = new PlayerErrorCallBack(this);
    this.mAudioFocusListener = new AudioFocusListener(this);
    this.mReportListRunnable = null;
    if (FeedVideoEnv.externalFunc != null)
    {
      FeedVideoEnv.externalFunc.initEnv(FeedVideoEnv.getContext());
      this.mHandlerThread = FeedVideoEnv.externalFunc.createHandlerThread();
      this.mManagerHandler = new ManagerHandler(this.mHandlerThread.getLooper());
      // Queued before any other message, and a Handler processes messages in order, so every later
      // message finds mPlayer built; until it runs on the handler thread mPlayer is still null.
      this.mManagerHandler.obtainMessage(ManagerHandler.MSG_INIT_PLAYER).sendToTarget();
      PlayerConfig.getInstance().addPlayerCallBack(this.mPlayerCallBack);
    }
  }

  /**
   * Double-checked creation under the class lock; the log tag is set right after construction,
   * inside the lock, before the instance is handed to a second caller.
   */
  public static BaseVideoManager getInstance()
  {
    if (sInstance == null)
    {
      synchronized (BaseVideoManager.class)
      {
        if (sInstance == null)
        {
          sInstance = new BaseVideoManager();
          sInstance.mLogTag = TAG + "@default";
        }
      }
    }
    return sInstance;
  }

  // Runs the job on its own thread and waits at most timeoutMs; returns null when it fails or times out.
  private static Object runWithTimeout(Callable<?> callable, int timeoutMs, boolean cancelOnTimeout, String jobName)
  {
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Future<?> future = executor.submit(callable);
    // Shutting down right after submit lets the executor's single thread end once the job
    // finishes; a new executor and thread are created on every call.
    executor.shutdown();
    String jobPrefix = "job " + jobName + " ";
    long timeout = timeoutMs;
    try
    {
      // Example: a position read that takes 150 ms against the 100 ms limit throws
      // TimeoutException here, so the caller gets null and treats the value as unavailable (most
      // callers then use 0 or -1).
      return future.get(timeout, TimeUnit.MILLISECONDS);
    }
    catch (InterruptedException e)
    {
      PlayerUtils.log(4, TAG, jobPrefix + "interrupted");
    }
    catch (ExecutionException e)
    {
      PlayerUtils.log(4, TAG, jobPrefix + "caught exception " + PlayerUtils.getStackTraceString(e));
    }
    catch (TimeoutException e)
    {
      // Without cancelOnTimeout the job keeps running in the background after the wait ends;
      // release calls pass false so a slow player release is not interrupted half way.
      if (cancelOnTimeout)
      {
        PlayerUtils.log(4, TAG, jobPrefix + "cancelled");
        future.cancel(true);
      }
    }
    // Reached on interruption, on an exception inside the job, and on timeout, so null alone does
    // not tell the caller which of these happened.
    return null;
  }

  /**
   * Looks up the stream by index and hands it to the handler, which stops the current play and
   * restarts the same playing video on the new stream; an unknown index, missing play info or
   * missing handler does nothing.
   */
  public void switchStream(BaseVideo video, int streamIndex)
  {
    if (video != null)
    {
      VideoPlayInfo playInfo = video.getVideoPlayInfo();
      if (playInfo != null && playInfo.segmentVideoInfo != null)
      {
        SegmentVideoInfo.StreamInfo streamInfo = playInfo.segmentVideoInfo.getStreamInfo(streamIndex);
        if (streamInfo != null && this.mManagerHandler != null)
          this.mManagerHandler.obtainMessage(ManagerHandler.MSG_SWITCH_STREAM, streamInfo).sendToTarget();
      }
    }
  }

  /**
   * Debounced: any resume still pending is removed before a new one is posted 200 ms later, so a
   * burst of calls within 200 ms produces a single resume.
   */
  public void resumeVideo()
  {
    this.mManagerHandler.removeMessages(ManagerHandler.MSG_RESUME_VIDEO);
    this.mManagerHandler.sendMessageDelayed(this.mManagerHandler.obtainMessage(ManagerHandler.MSG_RESUME_VIDEO), 200L);
  }

  /**
   * True only while the handler's state is 1, which handlePlayVideo sets before prepareAsync, so a
   * video still preparing already counts as playing here.
   */
  public boolean isVideoPlaying()
  {
    boolean playing = true;
    if (this.mManagerHandler != null)
    {
      if (ManagerHandler.getPlaybackState(this.mManagerHandler) == null || ManagerHandler.getPlaybackState(this.mManagerHandler).state != 1)
        playing = false;
    }
    else
    {
      playing = false;
    }
    return playing;
  }

  /**
   * Does nothing while the player is marked in error (until handleInitMediaPlayer builds a new
   * one). Muting sets both channels to 0 and gives up audio focus; unmuting sets both to 1, caps
   * the music stream and asks for focus.
   */
  public void updateVolume()
  {
    SegmentMediaPlayer player = this.mPlayer;
    if (player != null && !this.mManagerHandler.hasError())
    {
      if (!this.mSoundEnabled)
      {
        player.setVolume(0.0F, 0.0F);
        PlayerUtils.log(4, this.mLogTag, "devuser6 player setvolume 0f,0f");
        ((AudioManager) FeedVideoEnv.getContext().getSystemService("audio")).abandonAudioFocus(this.mAudioFocusListener);
      }
      else
      {
        player.setVolume(1.0F, 1.0F);
        PlayerUtils.log(4, this.mLogTag, "devuser6 player setvolume 1f,1f");
        AudioManager audioManager = (AudioManager) FeedVideoEnv.getContext().getSystemService("audio");
        int streamVolume = audioManager.getStreamVolume(3);
        // Caps the music stream at 70% of its maximum, truncated. Example: maximum 15 gives (int)
        // 10.5 = 10, so a current volume of 12 is lowered to 10 while a current 8 is left alone.
        int maxVolume = (int) (0.7 * audioManager.getStreamMaxVolume(3));
        if (streamVolume > maxVolume)
          audioManager.setStreamVolume(3, maxVolume, 0);
        // Requests focus for the music stream with AUDIOFOCUS_GAIN; the same listener is what
        // handleStopVideo and the muting branch abandon.
        audioManager.requestAudioFocus(this.mAudioFocusListener, 3, 1);
      }
    }
  }

  /**
   * Turns sound on only when the player is not in error; any exception from updateVolume is logged
   * and swallowed, leaving mSoundEnabled already true.
   */
  public void enableSound()
  {
    try
    {
      if (!this.mManagerHandler.hasError())
      {
        this.mSoundEnabled = true;
        updateVolume();
      }
    }
    catch (Exception e)
    {
      PlayerUtils.log(4, this.mLogTag, "updateAutoVideoSound exception cannot update sound");
    }
  }

  /**
   * Flips the sound flag and applies it, with the same error guard and exception handling as
   * enableSound.
   */
  public void toggleSound()
  {
    try
    {
      if (!this.mManagerHandler.hasError())
      {
        this.mSoundEnabled = !this.mSoundEnabled;
        updateVolume();
      }
    }
    catch (Exception e)
    {
      PlayerUtils.log(4, this.mLogTag, "updateAutoVideoSound exception cannot update sound");
    }
  }

  public boolean isSoundEnabled()
  {
    return this.mSoundEnabled;
  }

  /**
   * Reports one play event: autoPlayFlag is checked first, so a video flagged both ways counts as
   * an automatic play; the third argument is "1" on wifi and "2" otherwise, and a video with
   * neither flag is not reported.
   */
  private void reportVideoPlay(VideoPlayInfo playInfo)
  {
    if (playInfo != null)
    {
      if (playInfo.autoPlayFlag == 1)
        FeedVideoEnv.externalFunc.reportEventWithFlag("37", "1", playInfo.isWifiPlay() ? "1" : "2", true);
      else if (playInfo.clickPlayFlag == 1)
        FeedVideoEnv.externalFunc.reportEventWithFlag("37", "2", playInfo.isWifiPlay() ? "1" : "2", true);
    }
  }

  /**
   * The handler acts only if this is the video now playing; for any other video it just cancels
   * the time refresh.
   */
  public void removeVideoView(BaseVideo video)
  {
    if (this.mManagerHandler != null)
      this.mManagerHandler.obtainMessage(ManagerHandler.MSG_REMOVE_VIEW, video).sendToTarget();
  }

  public void resetState()
  {
  }

  /**
   * Blocked by videoPlayBlocked. The surface is attached on the caller's thread before posting,
   * and any start still pending is removed first, so two quick starts on different videos end with
   * only the second one started.
   */
  public void startVideo(BaseVideo video)
  {
    if (video != null && !videoPlayBlocked)
    {
      video.attachSurface();
      if (this.mManagerHandler != null)
      {
        this.mManagerHandler.removeMessages(ManagerHandler.MSG_START_VIDEO);
        this.mManagerHandler.obtainMessage(ManagerHandler.MSG_START_VIDEO, video).sendToTarget();
      }
      else
      {
        PlayerUtils.log(6, this.mLogTag, "startVideo mManagerHandler == null !!!!");
      }
    }
  }

  /** Mutes (true) or unmutes the player. */
  public void setMute(boolean mute)
  {
    if (mute)
      mute();
    else
      enableSound();
  }

  /** While the floating window plays, list-idle autoplay is skipped. */
  public void setWindowPlayMode(boolean windowPlayMode)
  {
    this.mWindowPlayMode = windowPlayMode;
  }

  public boolean isWindowPlayMode()
  {
    return this.mWindowPlayMode;
  }

  /** Turns list-idle autoplay on or off; off also stops the video playing. */
  public void setAutoPlay(boolean enabled)
  {
    this.mAutoPlayEnabled = enabled;
    if (!enabled)
      stopAll();
  }

  /** Whether list-idle autoplay is on. */
  public boolean isAutoPlay()
  {
    return this.mAutoPlayEnabled;
  }

  /** Stops the video playing, if any. */
  public void stopAll()
  {
    BaseVideo video = getPlayingVideo();
    if (video != null)
      stopVideo(video);
  }

  /** The manager's play state: one of the STATE_ values. */
  public int getCurrentState()
  {
    // Returns the raw handler state, which may be 0, 1, 2 or 3, or STATE_IDLE when there is no
    // handler.
    return this.mManagerHandler != null ? this.mManagerHandler.getState() : STATE_IDLE;
  }

  /**
   * Stops video and forgets it as the playing one; its cover comes back.
   */
  public void releaseVideo(BaseVideo video)
  {
    if (video == null)
      return;
    stopVideo(video);
    removeVideoView(video);
  }

  /** The video playing (or loading) now, or null. */
  public BaseVideo getPlayingVideo()
  {
    // Reads the handler's live PlaybackState from the caller's thread, so the value can change
    // right after it is returned.
    return this.mManagerHandler != null ? ManagerHandler.getPlaybackState(this.mManagerHandler).playingVideo : null;
  }

  /** The play info of the video playing now, or null. */
  public VideoPlayInfo getCurrentVideoInfo()
  {
    BaseVideo video = getPlayingVideo();
    return video != null ? video.getVideoPlayInfo() : null;
  }

  /** Whether the playing video's time and progress are being refreshed (every second). */
  public boolean isProgressUpdating()
  {
    // True only while a refresh message is queued; handleRefreshTime re-posts itself only while
    // the player reports playing, so this turns false once playback stops or an isPlaying read
    // times out.
    return this.mManagerHandler != null && this.mManagerHandler.hasMessages(ManagerHandler.MSG_REFRESH_TIME);
  }

  /** Starts refreshing the playing video's time and progress. */
  public void startProgressUpdate()
  {
    // The first tick comes 200 ms later, then every second while the player keeps playing.
    scheduleTimeRefresh();
  }

  /**
   * Handled by handlePauseVideo, which always shows the video as paused but pauses the player only
   * when it has been prepared and started by handleSimpleStartVideo.
   */
  public void pauseVideo()
  {
    if (this.mManagerHandler != null)
      this.mManagerHandler.obtainMessage(ManagerHandler.MSG_PAUSE).sendToTarget();
  }

  @Deprecated
  public SegmentMediaPlayer getMediaPlayer()
  {
    return this.mPlayer;
  }

  /**
   * The handler marks the state playing and starts the time refresh only if start() did not throw.
   */
  public void simpleStartVideo()
  {
    if (this.mManagerHandler != null)
      this.mManagerHandler.obtainMessage(ManagerHandler.MSG_SIMPLE_START).sendToTarget();
  }

  /**
   * Removing pending update-view messages ends the post-prepare wait loop, so when the seek
   * completes handleOnSeekComplete finds none pending and switches the video to playing itself.
   */
  public void seekTo(int position)
  {
    this.mManagerHandler.removeMessages(ManagerHandler.MSG_UPDATE_VIDEOVIEW);
    doSeek(position);
  }

  /**
   * mSeeking is set before the seek call so handleUpdateVideoView, seeing it, keeps waiting until
   * onSeekComplete clears it. Called from both the caller's thread and the handler thread.
   */
  public void doSeek(int position)
  {
    this.mSeeking = true;
    this.mPlayer.seekTo(position);
  }

  /**
   * First tells the data source whether it is on wifi. While the network tip is showing, wifi
   * resumes the video and mobile data pauses it. Otherwise wifi re-arms the tip and cancels a
   * pending one, and mobile data during playback (state 1) schedules the tip once after a
   * configured delay, 30000 ms by default.
   */
  public void onNetworkChange(boolean connected)
  {
    PlayerUtils.log(4, this.mLogTag, "onNetworkChange isConnected:" + connected);
    if (connected && FeedVideoEnv.isWifiNetwork())
      TcDataSourceUtils.getInstance().setWifiConnected(true);
    else
      TcDataSourceUtils.getInstance().setWifiConnected(false);
    if (this.mManagerHandler != null && this.mManagerHandler.isTipShowing())
    {
      if (connected && FeedVideoEnv.isWifiNetwork())
        resumeVideo();
      else if (connected && FeedVideoEnv.isMobileNetwork())
        pauseVideo();
    }
    else if (connected && FeedVideoEnv.isWifiNetwork())
    {
      sShowNetworkTip = true;
      sWifiTipPending = false;
      this.mManagerHandler.removeMessages(ManagerHandler.MSG_NETWORK_TIPS);
    }
    else if (connected && FeedVideoEnv.isMobileNetwork() && sShowNetworkTip && this.mManagerHandler != null && this.mManagerHandler.getState() == 1)
    {
      this.mManagerHandler.removeMessages(ManagerHandler.MSG_NETWORK_TIPS);
      this.mManagerHandler.sendEmptyMessageDelayed(ManagerHandler.MSG_NETWORK_TIPS, FeedVideoEnv.externalFunc.getConfigInt("MiniVideo", "videoNetworkTipsDelayShowTime", 30000));
      sShowNetworkTip = false;
    }
  }

  /**
   * Derives a scene number from substrings of the video's context string, checked in the order 2,
   * 3, 1; no match leaves 0 and nothing is stored. The previous scene is kept so updateSceneFlag
   * can tell a change.
   */
  private void updateScene(BaseVideo video)
  {
    if (video != null && video.getVideoPlayInfo() != null && video.getVideoPlayInfo().feedData != null)
    {
      int scene = 0;
      Context context = video.getContext();
      if (context != null)
      {
        String contextName = context.toString();
        if (!TextUtils.isEmpty(contextName))
        {
          if (contextName.contains("com.tencent.mobileqq.pluginsdk."))
            scene = 2;
          else if (contextName.contains("QzoneVideoRecommendActivity"))
            scene = 3;
          else if (contextName.contains("app.ResourcePreloader"))
            scene = 1;
          if (video.getVideoPlayInfo() != null && !TextUtils.isEmpty(video.getVideoPlayInfo().videoId) && scene > 0)
          {
            String videoId = video.getVideoPlayInfo().videoId;
            VideoPlaySceneHolder sceneHolder = AutoVideoProgressRecorder.getInstance().getSceneHolder(videoId);
            if (sceneHolder == null)
              sceneHolder = new VideoPlaySceneHolder();
            // Example: a video last played with scene 1 and now with scene 3 ends with lastScene 1
            // and scene 3, so mSceneChanged becomes true for the next onPlayStart report.
            sceneHolder.lastScene = sceneHolder.scene;
            sceneHolder.scene = scene;
            AutoVideoProgressRecorder.getInstance().putSceneHolder(videoId, sceneHolder);
            updateSceneFlag(sceneHolder);
          }
        }
      }
    }
  }

  /**
   * Needs both scenes known (above 0) and different; a first play, where lastScene is 0, never
   * counts as a change.
   */
  private void updateSceneFlag(VideoPlaySceneHolder sceneHolder)
  {
    if (sceneHolder != null)
      this.mSceneChanged = sceneHolder.scene > 0 && sceneHolder.lastScene > 0 && sceneHolder.scene != sceneHolder.lastScene;
  }

  /**
   * Maps a change-url error code to one toast text; any code not listed gets the default text.
   */
  private void showErrorTip(int errorCode)
  {
    String tip;
    switch (errorCode)
    {
    case -1009:
      tip = "网络连接失败，请稍后重试";
      break;
    case 0:
      tip = "视频加载超时，请稍后重试";
      break;
    case 62:
      tip = "因版权限制，该视频已下架";
      break;
    case 80:
      tip = "您所在的地区暂不支持播放该视频";
      break;
    default:
      tip = "视频加载失败，请稍后重试";
      break;
    }
    FeedVideoEnv.externalFunc.showToast(tip);
  }

  /**
   * Unlike onListIdle it ignores the autoplay and window-play flags. It restarts the speed report:
   * the pre-play phase ends in handlePlayVideo just before setDataSource, and the total phase ends
   * when handleUpdateVideoView switches the view to playing.
   */
  public void onListIdleSingle(List<? extends BaseVideo> videoList)
  {
    if (videoList != null && !videoPlayBlocked)
    {
      VideoSpeedReport.getInstance().clear();
      VideoSpeedReport.getInstance().reset();
      VideoSpeedReport.ReportType.init("videoplay");
      VideoSpeedReport.ReportType.addPhase("videoplay", VideoSpeedReport.PHASE_PRE_PLAY);
      VideoSpeedReport.getInstance().start(VideoSpeedReport.PHASE_PRE_PLAY);
      VideoSpeedReport.ReportType.addPhase("videoplay", VideoSpeedReport.PHASE_TOTAL);
      VideoSpeedReport.getInstance().start(VideoSpeedReport.PHASE_TOTAL);
      if (!BELOW_ICE_CREAM && !FeedVideoEnv.closeHardwareAccelerated && this.mManagerHandler != null)
        this.mManagerHandler.obtainMessage(ManagerHandler.MSG_LIST_IDLE_SINGLE, videoList).sendToTarget();
    }
  }

  private static boolean isCoverVideo(BaseVideo video)
  {
    return video == null ? false : video instanceof CoverAutoVideo;
  }

  /**
   * For a cover video the test is its vertical midpoint against the title bar: with a 150 px bar
   * and a 400 px video, a top at 0 gives 0 + 200 = 200, still visible, while a top at -100 gives
   * 100 < 150, not visible. Other videos use isInViewport.
   */
  private static boolean isTopVisible(BaseVideo video)
  {
    boolean visible = true;
    if (isCoverVideo(video))
    {
      int[] location = new int[2];
      video.getLocationOnScreen(location);
      if (location[1] + video.getMeasuredHeight() / 2 < FeedVideoEnv.titleBarHeight)
        visible = false;
    }
    else
    {
      visible = isInViewport(video);
    }
    return visible;
  }

  /**
   * Runs only while autoplay is on, the floating window is not playing and play is not blocked;
   * the selection itself happens in handleOnListIdle on the handler thread.
   */
  public void onListIdle(List<? extends BaseVideo> videoList)
  {
    if (videoList != null && this.mAutoPlayEnabled && !this.mWindowPlayMode && !videoPlayBlocked)
    {
      VideoSpeedReport.getInstance().clear();
      VideoSpeedReport.getInstance().reset();
      VideoSpeedReport.ReportType.init("videoplay");
      VideoSpeedReport.ReportType.addPhase("videoplay", VideoSpeedReport.PHASE_PRE_PLAY);
      VideoSpeedReport.getInstance().start(VideoSpeedReport.PHASE_PRE_PLAY);
      VideoSpeedReport.ReportType.addPhase("videoplay", VideoSpeedReport.PHASE_TOTAL);
      VideoSpeedReport.getInstance().start(VideoSpeedReport.PHASE_TOTAL);
      if (!BELOW_ICE_CREAM && !FeedVideoEnv.closeHardwareAccelerated && this.mManagerHandler != null)
        this.mManagerHandler.obtainMessage(ManagerHandler.MSG_LIST_IDLE, videoList).sendToTarget();
    }
  }

  /**
   * Null and live videos give false. A non-looping advert gives true only once it has played
   * before (hasPlayed, set in handleStopVideo); otherwise the play info's autoplay flag decides,
   * and missing play info gives false.
   */
  private boolean canAutoPlay(BaseVideo video)
  {
    boolean result = false;
    if (video != null && (video.getVideoPlayInfo() == null || !video.getVideoPlayInfo().isLive))
    {
      if (video.getVideoPlayInfo() != null && video.getVideoPlayInfo().isAdvVideo() && !video.getVideoPlayInfo().isLoop())
        result = video.getVideoPlayInfo().hasPlayed;
      else if (video.getVideoPlayInfo() != null && video.getVideoPlayInfo().isAutoPlay())
        result = true;
    }
    return result;
  }

  /**
   * Debounced by 200 ms: a newer list replaces the pending job, so only the last list in a burst
   * is reported. An empty or null list leaves any pending job queued.
   */
  public void postReportList(List<VideoPlayInfo> playInfoList)
  {
    if (playInfoList != null && playInfoList.size() >= 1)
    {
      if (this.mReportListRunnable != null)
        this.mManagerHandler.removeCallbacks(this.mReportListRunnable);
      this.mReportListRunnable = new ReportListRunnable(this, playInfoList);
      this.mManagerHandler.postDelayed(this.mReportListRunnable, 200L);
    }
  }

  /**
   * Removes the pending report job, if any, and clears the feed cache even when no job was
   * pending.
   */
  public void cancelReportList()
  {
    if (this.mReportListRunnable != null && this.mManagerHandler != null)
      this.mManagerHandler.removeCallbacks(this.mReportListRunnable);
    FeedVideoEnv.externalFunc.clearFeedCache();
  }

  // Stops at the first segment that has no url.
  private static void replaceVkeys(SegmentVideoInfo.StreamInfo streamInfo)
  {
    // The segments are changed in place, so the stream object kept in PlaybackState carries the
    // rewritten urls afterwards; it is called only when externalFunc.isForceVkeyOutDate() is true.
    ArrayList<SegmentVideoInfo.SegmentInfo> segments = streamInfo.segments;
    if (segments != null)
    {
      for (SegmentVideoInfo.SegmentInfo segment : segments)
      {
        if (segment == null || TextUtils.isEmpty(segment.url))
          return;
        // Each url's vkey query parameter is replaced by a fixed value, leaving the rest of the
        // url as it was.
        segment.url = PlayerUtils.replaceQueryParameter(Uri.parse(segment.url), "vkey", "aaaaa").toString();
      }
    }
  }

  /**
   * The stop is handled later on the handler thread, but onVideoStop runs at once on the caller's
   * thread; video must not be null, because it is dereferenced after posting.
   */
  public void stopVideo(BaseVideo video)
  {
    if (this.mManagerHandler != null)
      this.mManagerHandler.obtainMessage(ManagerHandler.MSG_STOP_VIDEO, video).sendToTarget();
    video.onVideoStop();
  }

  /**
   * Returns the position in milliseconds as an Integer, or null when the read times out or fails.
   */
  public Object getCurrentPosition()
  {
    return runWithTimeout(this.mPositionCallable, CALLABLE_TIMEOUT_MS, true, "getCurrentPosition");
  }

  public Object getDuration()
  {
    return runWithTimeout(this.mDurationCallable, CALLABLE_TIMEOUT_MS, true, "getDuration");
  }

  /**
   * Saves only when the data source carries a uuid and the position read gives more than 0; a
   * timed-out read counts as 0 and nothing is saved. An IllegalStateException from a player in the
   * wrong state is ignored.
   */
  public void savePlayerPosition()
  {
    try
    {
      if (this.mPlayer != null)
      {
        String uuid = PlayerUtils.getUuidFromUrl(this.mPlayer.getDataSource());
        if (!TextUtils.isEmpty(uuid))
        {
          Object result = runWithTimeout(this.mPositionCallable, CALLABLE_TIMEOUT_MS, true, "getCurrentPosition");
          int position;
          if (result != null)
            position = (Integer) result;
          else
            position = 0;
          if (position > 0)
            PlayerConfig.getInstance().getReportCallBack().savePlayPosition(uuid, position);
        }
      }
    }
    catch (IllegalStateException e)
    {
    }
  }

  /**
   * Skipped while the handler is loading (state 2). Works on a copy of the handler's holder, taken
   * under PlaybackState's lock.
   */
  public void recordProgress(BaseVideo video)
  {
    if ((this.mManagerHandler == null || this.mManagerHandler.getState() != 2) && video != null && this.mManagerHandler != null && video.getVideoPlayInfo() != null)
    {
      Pair<String, VideoPlayInfoHolder> pair = this.mManagerHandler.getPlayInfoPair();
      VideoPlayInfoHolder holder = pair.second;
      if (holder != null && video.getVideoPlayInfo() != null && video.getVideoPlayInfo().videoId != null && !TextUtils.isEmpty(video.getVideoPlayInfo().videoId))
      {
        // More than 1 s before the end, the progress is stored as it is. Example: at 58 s of 60 s,
        // |58 - 60| = 2 > 1, so 58 s is stored; at 59 s, |59 - 60| = 1 is not, so the video counts
        // as finished and its position is reset to 0.
        if (Math.abs(holder.currentPositionSec - holder.totalDurationSec) > 1L)
        {
          AutoVideoProgressRecorder.getInstance().putProgress(video.getVideoPlayInfo().videoId, holder);
          PlayerUtils.log(4, this.mLogTag, "kovo,videoId:" + video.getVideoPlayInfo().videoId + " currentPositionMills:" + holder.currentPositionMills);
        }
        else
        {
          holder.currentPositionSec = 0L;
          holder.currentPositionMills = 0L;
          AutoVideoProgressRecorder.getInstance().putProgress(video.getVideoPlayInfo().videoId, holder);
          // The reset copy is also sent to the handler, which replaces its own holder only if the
          // uuid still matches the current play.
          postPlayInfo(video, holder, pair.first);
          PlayerUtils.log(4, this.mLogTag, "kovo,videoId:" + video.getVideoPlayInfo().videoId + " currentPositionMills:" + holder.currentPositionMills + " state=reset");
        }
      }
    }
  }

  /**
   * PlaybackState is used here only to carry the video, holder and uuid in one message object.
   */
  private void postPlayInfo(BaseVideo video, VideoPlayInfoHolder holder, String uuid)
  {
    PlaybackState playbackState = new PlaybackState();
    playbackState.playingVideo = video;
    playbackState.playInfo = holder;
    playbackState.uuid = uuid;
    if (this.mManagerHandler != null)
      this.mManagerHandler.obtainMessage(ManagerHandler.MSG_UPDATE_PLAYINFO, playbackState).sendToTarget();
  }

  /**
   * Uses twice FeedVideoEnv.videoHalfHeight rather than the view's measured height. Example:
   * screen 1920, half height 300; a top at 1300 gives 1900 <= 1920, fully visible, while a top at
   * 1400 gives 2000, not visible.
   */
  public static boolean isFullyVisible(BaseVideo video)
  {
    int[] location = new int[2];
    video.getLocationOnScreen(location);
    return location[1] >= 0 && location[1] + FeedVideoEnv.videoHalfHeight * 2 <= FeedVideoEnv.getScreenHeight();
  }

  /**
   * Floating-window videos always count as in view. Others need their top at or below the title
   * bar and their bottom strictly above the screen's bottom: with a 150 px bar, a 1920 px screen
   * and a 600 px video, a top at 200 passes, and a top at 1400 fails because 2000 >= 1920.
   */
  public static boolean isInViewport(BaseVideo video)
  {
    boolean inViewport = true;
    if (!(video instanceof WindowPlayVideo))
    {
      int[] location = new int[2];
      video.getLocationOnScreen(location);
      if (location[1] < FeedVideoEnv.titleBarHeight || location[1] + video.getMeasuredHeight() >= FeedVideoEnv.getScreenHeight())
        inViewport = false;
    }
    return inViewport;
  }

  /**
   * True when any part of the view lies between the title bar's bottom and the screen's bottom.
   */
  public static boolean isPartlyVisible(BaseVideo video)
  {
    int[] location = new int[2];
    video.getLocationOnScreen(location);
    return location[1] + video.getMeasuredHeight() >= FeedVideoEnv.titleBarHeight && location[1] < FeedVideoEnv.getScreenHeight();
  }

  private static BaseVideo pickCenterVideo(BaseVideo firstVideo, BaseVideo secondVideo)
  {
    int[] firstLocation = new int[2];
    firstVideo.getLocationOnScreen(firstLocation);
    int[] secondLocation = new int[2];
    secondVideo.getLocationOnScreen(secondLocation);
    int center = FeedVideoEnv.getScreenHeight() / 2 - 240;
    BaseVideo result = secondVideo;
    if (Math.abs(firstLocation[1] - center) > Math.abs(secondLocation[1] - center))
    {
      if (secondLocation[1] < 0 || secondLocation[1] + FeedVideoEnv.videoHalfHeight * 2 > FeedVideoEnv.getScreenHeight())
        result = null;
    }
    else if (firstLocation[1] >= 0 && firstLocation[1] + FeedVideoEnv.videoHalfHeight * 2 <= FeedVideoEnv.getScreenHeight())
    {
      result = firstVideo;
    }
    else
    {
      result = null;
    }
    return result;
  }

  private int getAdvStatus(BaseVideo video)
  {
    return video != null && video.getVideoPlayInfo() != null ? (video.getVideoPlayInfo().isAdvVideo() ? 1 : 0) : 3;
  }

  /**
   * Builds a JSON report of url, what, extra and advert status; on a JSON error it logs and
   * returns whatever fields were already added.
   */
  private String buildReportDetail(BaseVideo video, int what, int extra)
  {
    JSONObject detail = new JSONObject();
    try
    {
      detail.put("video_url", video != null && video.getSegmentVideoInfo() != null ? video.getSegmentVideoInfo().getDefaultUrl() : "");
      detail.put("what", what);
      detail.put("extra", extra);
      detail.put("videoadvstatus", getAdvStatus(video));
    }
    catch (JSONException e)
    {
      PlayerUtils.log(5, this.mLogTag, "getVideoReportDetail error:" + PlayerUtils.getStackTraceString(e));
    }
    return detail.toString();
  }

  /**
   * Runs on the player's callback thread. Only the uuid and the two codes are forwarded, and the
   * handler decides whether the error belongs to the current play. It returns false in every case.
   */
  @Override
  public boolean onError(SegmentMediaPlayer player, int what, int extra)
  {
    if (player != null)
    {
      PlayerUtils.log(6, this.mLogTag, "mp onError uri=" + player.getDataSource());
      String uuid = PlayerUtils.getUuidFromUrl(player.getDataSource());
      if (this.mManagerHandler != null)
        this.mManagerHandler.obtainMessage(ManagerHandler.MSG_ON_ERROR, what, extra, uuid).sendToTarget();
    }
    return false;
  }

  @Override
  public boolean onInfo(SegmentMediaPlayer player, int what, int extra)
  {
    PlayerUtils.log(4, this.mLogTag + LOG_SUFFIX, String.format("onInfo: what=%d extra=%d", Integer.valueOf(what), Integer.valueOf(extra)) + ", uri=" + player.getDataSource());
    String uuid = PlayerUtils.getUuidFromUrl(player.getDataSource());
    if (PlayerConfig.getInstance().getReportCallBack() != null)
      PlayerConfig.getInstance().getReportCallBack().onInfo(uuid, what, extra);
    switch (what)
    {
    case 701:
      PlayerUtils.log(4, this.mLogTag + LOG_SUFFIX, "MEDIA_INFO_BUFFERING_START");
      if (PlayerConfig.getInstance().getReportCallBack() != null)
        PlayerConfig.getInstance().getReportCallBack().onBufferingStart(uuid, false);
      if (this.mManagerHandler != null)
        this.mManagerHandler.obtainMessage(ManagerHandler.MSG_BUFFERING_START, uuid).sendToTarget();
      break;
    case 702:
      PlayerUtils.log(4, this.mLogTag + LOG_SUFFIX, "MEDIA_INFO_BUFFERING_END");
      if (PlayerConfig.getInstance().getReportCallBack() != null)
        PlayerConfig.getInstance().getReportCallBack().onBufferingEnd(uuid, false);
      if (this.mManagerHandler != null)
      {
        // Removing the timeout here, on the callback thread, cancels the 60 s limit as soon as
        // buffering ends, before the handler even processes the end message.
        this.mManagerHandler.removeMessages(ManagerHandler.MSG_TIMEOUT);
        this.mManagerHandler.obtainMessage(ManagerHandler.MSG_BUFFERING_END, uuid).sendToTarget();
      }
      break;
    case 703:
      PlayerUtils.log(4, this.mLogTag + LOG_SUFFIX, "MEDIA_INFO_NETWORK_BANDWIDTH " + extra + "kbps");
      break;
    default:
      break;
    }
    return false;
  }

  /**
   * Only the uuid is forwarded; mSeeking is cleared later on the handler thread.
   */
  @Override
  public void onSeekComplete(SegmentMediaPlayer player)
  {
    PlayerUtils.log(4, this.mLogTag, "onSeekComplete");
    String uuid = PlayerUtils.getUuidFromUrl(player.getDataSource());
    if (this.mManagerHandler != null)
      this.mManagerHandler.obtainMessage(ManagerHandler.MSG_SEEK_COMPLETE, uuid).sendToTarget();
  }

  /**
   * Besides the player, handleResumeVideo calls this directly to replay the prepared flow for a
   * paused, already prepared video. A player other than mPlayer is logged, but its event is still
   * forwarded.
   */
  @Override
  public void onPrepared(SegmentMediaPlayer player)
  {
    String url = player.getDataSource();
    PlayerUtils.log(2, this.mLogTag + LOG_SUFFIX, "onPrepared url=" + url);
    if (player != this.mPlayer)
      PlayerUtils.log(6, this.mLogTag, "onPrepared mp != mPlayer!!!!!!");
    String uuid = PlayerUtils.getUuidFromUrl(url);
    if (this.mManagerHandler != null)
      this.mManagerHandler.obtainMessage(ManagerHandler.MSG_PREPARED, uuid).sendToTarget();
  }

  /**
   * The percentage travels in arg1; the handler stores it only for the current uuid.
   */
  @Override
  public void onBufferingUpdate(SegmentMediaPlayer player, int percent)
  {
    String uuid = PlayerUtils.getUuidFromUrl(player.getDataSource());
    if (this.mManagerHandler != null)
      this.mManagerHandler.obtainMessage(ManagerHandler.MSG_BUFFERING_UPDATE, percent, 0, uuid).sendToTarget();
  }

  /**
   * Pending surface-created messages are dropped first, so only the latest one reaches
   * handleOnSurfaceCreate.
   */
  public void surfaceCreated(BaseVideo video)
  {
    if (video != null && this.mManagerHandler != null)
    {
      this.mManagerHandler.removeMessages(ManagerHandler.MSG_SURFACE_CREATE);
      this.mManagerHandler.obtainMessage(ManagerHandler.MSG_SURFACE_CREATE, video).sendToTarget();
    }
  }

  /**
   * A looping player is reported as complete but no completion message is posted, so looped videos
   * keep playing and their loops are counted from position drops in the progress refresh instead.
   */
  @Override
  public void onCompletion(SegmentMediaPlayer player)
  {
    String url = player.getDataSource();
    PlayerUtils.log(2, this.mLogTag + LOG_SUFFIX, "onCompletion mp.hashCode()=" + player.hashCode() + "url=" + url);
    if (player != this.mPlayer)
      PlayerUtils.log(6, this.mLogTag, "onCompletion mp != mPlayer!!!!!!");
    String uuid = PlayerUtils.getUuidFromUrl(url);
    if (PlayerConfig.getInstance().getReportCallBack() != null)
      PlayerConfig.getInstance().getReportCallBack().onCompletion(uuid);
    if (!player.isLooping() && this.mManagerHandler != null)
      this.mManagerHandler.obtainMessage(ManagerHandler.MSG_COMPLETION, uuid).sendToTarget();
  }

  private boolean isAutoVideo(BaseVideo video)
  {
    return video.isAutoVideo();
  }

  /**
   * Clears the last countdown text and schedules the first tick 200 ms ahead; handleRefreshTime
   * then re-posts itself every 1000 ms. A refresh already pending is replaced.
   */
  private void scheduleTimeRefresh()
  {
    this.mLastTimeText = "";
    if (this.mManagerHandler != null)
    {
      this.mManagerHandler.removeMessages(ManagerHandler.MSG_REFRESH_TIME);
      Message message = this.mManagerHandler.obtainMessage();
      message.what = ManagerHandler.MSG_REFRESH_TIME;
      this.mManagerHandler.sendMessageDelayed(message, 200L);
    }
  }

  public void setPlayInfoListener(VideoPlayInfoListener listener)
  {
    this.mPlayInfoListener = listener;
  }

  /**
   * Drops the listed pending messages; player events, list-idle and pause messages that are
   * already queued still run. The player is released on a separate thread with a 500 ms wait and
   * no cancel, and the listener and callback are detached.
   */
  public void release()
  {
    this.mManagerHandler.removeMessages(ManagerHandler.MSG_ON_IDLE);
    this.mManagerHandler.removeMessages(ManagerHandler.MSG_INIT_PLAYER);
    this.mManagerHandler.removeMessages(ManagerHandler.MSG_START_VIDEO);
    this.mManagerHandler.removeMessages(ManagerHandler.MSG_SURFACE_CREATE);
    this.mManagerHandler.removeMessages(ManagerHandler.MSG_STOP_VIDEO);
    this.mManagerHandler.removeMessages(ManagerHandler.MSG_TIMEOUT);
    this.mManagerHandler.removeMessages(ManagerHandler.MSG_RESUME_VIDEO);
    this.mManagerHandler.removeMessages(ManagerHandler.MSG_REMOVE_VIEW);
    this.mManagerHandler.removeMessages(ManagerHandler.MSG_SEND_IDLE);
    this.mManagerHandler.removeMessages(ManagerHandler.MSG_UPDATE_VIDEOVIEW);
    this.mManagerHandler.removeMessages(ManagerHandler.MSG_SWITCH_SURFACE);
    this.mManagerHandler.removeMessages(ManagerHandler.MSG_REFRESH_TIME);
    {
      Object result = runWithTimeout(new ReleasePlayerCallable(this.mPlayer), 500, false, "PlayerReleaseCallable");
      // A timeout also returns null, so only an explicit false from the release is logged as a
      // failure.
      if (result != null && !(Boolean) result)
        PlayerUtils.log(5, this.mLogTag, "media player released fail");
    }
    this.mPlayInfoListener = null;
    PlayerConfig.getInstance().removePlayerCallBack(this.mPlayerCallBack);
    PlayerUtils.log(5, this.mLogTag, "released");
    this.mReleased = true;
  }

  public boolean isReleased()
  {
    return this.mReleased;
  }

  /**
   * Ignored when the uuid is empty, when there is no handler, or when it is not the current play's
   * uuid. Otherwise every registered callback is told, an error is reported with the current
   * buffer percentage, and the handler stops the video.
   */
  @Override
  public void onHttpError(String uuid, String url, int responseCode, String errorMsg, Map<String, List<String>> headers, int errorCode, long totalLength, long downloadedLength)
  {
    PlayerUtils.log(5, this.mLogTag, "onHttpError uuid=" + uuid + ", url=" + url + ", responseCode=" + responseCode + "," + HttpParser.headersToString(headers));
    if (TextUtils.isEmpty(uuid))
    {
      PlayerUtils.log(6, this.mLogTag, "uuid is null, should not happen");
    }
    else if (this.mManagerHandler == null)
    {
      PlayerUtils.log(5, this.mLogTag, "onHttpError mManagerHandler == null, uuid=" + uuid);
    }
    else if (!uuid.equals(this.mManagerHandler.getUuid()))
    {
      PlayerUtils.log(4, this.mLogTag, "uuid isnt match uuid=" + uuid + ", expected uuid=" + this.mManagerHandler.getUuid());
    }
    else
    {
      Set<PlayerCallBack> callBacks = PlayerConfig.getInstance().getPlayerCallBacks();
      if (callBacks != null)
      {
        for (PlayerCallBack callBack : callBacks)
          callBack.onHttpError(callBack, uuid, url, responseCode, errorMsg, headers, errorCode, totalLength, downloadedLength);
      }
      if (FeedVideoEnv.externalFunc.isDebugMode())
        FeedVideoEnv.externalFunc.showToast("网络异常: responseCode=" + responseCode);
      if (PlayerConfig.getInstance().getReportCallBack() != null)
        PlayerConfig.getInstance().getReportCallBack().onError(uuid, -1000, totalLength, this.mBufferPercent);
      if (this.mManagerHandler != null)
        this.mManagerHandler.obtainMessage(ManagerHandler.MSG_HTTP_ERROR, responseCode, 0, uuid).sendToTarget();
    }
  }

  /**
   * Runs on the handler thread and re-posts itself every 30 ms. It always waits until waitedMs
   * reaches maxWaitMs, even when the surface is already valid; after that it keeps polling,
   * attaching the surface each time, until the surface is valid, then marks the result switched
   * and posts MSG_SURFACE_SWITCHED. Example with maxWaitMs 90: calls at 0, 30 and 60 re-post, and
   * the call at 90 checks the surface.
   */
  public BaseVideoManagerUtils.ChangeSurfaceResult switchSurface(BaseVideoManagerUtils.ChangeSurfaceHolder holder, int waitedMs, int maxWaitMs)
  {
    BaseVideoManagerUtils.ChangeSurfaceResult result;
    if (this.mPlayer != null)
    {
      // A holder without a source video is returned untouched and nothing is posted, so its result
      // stays neither processed nor switched.
      if (holder.fromVideo == null)
      {
        result = holder.result;
      }
      else
      {
        if (holder.toVideo.getPlayState() != 3)
          holder.toVideo.showPlaying(holder.fromVideo.playParam, false);
        if (waitedMs < maxWaitMs)
        {
          // Removing earlier messages for the same holder keeps a single polling chain per holder.
          this.mManagerHandler.removeMessages(ManagerHandler.MSG_SWITCH_SURFACE, holder);
          this.mManagerHandler.sendMessageDelayed(Message.obtain(this.mManagerHandler, ManagerHandler.MSG_SWITCH_SURFACE, waitedMs + 30, maxWaitMs, holder), 30);
        }
        else if (!holder.toVideo.isSurfaceValid())
        {
          holder.toVideo.attachSurface();
          this.mManagerHandler.removeMessages(ManagerHandler.MSG_SWITCH_SURFACE, holder);
          this.mManagerHandler.sendMessageDelayed(Message.obtain(this.mManagerHandler, ManagerHandler.MSG_SWITCH_SURFACE, waitedMs + 30, maxWaitMs, holder), 30);
        }
        else
        {
          holder.result.switched = true;
          if (this.mManagerHandler != null && !this.mManagerHandler.hasMessages(ManagerHandler.MSG_REFRESH_TIME))
            scheduleTimeRefresh();
          if (this.mManagerHandler != null)
            this.mManagerHandler.obtainMessage(ManagerHandler.MSG_SURFACE_SWITCHED, holder).sendToTarget();
        }
        // processed is set on every pass that has a source video, including those that only
        // re-post, while switched is set only once the surface is valid.
        holder.result.processed = true;
        result = holder.result;
      }
    }
    else
    {
      PlayerUtils.log(4, this.mLogTag, "handleSwitchSurface mPlayer is null");
      result = holder.result;
    }
    return result;
  }

  /**
   * Unlike enableSound there is no error check here, but updateVolume still does nothing to the
   * player while the error flag is set; the flag itself is always cleared.
   */
  public void mute()
  {
    try
    {
      this.mSoundEnabled = false;
      updateVolume();
    }
    catch (Exception e)
    {
      PlayerUtils.log(5, this.mLogTag, "updateAutoVideoSound exception cannot update sound " + PlayerUtils.getStackTraceString(e));
    }
  }

  /**
   * The handler makes this video the playing one at once and moves the player's output to it.
   */
  public void changePlayerSurface(BaseVideo video)
  {
    if (this.mManagerHandler != null)
      this.mManagerHandler.obtainMessage(ManagerHandler.MSG_CHANGE_SURFACE, video).sendToTarget();
  }

  public void setTipShowing(boolean showing)
  {
    if (this.mManagerHandler != null)
      this.mManagerHandler.setTipShowing(showing);
  }

  @Override
  public String toString()
  {
    return super.toString() + "@" + this.mLogTag;
  }

  /**
   * A null player makes the read throw NullPointerException, which becomes 0; callers of
   * getDuration treat 0 the same as a failed read.
   */
  class DurationCallable
    implements Callable
  {
    DurationCallable()
    {
    }

    @Override
    public Object call()
      throws Exception
    {
      return getDuration();
    }

    public Integer getDuration()
      throws Exception
    {
      Integer duration;
      try
      {
        duration = BaseVideoManager.getPlayer(BaseVideoManager.this).getDuration();
      }
      catch (NullPointerException e)
      {
        duration = 0;
      }
      return duration;
    }
  }

  /**
   * A null player gives false, which the time refresh treats like a stopped player and ends its
   * loop.
   */
  class IsPlayingCallable
    implements Callable
  {
    IsPlayingCallable()
    {
    }

    @Override
    public Object call()
      throws Exception
    {
      return isPlaying();
    }

    public Boolean isPlaying()
      throws Exception
    {
      Boolean playing;
      try
      {
        playing = BaseVideoManager.getPlayer(BaseVideoManager.this).isPlaying();
      }
      catch (NullPointerException e)
      {
        playing = false;
      }
      return playing;
    }
  }

  /**
   * A null player gives 0, which progress code reads as no position and may replace with the last
   * known one.
   */
  class PositionCallable
    implements Callable
  {
    PositionCallable()
    {
    }

    @Override
    public Object call()
      throws Exception
    {
      return getPosition();
    }

    public Integer getPosition()
      throws Exception
    {
      Integer position;
      try
      {
        position = BaseVideoManager.getPlayer(BaseVideoManager.this).getCurrentPosition();
      }
      catch (NullPointerException e)
      {
        position = 0;
      }
      return position;
    }
  }

  /**
   * Keeps the player it was given, so it releases that instance even after mPlayer has been
   * replaced by a new one.
   */
  class ReleasePlayerCallable
    implements Callable
  {
    private final SegmentMediaPlayer player;

    public ReleasePlayerCallable(SegmentMediaPlayer player)
    {
      this.player = player;
    }

    @Override
    public Object call()
      throws Exception
    {
      return releasePlayer();
    }

    /**
     * True on success and when the player is null; false on any other exception, which is logged.
     */
    public Boolean releasePlayer()
      throws Exception
    {
      try
      {
        this.player.release();
      }
      catch (NullPointerException e)
      {
        // a missing player counts as released
      }
      catch (Exception e)
      {
        PlayerUtils.log(5, BaseVideoManager.getLogTag(BaseVideoManager.this), PlayerUtils.getStackTraceString(e));
        return false;
      }
      PlayerUtils.log(4, BaseVideoManager.getLogTag(BaseVideoManager.this), "media player released success");
      return true;
    }
  }

  /**
   * Runs every playback decision on the looper given to it; its message ids are the what values of
   * the messages the manager posts, and PlaybackState holds what it decides.
   */
  public class ManagerHandler extends Handler
  {
    public static final int MSG_LIST_IDLE = 30;
    public static final int MSG_LIST_IDLE_SINGLE = 31;
    public static final int MSG_SIMPLE_START = 32;
    public static final int MSG_NETWORK_TIPS = 33;
    /**
     * getSentBytes returns the same values: -2 when there is no uuid and -1 when no requests exist
     * for it.
     */
    private static final int DOWNLOAD_UNKNOWN = -1;
    private static final int DOWNLOAD_NOT_READY = -2;
    private static final int INVALID_STATE = -1;
    private static final int RETRY_SECONDS = 2;
    public static final int MSG_REMOVE_VIEW = 2;
    private static final String TAG = "ManagerHandler";
    public static final int MSG_ON_IDLE = 3;
    private static final String LOG_PREFIX = "-------------------- ";
    public static final int MSG_INIT_PLAYER = 5;
    public static final int MSG_START_VIDEO = 6;
    public static final int MSG_SURFACE_CREATE = 8;
    public static final int MSG_STOP_VIDEO = 9;
    public static final int MSG_REFRESH_TIME = 10;
    public static final int MSG_TIMEOUT = 11;
    public static final int MSG_RESUME_VIDEO = 12;
    public static final int MSG_SEND_IDLE = 13;
    public static final int MSG_UPDATE_VIDEOVIEW = 14;
    public static final int MSG_SWITCH_SURFACE = 15;
    public static final int MSG_RESERVED_16 = 16;
    public static final int MSG_SWITCH_STREAM = 17;
    public static final int MSG_UPDATE_PLAYINFO = 18;
    public static final int MSG_PAUSE = 19;
    public static final int MSG_ON_ERROR = 20;
    public static final int MSG_BUFFERING_START = 21;
    public static final int MSG_BUFFERING_END = 22;
    public static final int MSG_SEEK_COMPLETE = 23;
    public static final int MSG_PREPARED = 24;
    public static final int MSG_COMPLETION = 25;
    public static final int MSG_BUFFERING_UPDATE = 26;
    public static final int MSG_HTTP_ERROR = 27;
    public static final int MSG_CHANGE_SURFACE = 28;
    public static final int MSG_SURFACE_SWITCHED = 29;
    /**
     * Created by resetDownloadTracker when a play is prepared; handleUpdateVideoView reads it and
     * so runs only after that.
     */
    private DownloadTracker mDownloadTracker;
    /**
     * Mutated on this handler's thread; other threads read it through getPlaybackState and the
     * small getters.
     */
    private final PlaybackState mState;

    /** The manager this handler works for (listeners reach it through the handler). */
    public final BaseVideoManager manager = BaseVideoManager.this;

    /** The video playing (or loading) now, or null. */
    public static BaseVideo getCurrentVideo(ManagerHandler handler)
    {
      return handler.mState.playingVideo;
    }

    /**
     * Returns the live state object, not a copy.
     */
    public static PlaybackState getPlaybackState(ManagerHandler handler)
    {
      return handler.mState;
    }

    public ManagerHandler(Looper looper)
    {
      super(looper);
      this.mState = new PlaybackState();
    }

    /**
     * The holder in the pair is a copy taken under PlaybackState's lock, so changing it does not
     * touch the handler's state.
     */
    public Pair<String, VideoPlayInfoHolder> getPlayInfoPair()
    {
      return this.mState.getUuidAndInfo();
    }

    public String getUuid()
    {
      return this.mState.getUuid();
    }

    public int getState()
    {
      return this.mState.state;
    }

    public boolean isStarted()
    {
      return this.mState.started;
    }

    public boolean hasError()
    {
      return this.mState.error;
    }

    public boolean isTipShowing()
    {
      return this.mState.tipShowing;
    }

    public void setTipShowing(boolean showing)
    {
      this.mState.tipShowing = showing;
    }

    /**
     * Dispatches by what; arg1 and arg2 carry the numbers of each event, and for a stop arg1 > 0
     * means the video completed (stops posted by the manager leave it 0).
     */
    @Override
    public void handleMessage(Message message)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- mManagerHandler msg.what=" + message.what);
      switch (message.what)
      {
      case MSG_REMOVE_VIEW:
        handleRemoveVideoView((BaseVideo) message.obj);
        break;
      case MSG_ON_IDLE:
        handleOnIdle((BaseVideo) message.obj);
        break;
      case MSG_INIT_PLAYER:
        handleInitMediaPlayer();
        break;
      case MSG_START_VIDEO:
        handleStartVideo((BaseVideo) message.obj);
        break;
      case MSG_SURFACE_CREATE:
        handleOnSurfaceCreate((BaseVideo) message.obj);
        break;
      case MSG_STOP_VIDEO:
        handleStopVideo((BaseVideo) message.obj, message.arg1 > 0);
        break;
      case MSG_REFRESH_TIME:
        handleRefreshTime();
        break;
      case MSG_TIMEOUT:
        handleTimeOut((BaseVideo) message.obj);
        break;
      case MSG_RESUME_VIDEO:
        handleResumeVideo();
        break;
      case MSG_SEND_IDLE:
        handleSendIdleMsg((BaseVideo) message.obj);
        break;
      case MSG_UPDATE_VIDEOVIEW:
        handleUpdateVideoView((BaseVideo) message.obj, message.arg1);
        break;
      case MSG_SWITCH_SURFACE:
        BaseVideoManager.this.switchSurface((BaseVideoManagerUtils.ChangeSurfaceHolder) message.obj, message.arg1, message.arg2);
        break;
      case MSG_SWITCH_STREAM:
        handleSwitchStream((SegmentVideoInfo.StreamInfo) message.obj);
        break;
      case MSG_UPDATE_PLAYINFO:
        handleUpdatePlayInfoHolder((PlaybackState) message.obj);
        break;
      case MSG_PAUSE:
        handlePauseVideo();
        break;
      case MSG_ON_ERROR:
        handleOnError((String) message.obj, message.arg1, message.arg2);
        break;
      case MSG_BUFFERING_START:
        handleBufferingStart((String) message.obj);
        break;
      case MSG_BUFFERING_END:
        handleBufferingEnd((String) message.obj);
        break;
      case MSG_SEEK_COMPLETE:
        handleOnSeekComplete((String) message.obj);
        break;
      case MSG_PREPARED:
        handleOnPrepared((String) message.obj);
        break;
      case MSG_COMPLETION:
        handleOnCompletion((String) message.obj);
        break;
      case MSG_BUFFERING_UPDATE:
        handleOnBufferingUpdate((String) message.obj, message.arg1);
        break;
      case MSG_HTTP_ERROR:
        handleOnHttpError((String) message.obj, message.arg1);
        break;
      case MSG_CHANGE_SURFACE:
        handleChangePlayerSurface((BaseVideo) message.obj);
        break;
      case MSG_SURFACE_SWITCHED:
        handleOnSurfaceSwitched((BaseVideoManagerUtils.ChangeSurfaceHolder) message.obj);
        break;
      case MSG_LIST_IDLE:
        handleOnListIdle((List) message.obj);
        break;
      case MSG_LIST_IDLE_SINGLE:
        handleOnListIdleSingleVideo((List) message.obj);
        break;
      case MSG_SIMPLE_START:
        handleSimpleStartVideo();
        break;
      case MSG_NETWORK_TIPS:
        handleShowNetworkTips();
        break;
      default:
        break;
      }
    }

    /**
     * Builds a fresh player, wires all its listeners back to the manager and clears the error
     * flag, so volume changes work again; the old player is not released here, callers do that
     * first.
     */
    private void handleInitMediaPlayer()
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleInitMediaPlayer. playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      BaseVideoManager.this.mPlayer = new SegmentMediaPlayer();
      BaseVideoManager.getPlayer(BaseVideoManager.this).init(FeedVideoEnv.getContext(), 10);
      BaseVideoManager.getPlayer(BaseVideoManager.this).setOnProgressListener(new PlayerProgressListener(this));
      BaseVideoManager.getPlayer(BaseVideoManager.this).setOnBufferingUpdateListener(BaseVideoManager.this);
      BaseVideoManager.getPlayer(BaseVideoManager.this).setOnErrorListener(BaseVideoManager.this);
      BaseVideoManager.getPlayer(BaseVideoManager.this).setOnCompletionListener(BaseVideoManager.this);
      BaseVideoManager.getPlayer(BaseVideoManager.this).setOnPreparedListener(BaseVideoManager.this);
      BaseVideoManager.getPlayer(BaseVideoManager.this).setOnSeekCompleteListener(BaseVideoManager.this);
      BaseVideoManager.getPlayer(BaseVideoManager.this).setOnInfoListener(BaseVideoManager.this);
      this.mState.error = false;
    }

    /**
     * Only the playing video is stopped and forgotten, and then state and stream are reset too;
     * for any other video only the time refresh is cancelled.
     */
    private void handleRemoveVideoView(BaseVideo video)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleRemoveVideoView. video=" + PlayerUtils.toLogString(video) + " playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      if (this.mState.playingVideo == video)
      {
        cancelRefresh();
        handleStopVideo(video, false);
        this.mState.playingVideo = null;
        PlayerUtils.log(6, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "mPlayingVideo==null,positon:8");
        this.mState.state = 0;
        this.mState.streamInfo = null;
      }
      else
      {
        cancelRefresh();
      }
    }

    /**
     * Reached from handleSendIdleMsg with the previously playing video, which is stopped first.
     * The new playing video is forced to autoplay and mute, gets the mobile or wifi stream
     * depending on the network, and is played; with no stream at index 0 it is dropped as the
     * playing video.
     */
    private void handleOnIdle(BaseVideo previewVideo)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleOnIdle. preview=" + PlayerUtils.toLogString(previewVideo) + " playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      handleStopVideo(previewVideo, false);
      BaseVideo playingVideo = this.mState.playingVideo;
      if (playingVideo != null && playingVideo.getStreamInfo(0) != null)
      {
        playingVideo.isAutoPlay = true;
        playingVideo.isMute = true;
        handleUpdateStreamInfo(FeedVideoEnv.isMobileNetwork() ? playingVideo.getMobileStreamInfo() : playingVideo.getWifiStreamInfo());
        FeedVideoEnv.externalFunc.reportEvent("353", "1", null);
        if (this.mState.streamInfo != null)
        {
          handlePlayVideo(this.mState.streamInfo, playingVideo, false);
          if (this.mState.playingVideo instanceof FeedAutoVideoFull)
            ((FeedAutoVideoFull) this.mState.playingVideo).resetHideTimer(FeedAutoVideoControllerView.defaultHideDelay);
        }
      }
      else
      {
        this.mState.playingVideo = null;
      }
    }

    /**
     * A second start of the video already playing (state 1) is ignored. Otherwise the current
     * video is stopped and the new one loads its default stream with forceAddSelf true; without a
     * default stream the state goes back to 0 but the video stays recorded as playing.
     */
    private void handleStartVideo(BaseVideo video)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleStartVideo. video=" + PlayerUtils.toLogString(video) + " playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      if (this.mState.playingVideo == video && this.mState.state == 1)
      {
        PlayerUtils.log(4, "ManagerHandler", "handleStartVideo. video already playing. video=" + PlayerUtils.toLogString(video));
      }
      else
      {
        handleStopVideo(this.mState.playingVideo, false);
        if (this.mState.playingVideo == null)
          PlayerUtils.log(6, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "mPlayingVideo==null,positon:0");
        this.mState.playingVideo = video;
        if (video != null && video.getDefaultStreamInfo() != null)
        {
          // A user start takes the mute setting from the play info and clears the autoplay mark,
          // which later reaches the report as autoPlay false.
          video.isMute = video.getVideoPlayInfo().isMute;
          video.isAutoPlay = false;
          this.mState.state = 2;
          video.state = 2;
          video.showCover = true;
          video.showLoading();
          handleUpdateStreamInfo(video.getDefaultStreamInfo());
          FeedVideoEnv.externalFunc.reportEvent("353", "2", null);
          if (this.mState.streamInfo != null)
          {
            handlePlayVideo(this.mState.streamInfo, video, true);
            if (this.mState.playingVideo instanceof FeedAutoVideoFull)
              ((FeedAutoVideoFull) this.mState.playingVideo).resetHideTimer(FeedAutoVideoControllerView.defaultHideDelay);
          }
          BaseVideoManager.this.reportVideoPlay(video.getVideoPlayInfo());
        }
        else
        {
          this.mState.state = 0;
        }
      }
    }

    /**
     * Retries a play that failed for lack of a surface. It is skipped when a send-idle (13) or the
     * on-idle it posts (3) is pending, as that plays the video itself (a play started here would be
     * released again by it, leaving no playing video), or when playback has already started.
     */
    private void handleOnSurfaceCreate(BaseVideo video)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleOnSurfaceCreate. video=" + PlayerUtils.toLogString(video) + " playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      // started is false here when an earlier handlePlayVideo stopped at an invalid surface, so
      // this retry runs only for such a failed start of the same video.
      if (video != null && video == this.mState.playingVideo && !hasMessages(MSG_SEND_IDLE) && !hasMessages(MSG_ON_IDLE) && !this.mState.started && this.mState.streamInfo != null)
      {
        handlePlayVideo(this.mState.streamInfo, this.mState.playingVideo, false);
        if (this.mState.playingVideo instanceof FeedAutoVideoFull)
          ((FeedAutoVideoFull) this.mState.playingVideo).resetHideTimer(FeedAutoVideoControllerView.defaultHideDelay);
      }
    }

    /**
     * Tears a play down in order: refresh, surface-change holder, http listeners and segment
     * requests, pending view updates. The player work runs only when a play had started; the flags
     * are reset and audio focus abandoned in any case. The playing video itself is not cleared, so
     * callers do that.
     */
    private void handleStopVideo(BaseVideo video, boolean isCompletion)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleStopVideo. video=" + PlayerUtils.toLogString(video) + " isCompletion=" + isCompletion + " playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      if (video == null)
      {
        PlayerUtils.log(5, "ManagerHandler", "handleStopVideo: videoNeedStop == null");
      }
      else
      {
        cancelRefresh();
        BaseVideoManagerUtils.setChangeSurfaceHolder((BaseVideoManagerUtils.ChangeSurfaceHolder) null);
        handleRemoveVideoManagerListener(video.getSegmentVideoInfo());
        removeMessages(MSG_UPDATE_VIDEOVIEW, video);
        // Without a started play there is no position to report, no progress to save and no player
        // to replace.
        if (this.mState.started)
        {
          if (PlayerConfig.getInstance().getReportCallBack() != null)
          {
            PlayerUtils.log(2, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handleStopVideo getCurrentPosition");
            try
            {
              if (BaseVideoManager.getPlayer(BaseVideoManager.this) != null)
              {
                String uuid = PlayerUtils.getUuidFromUrl(BaseVideoManager.getPlayer(BaseVideoManager.this).getDataSource());
                if (!TextUtils.isEmpty(uuid))
                  PlayerConfig.getInstance().getReportCallBack().onStop(uuid, (long) BaseVideoManager.getPlayer(BaseVideoManager.this).getCurrentPosition(), BaseVideoManager.this.mBufferPercent);
              }
            }
            catch (IllegalStateException e)
            {
              PlayerUtils.log(5, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handleStopVideo getCurrentPosition " + PlayerUtils.getStackTraceString(e));
            }
          }
          removeMessages(MSG_TIMEOUT);
          // An advert stopped outside full screen is marked as played, which lets canAutoPlay
          // accept it later, and its advert id joins sStoppedVideoIds.
          if (video.getVideoPlayInfo() != null && video.getVideoPlayInfo().isAdvVideo() && !(this.mState.playingVideo instanceof FeedAutoVideoFull))
          {
            VideoPlayInfo playInfo = video.getVideoPlayInfo();
            playInfo.hasPlayed = true;
            PlayerUtils.log(2, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handleStopVideo getCurrentPosition 2");
            reportAdvStop(video, false, isCompletion);
            if (BaseVideoManager.sStoppedVideoIds == null)
              BaseVideoManager.sStoppedVideoIds = new HashSet<>();
            BaseVideoManager.sStoppedVideoIds.add(playInfo.advId);
          }
          // Saves progress before the player is released, while its position can still be read; on
          // completion the stored position is reset to 0.
          handleRefreshVideoPlayInfoHolderProgress(video, isCompletion, true);
          PlayerUtils.log(2, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "mPlayer release");
          if (BaseVideoManager.getPlayer(BaseVideoManager.this) != null)
          {
            // Released on a separate thread with a 500 ms wait and no cancel, so a slow release
            // holds this handler for at most about 500 ms; a new player is built right after in
            // any case.
            Object result = BaseVideoManager.runWithTimeout(new ReleasePlayerCallable(BaseVideoManager.getPlayer(BaseVideoManager.this)), 500, false, "PlayerReleaseCallable");
            if (result != null && !(Boolean) result)
              PlayerUtils.log(5, "ManagerHandler", "media player released fail");
          }
          handleInitMediaPlayer();
          if (video.uiHandler != null)
          {
            // Message 4 is what cancelRefresh sends to the same UI handler; 5 is sent only on this
            // stop path.
            video.uiHandler.obtainMessage(5, null).sendToTarget();
            if (BaseVideoManager.this.mPlayInfoListener != null)
              BaseVideoManager.this.mPlayInfoListener.onStop(this.mState.playInfo);
          }
          TcDataSourceUtils.getInstance().onPlayStop(video.getPlayUrl(), true);
        }
        this.mState.state = 0;
        this.mState.started = false;
        this.mState.prepared = false;
        ((AudioManager) FeedVideoEnv.getContext().getSystemService("audio")).abandonAudioFocus(BaseVideoManager.this.mAudioFocusListener);
      }
    }

    /**
     * Acts only when the video carried by the timeout is still the playing one, so a timeout left
     * over from an earlier play is ignored. The segment cache is cleared so a later attempt
     * fetches the data again.
     */
    private void handleTimeOut(BaseVideo video)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleTimeOut. video=" + PlayerUtils.toLogString(video) + " playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      if (this.mState.playingVideo == video && video != null)
      {
        if (PlayerConfig.getInstance().getReportCallBack() != null)
        {
          String uuid = PlayerUtils.getUuidFromUrl(BaseVideoManager.getPlayer(BaseVideoManager.this).getDataSource());
          PlayerConfig.getInstance().getReportCallBack().onError(uuid, -6000, 0L, BaseVideoManager.this.mBufferPercent);
        }
        PlayerUtils.log(6, "ManagerHandler", "\u52a0\u8f7d\u89c6\u9891\u8d85\u65f6 " + video.getSegmentVideoInfo().getDefaultUrl());
        this.mState.playingVideo.onPlayEnd();
        FeedVideoEnv.externalFunc.getVideoLoader().clearSegmentCache(this.mState.playingVideo.getSegmentVideoInfo());
        PlayerUtils.log(4, "ManagerHandler", "handleTimeOut remove video cache " + this.mState.playingVideo.getPlayUrl());
        handleStopVideo(this.mState.playingVideo, false);
        this.mState.playingVideo = null;
        PlayerUtils.log(4, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "mPlayingVideo==null,positon:1");
        this.mState.state = 0;
        Set<PlayerCallBack> callBacks = PlayerConfig.getInstance().getPlayerCallBacks();
        if (callBacks != null)
        {
          for (PlayerCallBack callBack : callBacks)
            callBack.onPlayerEvent(callBack, PlayerCallBack.ERROR_TIME_OUT, "time out", null);
        }
      }
    }

    /**
     * Resumes only from the paused pair set by handlePauseVideo (manager state 3, video state 5).
     * A prepared play runs the prepared flow again, which seeks to the progress saved at pause and
     * waits for the view update; an unprepared one shows loading until its own prepare event
     * arrives.
     */
    private void handleResumeVideo()
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleResumeVideo. playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      if (this.mState.state != 3)
      {
        PlayerUtils.log(4, "ManagerHandler", "video_state=" + this.mState.state);
      }
      else if (this.mState.playingVideo != null && this.mState.playingVideo.state == 5)
      {
        this.mState.state = 1;
        if (this.mState.prepared)
        {
          // handleOnPrepared requires state 1, which is set just above, so the replayed prepare
          // goes through.
          BaseVideoManager.this.onPrepared(BaseVideoManager.getPlayer(BaseVideoManager.this));
        }
        else
        {
          removeMessages(MSG_UPDATE_VIDEOVIEW, this.mState.playingVideo);
          this.mState.playingVideo.state = 2;
          this.mState.playingVideo.showLoading();
          this.mState.state = 1;
        }
      }
      else
      {
        PlayerUtils.log(4, "ManagerHandler", "playingVideo is null or not paused.");
      }
    }

    /**
     * Shows loading, then either waits for a pending url change or hands over to on-idle. The wait
     * re-posts every second while changeUrlWaitSeconds is below the configured timeout: with a
     * timeout of 5, the calls seeing 0 to 4 re-post and the sixth gives up, about 5 s after the
     * first.
     */
    private void handleSendIdleMsg(BaseVideo video)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleSendIdleMsg. video=" + PlayerUtils.toLogString(video) + " playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      if (this.mState.playingVideo != null && this.mState.state != 2 && this.mState.playingVideo.state != 2)
      {
        this.mState.state = 2;
        this.mState.playingVideo.state = 2;
        this.mState.playingVideo.showCover = true;
        this.mState.playingVideo.showLoading();
      }
      if (this.mState.playingVideo != null && this.mState.playingVideo.isChangingUrl())
      {
        if (this.mState.playingVideo.changeUrlWaitSeconds < PlayerConfig.getInstance().getChangeUrlTimeout())
        {
          this.mState.playingVideo.changeUrlWaitSeconds++;
          PlayerUtils.log(4, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handleSendIdleMsg wait changeUrl result " + this.mState.playingVideo.changeUrlWaitSeconds + "s");
          removeMessages(MSG_SEND_IDLE);
          sendMessageDelayed(obtainMessage(MSG_SEND_IDLE, video), 1000L);
        }
        else
        {
          PlayerUtils.log(5, "ManagerHandler", "\u9632\u76d7\u94fe\u6362url\u8d85\u65f6 \u9519\u8bef\u7801:" + this.mState.playingVideo.changeUrlErrorCode);
          if (PlayerConfig.getInstance().getReportCallBack() != null)
          {
            // Error code: -99998 without network; otherwise -99999 plus the url-change error, so
            // an error of 62 gives -99937.
            long errorCode = -99999L;
            if (!PlayerUtils.isNetworkAvailable())
              errorCode = -99998L;
            else if (this.mState.playingVideo != null)
              errorCode = -99999L + this.mState.playingVideo.changeUrlErrorCode;
            long reportCode = PlayerUtils.makeErrorCode(8L, errorCode);
            long reportDetail = PlayerUtils.makeErrorDetail(reportCode, errorCode);
            PlayerConfig.getInstance().getReportCallBack().onErrorDetail("IgnoreVideoUUID", reportCode, "(" + reportDetail + "," + errorCode + ")");
            PlayerConfig.getInstance().getReportCallBack().onError("IgnoreVideoUUID", -1100, reportCode, 0);
          }
          FeedVideoEnv.externalFunc.getVideoLoader().clearSegmentCache(this.mState.playingVideo.getSegmentVideoInfo());
          if (this.mState.playingVideo != null)
          {
            BaseVideoManager.this.showErrorTip(this.mState.playingVideo.changeUrlErrorCode);
            this.mState.playingVideo.onVideoStop();
            this.mState.playingVideo.changeUrlWaitSeconds = 0;
            handleStopVideo(this.mState.playingVideo, false);
            this.mState.playingVideo = null;
          }
          this.mState.state = 0;
          removeMessages(MSG_SEND_IDLE);
        }
      }
      else
      {
        removeMessages(MSG_ON_IDLE);
        // The 100 ms delay lets a newer list-idle pass cancel this start: handlePlayCurrentVideo
        // removes both the send-idle and on-idle messages before queuing its own.
        sendMessageDelayed(obtainMessage(MSG_ON_IDLE, video), 100L);
        PlayerUtils.log(4, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handleSendIdleMsg MSG_ON_IDLE");
      }
    }

    /**
     * The start is posted, not run now, and the manager is muted in the same step, so a play
     * started through this path is silent until sound is enabled again.
     */
    private void startIfNotPlaying()
    {
      if (!BaseVideoManager.getPlayer(BaseVideoManager.this).isPlaying())
      {
        BaseVideoManager.this.simpleStartVideo();
        BaseVideoManager.this.mute();
      }
    }

    /**
     * Sums the bytes sent by every request for the current uuid; -2 means no uuid and -1 means no
     * requests, and handleUpdateVideoView skips its byte check for both.
     */
    private int getSentBytes()
    {
      int sentBytes = -2;
      if (!TextUtils.isEmpty(getUuid()))
      {
        ArrayList<VideoRequest> requests = BaseVideoManager.this.mRequestManager.getRequests(getUuid());
        if (requests != null && requests.size() > 0)
        {
          sentBytes = 0;
          for (VideoRequest request : requests)
            sentBytes = request.getSentBytes() + sentBytes;
        }
        else
        {
          sentBytes = -1;
        }
      }
      return sentBytes;
    }

    /**
     * Requests are added to the tracker's list on first sight and kept, so bytes from requests
     * that have left the request manager still count; without a uuid the result is 0.
     */
    private int getDownloadedBytes()
    {
      int downloadedBytes = 0;
      if (!TextUtils.isEmpty(getUuid()))
      {
        ArrayList<VideoRequest> requests = BaseVideoManager.this.mRequestManager.getRequests(getUuid());
        if (requests != null && requests.size() > 0)
        {
          for (VideoRequest request : requests)
          {
            if (!this.mDownloadTracker.requests.contains(request))
              this.mDownloadTracker.requests.add(request);
          }
        }
        for (VideoRequest request : this.mDownloadTracker.requests)
          downloadedBytes = request.getDownloadedBytes() + downloadedBytes;
      }
      return downloadedBytes;
    }

    /**
     * Takes the first request whose content length is known (not -1) and divides its size by the
     * player's duration; -1 means no such request, no uuid, or a duration that is 0 or timed out.
     */
    private int getVideoBitrate()
    {
      if (!TextUtils.isEmpty(getUuid()))
      {
        ArrayList<VideoRequest> requests = BaseVideoManager.this.mRequestManager.getRequests(getUuid());
        if (requests != null && requests.size() > 0)
        {
          Iterator<VideoRequest> iterator = requests.iterator();
          VideoRequest request;
          // The loop skips requests with unknown length and returns -1 when it runs out of
          // requests.
          do
          {
            if (!iterator.hasNext())
              return -1;
            request = iterator.next();
          }
          while (request.getContentLength() == -1L);
          Object result = BaseVideoManager.runWithTimeout(BaseVideoManager.this.mDurationCallable, CALLABLE_TIMEOUT_MS, true, "getDuration");
          if (result != null && ((Integer) result).intValue() != 0)
          {
            int duration = (Integer) result;
            // The order of operations truncates. Example: 3,000,000 bytes over
            // 60000 ms gives 24,000,000 / 60000 = 400, times 1000 = 400000 bps. The product is
            // computed as a long and only the final bitrate is cast to int.
            return (int) (request.getContentLength() * 8 / duration * 1000);
          }
        }
      }
      return -1;
    }

    private void ensureRequestManager()
    {
      if (BaseVideoManager.this.mRequestManager == null)
        BaseVideoManager.this.mRequestManager = VideoManager.getInstance().getRequestManager();
    }

    /**
     * Resets each request's counters before building the tracker, so sent-byte counts start again
     * from 0 for the new play.
     */
    private void resetDownloadTracker()
    {
      ensureRequestManager();
      resetRequests();
      this.mDownloadTracker = new DownloadTracker();
      this.mDownloadTracker.reset();
    }

    private void resetRequests()
    {
      ensureRequestManager();
      if (!TextUtils.isEmpty(getUuid()))
      {
        ArrayList<VideoRequest> requests = BaseVideoManager.this.mRequestManager.getRequests(getUuid());
        if (requests != null && requests.size() > 0)
        {
          for (VideoRequest request : requests)
            request.resetCounter();
        }
      }
    }

    /**
     * Gate between prepare and showing the video as playing, re-posting itself until it passes.
     * Its checks run in order: enough bytes downloaded, the seek finished, the position reached
     * the target; then it switches to playing, closes the speed report and notifies.
     */
    private void handleUpdateVideoView(BaseVideo video, int seekPosExpected)
    {
      PlayerUtils.log(4, "ManagerHandler", "start handleUpdateVideoView seekPosExpected=" + seekPosExpected);
      // Runs once per prepare (firstSeek): after a seek has completed it starts, mutes and pauses
      // the player.
      if (seekPosExpected > 0 && !BaseVideoManager.this.mSeeking && this.mDownloadTracker.firstSeek)
      {
        BaseVideoManager.getPlayer(BaseVideoManager.this).start();
        BaseVideoManager.this.mute();
        BaseVideoManager.getPlayer(BaseVideoManager.this).pause();
        this.mDownloadTracker.firstSeek = false;
        PlayerUtils.log(4, "ManagerHandler", "handleUpdateVideoView: triggerPlayerStart");
      }
      if (this.mDownloadTracker.bitrate == -1)
      {
        this.mDownloadTracker.bitrate = getVideoBitrate();
        int downloadedBytes = getDownloadedBytes();
        // Integer steps truncate in order. Example: target 30500 ms gives 30 s; at 400000 bps that
        // is 30 × 400000 / 8 = 1,500,000 bytes, so 2,000,000 downloaded bytes leave 500,000 extra,
        // which Math.max keeps from going negative.
        int seekPositionBytes = seekPosExpected / 1000 * this.mDownloadTracker.bitrate / 8;
        this.mDownloadTracker.extraBytes = Math.max(0, downloadedBytes - seekPositionBytes);
        PlayerUtils.log(4, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handleUpdateVideoView videoBitrate=" + this.mDownloadTracker.bitrate + ", downloadedBytesLength=" + downloadedBytes + ", seekPositionDownloadedBytes=" + seekPositionBytes + ", extraBytesAlreadyDownloaded=" + this.mDownloadTracker.extraBytes);
      }
      int sentBytes = getSentBytes();
      PlayerUtils.log(4, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handleUpdateVideoView checking downloaded bytes currentVideoSentBytes=" + sentBytes + ",extraBytesAlreadyDownloaded=" + this.mDownloadTracker.extraBytes);
      if (sentBytes != -1 && sentBytes != -2)
      {
        int bytesThreshold = this.mDownloadTracker.bytesThreshold;
        PlayerUtils.log(4, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handleUpdateVideoView default downloadBytesThreshold " + bytesThreshold);
        if (this.mDownloadTracker.bitrate != -1)
        {
          // With a known bitrate the threshold is that many seconds of video: 400000 bps with the
          // default 12 s gives 400000 × 12 / 8 = 600,000 bytes; otherwise the configured byte
          // threshold is used.
          bytesThreshold = this.mDownloadTracker.bitrate * this.mDownloadTracker.secThreshold / 8;
          PlayerUtils.log(4, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handleUpdateVideoView adjust downloadBytesThreshold to " + bytesThreshold);
        }
        // Bytes sent since the counters were reset plus the bytes already downloaded beyond the
        // seek point; below the threshold it checks again in 100 ms.
        int availableBytes = sentBytes + this.mDownloadTracker.extraBytes;
        if (availableBytes < bytesThreshold)
        {
          PlayerUtils.log(4, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handleUpdateVideoView wait download bytes to be enough to play current " + availableBytes);
          removeMessages(MSG_UPDATE_VIDEOVIEW, video);
          sendMessageDelayed(Message.obtain(this, MSG_UPDATE_VIDEOVIEW, seekPosExpected, 0, video), 100L);
          return;
        }
      }
      else
      {
        PlayerUtils.log(4, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handleUpdateVideoView skip videoDownloadedBytes check");
      }
      PlayerUtils.log(4, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handleUpdateVideoView checking seek position seekPosExpected " + seekPosExpected);
      if (seekPosExpected > 0)
      {
        if (BaseVideoManager.this.mSeeking)
        {
          PlayerUtils.log(4, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handleUpdateVideoView wait seek complete event");
          removeMessages(MSG_UPDATE_VIDEOVIEW, video);
          sendMessageDelayed(Message.obtain(this, MSG_UPDATE_VIDEOVIEW, seekPosExpected, 0, video), 100L);
          return;
        }
        startIfNotPlaying();
        // A stop or pause during the wait changes the state, so the loop ends here without
        // switching to playing.
        if (this.mState.state != 1)
        {
          PlayerUtils.log(4, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handleUpdateVideoView video has stopped, video_state=" + this.mState.state);
          return;
        }
        Object positionResult = BaseVideoManager.runWithTimeout(BaseVideoManager.this.mPositionCallable, CALLABLE_TIMEOUT_MS, true, "getCurrentPosition");
        int position;
        if (positionResult != null)
          position = (Integer) positionResult;
        else
          position = 0;
        Object durationResult = BaseVideoManager.runWithTimeout(BaseVideoManager.this.mDurationCallable, CALLABLE_TIMEOUT_MS, true, "getDuration");
        int duration;
        if (durationResult != null && ((Integer) durationResult).intValue() != 0)
          duration = (Integer) durationResult;
        else
          duration = -1;
        if (duration <= 0)
          PlayerUtils.log(5, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handleUpdateVideoView getDuration failed");
        else if (seekPosExpected > duration)
          PlayerUtils.log(6, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handleUpdateVideoView seekPosExpected(" + seekPosExpected + ")>duration(" + duration + ")");
        // A position still behind the target means the player has not caught up after the seek.
        if (position > 0 && duration > 0 && seekPosExpected <= duration)
        {
          PlayerUtils.log(4, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handleUpdateVideoView seekTo currentPositionMills real:" + position);
          int seekDiff = position - seekPosExpected;
          PlayerUtils.log(4, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handleUpdateVideoView seekTo currentPositionMills seekdiff:" + seekDiff);
          if (seekDiff < 0)
          {
            int waitMills = Math.abs(seekDiff);
            PlayerUtils.log(4, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handleUpdateVideoView seekTo currentPositionMills wait:" + waitMills + " to update videoview");
            removeMessages(MSG_UPDATE_VIDEOVIEW, video);
            // It waits for the gap, but at least 100 ms: position 28000 with target 30000 waits
            // 2000 ms, and 29950 waits 100 ms.
            sendMessageDelayed(Message.obtain(this, MSG_UPDATE_VIDEOVIEW, seekPosExpected, 0, video), Math.max(100, waitMills));
            return;
          }
        }
        else
        {
          // A missing position or duration is retried twice, 200 ms apart, and then the check is
          // skipped; zeroCount is reset only by a new tracker.
          if (this.mDownloadTracker.zeroCount < 2)
          {
            this.mDownloadTracker.zeroCount++;
            PlayerUtils.log(4, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handleUpdateVideoView wait reach updateVideoViewCurrentPositionIsZeroThreshold 2, current " + this.mDownloadTracker.zeroCount);
            removeMessages(MSG_UPDATE_VIDEOVIEW, video);
            sendMessageDelayed(Message.obtain(this, MSG_UPDATE_VIDEOVIEW, seekPosExpected, 0, video), 200L);
            return;
          }
          PlayerUtils.log(5, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handleUpdateVideoView accurate seek is skipped ");
        }
      }
      PlayerUtils.log(4, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handleUpdateVideoView start play");
      handleSwitchToPlayingState(video, true);
      VideoSpeedReport.getInstance().end(VideoSpeedReport.PHASE_TOTAL);
      VideoSpeedReport.getInstance().end(VideoSpeedReport.PHASE_FIRST_FRAME);
      VideoSpeedReport.ReportType reportType = VideoSpeedReport.ReportType.get("videoplay");
      VideoSpeedReport.getInstance().report(reportType);
      VideoSpeedReport.getInstance().remove(reportType);
      if (BaseVideoManager.this.mPlayInfoListener != null)
        BaseVideoManager.this.mPlayInfoListener.onPlayStart(this.mState.playInfo);
      video.onPlayStarted();
    }

    /**
     * Applies only to play info that asks for restored progress: the saved holder's position,
     * first-play flag, loop count and last position are copied in, or defaults are set when none
     * is saved.
     */
    private void restorePlayInfo(BaseVideo video, VideoPlayInfoHolder holder)
    {
      if (video.getVideoPlayInfo() != null && video.getVideoPlayInfo().needRestoreProgress())
      {
        if (holder != null)
        {
          this.mState.playInfo.startPositionMills = holder.currentPositionMills;
          this.mState.playInfo.firstPlay = holder.firstPlay;
          this.mState.playInfo.loopCount = holder.loopCount;
          this.mState.playInfo.lastPositionMills = holder.lastPositionMills;
        }
        else
        {
          this.mState.playInfo.startPositionMills = 0L;
          this.mState.playInfo.firstPlay = true;
          this.mState.playInfo.loopCount = 0L;
          this.mState.playInfo.lastPositionMills = 0L;
        }
      }
    }

    /**
     * Cancels the load timeout, starts the countdown, starts the player if it is not running
     * (which also mutes), then marks the manager as playing (1) and the video as playing (3).
     */
    private void handleSwitchToPlayingState(BaseVideo video, boolean forceUpdate)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleSwitchToPlayingState. video=" + PlayerUtils.toLogString(video) + " playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      if (video != null)
      {
        removeMessages(MSG_TIMEOUT);
        BaseVideoManager.this.scheduleTimeRefresh();
        startIfNotPlaying();
        this.mState.state = 1;
        video.state = 3;
        video.showPlaying(video.playParam, forceUpdate);
        if (PlayerConfig.getInstance().getReportCallBack() != null)
          PlayerConfig.getInstance().getReportCallBack().onPlaying();
      }
    }

    /**
     * One tick of the per-second loop; it re-posts itself only while the player reports playing,
     * so a timed-out or false isPlaying read ends the loop until something schedules it again.
     */
    private void handleRefreshTime()
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleRefreshTime.  playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      BaseVideo playingVideo = this.mState.playingVideo;
      SegmentMediaPlayer player = BaseVideoManager.getPlayer(BaseVideoManager.this);
      if (playingVideo != null && player != null)
      {
        // Video state 1 is treated as stopped, so the tick ends without re-posting.
        if (playingVideo.state == 1)
        {
          PlayerUtils.log(4, "ManagerHandler", "video.state == STATE_STOP");
        }
        else
        {
          if (playingVideo.timeView != null)
          {
            if (this.mState.playingVideo.getVideoPlayInfo() != null && this.mState.playingVideo.getVideoPlayInfo().isAdvVideo() && !this.mState.playingVideo.getVideoPlayInfo().isLive)
              PlayerUtils.runOnUiThread(new ShowCoverRunnable(this, playingVideo));
            else
              PlayerUtils.runOnUiThread(new HideCoverRunnable(this, playingVideo));
          }
          long durationMills;
          if (this.mState.playingVideo.getVideoPlayInfo() == null)
            durationMills = 0L;
          else
            durationMills = this.mState.playingVideo.getVideoPlayInfo().durationMills;
          Object playingResult = BaseVideoManager.runWithTimeout(BaseVideoManager.this.mIsPlayingCallable, CALLABLE_TIMEOUT_MS, true, "GetIsPlaying");
          if (playingResult != null && (Boolean) playingResult)
          {
            // The play info's duration is corrected once from the player, with the old value kept
            // as lastDurationMills; realDurationMills is left alone while a url change is in
            // progress.
            if (this.mState.playingVideo.getVideoPlayInfo() != null && !this.mState.playingVideo.isVideoTimeCorrect())
            {
              Object durationResult = BaseVideoManager.runWithTimeout(BaseVideoManager.this.mDurationCallable, CALLABLE_TIMEOUT_MS, true, "getDuration");
              if (durationResult != null && ((Integer) durationResult).intValue() != 0)
              {
                durationMills = ((Integer) durationResult).intValue();
                this.mState.playingVideo.setVideoTimeCorrect(true);
                this.mState.playingVideo.getVideoPlayInfo().lastDurationMills = this.mState.playingVideo.getVideoPlayInfo().durationMills;
                this.mState.playingVideo.getVideoPlayInfo().durationMills = durationMills;
                if (!this.mState.playingVideo.isChangingUrl())
                  this.mState.playingVideo.getVideoPlayInfo().realDurationMills = durationMills;
              }
            }
            handleRefreshVideoPlayInfoHolderProgress(this.mState.playingVideo, false, false);
            this.mState.playInfo.totalDurationMills = durationMills;
            // Rounded to whole seconds: 59600 ms gives 60 and 59400 ms gives 59.
            this.mState.playInfo.totalDurationSec = (int) Math.round(durationMills * 1.0 / 1000.0);
            if (BaseVideoManager.this.mPlayInfoListener != null)
              BaseVideoManager.this.mPlayInfoListener.onProgress(this.mState.playInfo);
            if (playingVideo.timeView != null && playingVideo.timeView.getVisibility() != View.GONE)
            {
              long remainMills = this.mState.playInfo.totalDurationMills - (int) this.mState.playInfo.currentPositionMills;
              String timeText = FeedVideoEnv.formatDuration(remainMills);
              // When the text would repeat the one shown last, it is formatted 500 ms earlier (not
              // below 0), so a tick landing inside the same second can still move the countdown
              // on.
              if (!TextUtils.isEmpty(BaseVideoManager.this.mLastTimeText) && BaseVideoManager.this.mLastTimeText.equals(timeText))
              {
                timeText = FeedVideoEnv.formatDuration(Math.max(0L, remainMills - 500L));
              }
              else if (remainMills == 0L)
              {
                String totalText = FeedVideoEnv.formatDuration(this.mState.playInfo.totalDurationMills);
                BaseVideoManager.this.mLastTimeText = totalText;
                PlayerUtils.log(3, "ManagerHandler", "remain mills = " + remainMills + ",timetext=" + timeText);
                PlayerUtils.runOnUiThread(new SetCoverTextRunnable(this, playingVideo, totalText));
                Message message = obtainMessage();
                message.what = MSG_REFRESH_TIME;
                sendMessageDelayed(message, 1000L);
                return;
              }
              BaseVideoManager.this.mLastTimeText = timeText;
              PlayerUtils.log(3, "ManagerHandler", "remain mills = " + remainMills + ",timetext=" + timeText);
              PlayerUtils.runOnUiThread(new UpdateCoverTextRunnable(this, playingVideo, timeText));
            }
            Message message = obtainMessage();
            message.what = MSG_REFRESH_TIME;
            sendMessageDelayed(message, 1000L);
          }
          else
          {
            PlayerUtils.log(4, "ManagerHandler", "get isPlaying time out or false");
          }
        }
      }
    }

    /**
     * The current play is stopped but the video stays the playing one, so the new stream restarts
     * on it; unlike a fresh start, the cover stays hidden while it loads.
     */
    private void handleSwitchStream(SegmentVideoInfo.StreamInfo streamInfo)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleSwitchStream.  playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      handleStopVideo(this.mState.playingVideo, false);
      if (streamInfo != null && this.mState.playingVideo != null)
      {
        this.mState.state = 2;
        this.mState.playingVideo.state = 2;
        this.mState.playingVideo.showCover = false;
        this.mState.playingVideo.showLoading();
        handleUpdateStreamInfo(streamInfo);
        if (this.mState.streamInfo != null)
          handlePlayVideo(this.mState.streamInfo, this.mState.playingVideo, false);
      }
    }

    /**
     * Starts playback of one stream: reports the start, works out a seek target from saved
     * progress, sets the data source, surface and a 60 s timeout, then calls prepareAsync;
     * handleOnPrepared continues. Any failure releases and rebuilds the player and clears the
     * playing video.
     */
    private void handlePlayVideo(SegmentVideoInfo.StreamInfo streamInfo, BaseVideo video, boolean forceAddSelf)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handlePlayVideo. video=" + PlayerUtils.toLogString(video) + " forceAddSelf=" + forceAddSelf + " playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      if (BaseVideoManager.BELOW_ICE_CREAM && FeedVideoEnv.closeHardwareAccelerated)
      {
        PlayerUtils.log(6, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handlePlayVideo:belowICE_CREAM and CLOSE_HARDWARE_ACCELERATED");
      }
      else if (streamInfo == null)
      {
        PlayerUtils.log(6, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handlePlayVideo:StreamInfo info == null");
      }
      else
      {
        // A play still marked started means this player was never torn down; it is released
        // directly, without the timeout wrapper, rebuilt, and the playing video is cleared.
        if (this.mState.started)
        {
          BaseVideoManager.getPlayer(BaseVideoManager.this).release();
          handleInitMediaPlayer();
          this.mState.playingVideo = null;
          PlayerUtils.log(6, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "enter hasStarted,mPlayingVideo==null,positon:3");
          this.mState.state = 0;
          this.mState.started = false;
        }
        // playing is set again only by handleSimpleStartVideo, so handlePauseVideo does not pause
        // the player until then.
        this.mState.prepared = false;
        this.mState.playing = false;
        if (video == null)
        {
          PlayerUtils.log(6, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handlePlayVideo:autoVideo == null");
        }
        else if (!video.isSurfaceValid())
        {
          this.mState.started = false;
          PlayerUtils.log(6, "ManagerHandler", "handlePlayVideo:getSurface().isValid()" + video.getSurfaceInfo());
        }
        else if (video.getVideoPlayInfo() == null)
        {
          PlayerUtils.log(6, "ManagerHandler", "handlePlayVideo:autoVideo.mVideoPlayInfo is null");
        }
        else if (video.getSegmentVideoInfo() != null && video.getSegmentVideoInfo().isValid())
        {
          String url = null;
          long realDurationMills;
          if (PlayerConfig.getInstance().getReportCallBack() != null)
          {
            VideoPlaybackReportInfo reportInfo = new VideoPlaybackReportInfo();
            reportInfo.autoPlay = video.isAutoPlay;
            reportInfo.isRetry = false;
            reportInfo.playScene = "1";
            reportInfo.source = "1";
            reportInfo.subSource = "1";
            if (video.getVideoPlayInfo() != null)
            {
              if (!TextUtils.isEmpty(video.getVideoPlayInfo().videoId))
                reportInfo.videoId = video.getVideoPlayInfo().videoId;
              else
                reportInfo.videoId = VideoPlaybackReportInfo.getFileBaseName(video.getSegmentVideoInfo().getDefaultUrl());
              reportInfo.duration = String.valueOf(video.getVideoPlayInfo().durationMills);
              reportInfo.fileSize = String.valueOf(video.getVideoPlayInfo().fileSize / 1024L);
              reportInfo.width = String.valueOf(video.getVideoPlayInfo().width);
              reportInfo.height = String.valueOf(video.getVideoPlayInfo().height);
              reportInfo.bitrate = String.valueOf(video.getVideoPlayInfo().bitrate);
              reportInfo.videoType = String.valueOf(video.getVideoPlayInfo().videoType);
              reportInfo.feedType = String.valueOf(video.getVideoPlayInfo().feedType);
              reportInfo.feedId = video.getVideoPlayInfo().feedId;
              if (!TextUtils.isEmpty(video.getVideoPlayInfo().reportScene))
                reportInfo.playScene = video.getVideoPlayInfo().reportScene;
              else if (video.getVideoPlayInfo().videoSource == 2)
                reportInfo.playScene = "3";
              // A floating-window video overrides any scene taken from the play info.
              if (video instanceof WindowPlayVideo)
                reportInfo.playScene = "11";
              if (!TextUtils.isEmpty(video.getVideoPlayInfo().reportSource))
                reportInfo.source = video.getVideoPlayInfo().reportSource;
              if (!TextUtils.isEmpty(video.getVideoPlayInfo().reportSubSource))
                reportInfo.subSource = video.getVideoPlayInfo().reportSubSource;
            }
            // The url reported is that of the stream's first segment, falling back to the video's
            // default url when it has none.
            SegmentVideoInfo.SegmentInfo firstSegment = streamInfo.getSegment(0);
            if (firstSegment != null)
              url = firstSegment.url;
            if (video.getVideoPlayInfo() != null)
            {
              if (TextUtils.isEmpty(url))
                url = video.getSegmentVideoInfo().getDefaultUrl();
              realDurationMills = video.getVideoPlayInfo().realDurationMills;
              VideoPlayInfoHolder progressHolder = AutoVideoProgressRecorder.getInstance().getProgress(video.getVideoPlayInfo().videoId);
              long startPosition = progressHolder != null ? progressHolder.currentPositionMills : 0L;
              // Reports under the advert id when useAdvId is set, otherwise under the video id.
              String reportId = video.getVideoPlayInfo().useAdvId ? video.getVideoPlayInfo().advId : video.getVideoPlayInfo().videoId;
              PlayerConfig.getInstance().getReportCallBack().onPlayStart(reportId, url, video.getVideoPlayInfo().durationMills, startPosition, video.isAutoPlay, video.getVideoPlayInfo().videoId, video.getVideoPlayInfo().playMode, forceAddSelf, BaseVideoManager.this.mSceneChanged);
              PlayerConfig.getInstance().getReportCallBack().setPlaybackReportInfo(reportInfo);
              PlayerConfig.getInstance().getReportCallBack().setFeedsType(video.getVideoPlayInfo().feedsType);
              PlayerConfig.getInstance().getReportCallBack().setReportExtras(video.getVideoPlayInfo().reportExtras);
              BaseVideoManager.this.mSceneChanged = false;
              if (video.getVideoPlayInfo().playIndex >= 0)
                PlayerConfig.getInstance().getReportCallBack().setPlayIndex(video.getVideoPlayInfo().playIndex);
            }
            else
            {
              PlayerConfig.getInstance().getReportCallBack().onPlayStart("", url, 0L, 0L, video.isAutoPlay, "", 0, false, false);
              PlayerConfig.getInstance().getReportCallBack().setPlaybackReportInfo(reportInfo);
              realDurationMills = 0L;
            }
          }
          else
          {
            url = null;
            realDurationMills = 0L;
          }
          try
          {
            // Set before any player call, so every later failure path has to reset it, which both
            // catch blocks do.
            this.mState.started = true;
            if (VideoManager.isInitialized()) VideoManager.getInstance().pauseAll();
            TcUtils.stopErrorList();
            BaseVideoManager.getPlayer(BaseVideoManager.this).setLooping(video.getVideoPlayInfo().isLoop());
            VideoPlayInfoHolder holder = AutoVideoProgressRecorder.getInstance().getProgress(video.getVideoPlayInfo().videoId);
            int seekPosExpected;
            if (video.getVideoPlayInfo() != null && !video.getVideoPlayInfo().isLive && holder != null)
            {
              // Saved progress is used only when it is positive and within the saved duration:
              // 30000 of 60000 ms seeks to 30000, while 0 or 70000 starts at 0.
              if (holder.currentPositionMills > 0L && holder.currentPositionMills <= holder.totalDurationMills)
              {
                seekPosExpected = (int) holder.currentPositionMills;
                if (video.getVideoPlayInfo().needRestoreProgress())
                  video.showCover = false;
                PlayerUtils.log(4, "ManagerHandler", "seekTo currentPositionMills expected:" + seekPosExpected);
              }
              else
              {
                PlayerUtils.log(4, "ManagerHandler", "videoId:" + this.mState.playingVideo.getVideoPlayInfo().videoId + ",currentPositonMills:" + holder.currentPositionMills + ",totalDurationMills:" + holder.totalDurationMills);
                seekPosExpected = 0;
              }
            }
            else
            {
              seekPosExpected = 0;
            }
            TcDataSourceUtils.getInstance().onPlayStart(url, realDurationMills);
            BaseVideoManager.this.mBufferPercent = 0;
            PlayerUtils.log(4, "ManagerHandler", "setDataSource " + streamInfo.toString() + ", seekPosExpected=" + seekPosExpected);
            if (FeedVideoEnv.externalFunc.isForceVkeyOutDate())
            {
              PlayerUtils.log(3, "ManagerHandler", "force vkey out date...");
              BaseVideoManager.replaceVkeys(streamInfo);
            }
            VideoSpeedReport.getInstance().end(VideoSpeedReport.PHASE_PRE_PLAY);
            int dataSourceError;
            try
            {
              BaseVideoManager.getPlayer(BaseVideoManager.this).setDataSource(streamInfo, seekPosExpected);
              dataSourceError = 0;
            }
            catch (IOException e)
            {
              // On an IOException the player is released and rebuilt, the playing video cleared,
              // and the flow falls through to read the uuid from the new player and report -6001
              // before returning.
              String detail = BaseVideoManager.this.buildReportDetail(this.mState.playingVideo, 2220001, 0);
              FeedVideoEnv.externalFunc.reportSuccessRate(false, detail);
              PlayerUtils.log(6, "ManagerHandler", "Play Video IOException:" + PlayerUtils.getStackTraceString(e));
              if (this.mState.playingVideo != null)
              {
                FeedVideoEnv.externalFunc.getVideoLoader().clearSegmentCache(this.mState.playingVideo.getSegmentVideoInfo());
                PlayerUtils.log(6, "ManagerHandler", "Play Video IOException, remove video cache " + this.mState.playingVideo.getPlayUrl());
                if (this.mState.playingVideo != null)
                  this.mState.playingVideo.onVideoStop();
              }
              if (FeedVideoEnv.externalFunc.isDebugMode())
                FeedVideoEnv.externalFunc.showToast("\u62b1\u6b49\uff0c\u89c6\u9891\u64ad\u653e\u51fa\u9519\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5" + e);
              BaseVideoManager.runWithTimeout(new ReleasePlayerCallable(BaseVideoManager.getPlayer(BaseVideoManager.this)), 500, false, "PlayerReleaseCallable");
              handleInitMediaPlayer();
              this.mState.started = false;
              this.mState.state = 0;
              this.mState.playingVideo = null;
              PlayerUtils.log(6, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "mPlayingVideo==null,positon:5");
              dataSourceError = 1;
            }
            String dataSource = BaseVideoManager.getPlayer(BaseVideoManager.this).getDataSource();
            String uuid;
            if (dataSource != null)
            {
              // This uuid, from the data source's query, is what every later player event is
              // compared against to tell whether it belongs to the current play.
              uuid = HttpParser.parseQuery(dataSource).get("uuid");
              this.mState.uuid = uuid;
              if (uuid != null)
                PlayerUtils.log(4, "ManagerHandler", "video datasource uuid=" + uuid);
              if (PlayerConfig.getInstance().getReportCallBack() != null)
              {
                PlayerConfig.getInstance().getReportCallBack().setUuid(uuid);
                PlayerConfig.getInstance().getReportCallBack().onVideoSize(uuid, video.getVideoPlayInfo().width, video.getVideoPlayInfo().height);
              }
            }
            else
            {
              uuid = null;
            }
            if (dataSourceError != 0)
            {
              if (PlayerConfig.getInstance().getReportCallBack() != null)
                PlayerConfig.getInstance().getReportCallBack().onError(uuid, -6001, 0L, BaseVideoManager.this.mBufferPercent);
              return;
            }
            Surface surface = video.getSurface();
            BaseVideoManager.getPlayer(BaseVideoManager.this).setSurface(surface);
            BaseVideoManager.getPlayer(BaseVideoManager.this).setScreenOnWhilePlaying(true);
            // State 1 from here on is what handleOnPrepared requires before it continues.
            this.mState.state = 1;
            BaseVideoManager.this.mSeeking = false;
            PlayerUtils.log(4, "ManagerHandler", "handlePlayVideo:is in wifi.");
            if (this.mState.playingVideo != null)
            {
              this.mState.playingVideo.state = 2;
              removeMessages(MSG_UPDATE_VIDEOVIEW, this.mState.playingVideo);
              this.mState.playingVideo.showLoading();
            }
            // The timeout carries the video, so handleTimeOut ignores it if another video has
            // taken over; buffering end, switching to playing and stopping remove it.
            sendMessageDelayed(obtainMessage(MSG_TIMEOUT, video), PLAY_TIMEOUT_MS);
            if (PlayerConfig.getInstance().getReportCallBack() != null)
              PlayerConfig.getInstance().getReportCallBack().onBufferingStart(uuid, true);
            PlayerUtils.log(4, "ManagerHandler", "handlePlayVideo:start prepareAsync.");
            VideoSpeedReport.ReportType.addPhase("videoplay", VideoSpeedReport.PHASE_PREPARE);
            VideoSpeedReport.getInstance().start(VideoSpeedReport.PHASE_PREPARE);
            BaseVideoManager.getPlayer(BaseVideoManager.this).prepareAsync();
          }
          catch (Exception e)
          {
            // IllegalStateException is reported as -6002 and any other exception as -6004, and
            // then the player is cleaned up as in the IOException path.
            if (PlayerConfig.getInstance().getReportCallBack() != null)
            {
              String uuid = PlayerUtils.getUuidFromUrl(BaseVideoManager.getPlayer(BaseVideoManager.this).getDataSource());
              if (e instanceof IllegalStateException)
                PlayerConfig.getInstance().getReportCallBack().onError(uuid, -6002, 0L, BaseVideoManager.this.mBufferPercent);
              else
                PlayerConfig.getInstance().getReportCallBack().onError(uuid, -6004, 0L, BaseVideoManager.this.mBufferPercent);
            }
            String detail = BaseVideoManager.this.buildReportDetail(this.mState.playingVideo, 2220002, 0);
            FeedVideoEnv.externalFunc.reportSuccessRate(false, detail);
            PlayerUtils.log(6, "ManagerHandler", "Play Video Exception, handlePlayVideo:" + PlayerUtils.getStackTraceString(e));
            if (FeedVideoEnv.externalFunc.isDebugMode())
              FeedVideoEnv.externalFunc.showToast("\u62b1\u6b49\uff0c\u89c6\u9891\u64ad\u653e\u51fa\u9519\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            if (this.mState.playingVideo != null)
            {
              this.mState.playingVideo.onVideoStop();
              FeedVideoEnv.externalFunc.getVideoLoader().clearSegmentCache(this.mState.playingVideo.getSegmentVideoInfo());
            }
            BaseVideoManager.runWithTimeout(new ReleasePlayerCallable(BaseVideoManager.getPlayer(BaseVideoManager.this)), 500, false, "PlayerReleaseCallable");
            handleInitMediaPlayer();
            this.mState.started = false;
            this.mState.state = 0;
            this.mState.playingVideo = null;
            PlayerUtils.log(6, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "mPlayingVideo==null,positon:6");
          }
        }
        else
        {
          PlayerUtils.log(6, "ManagerHandler", "autoVideo.segmentVideoInfo is invalid");
        }
      }
    }

    /**
     * Reads the position, unless the player is in error (then 0), and updates the holder's current
     * and last positions. It also detects loops of a looping advert and, when asked, stores the
     * progress.
     */
    private void handleRefreshVideoPlayInfoHolderProgress(BaseVideo video, boolean isCompletion, boolean saveProgress)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleRefreshVideoPlayInfoHolderProgress. video=" + PlayerUtils.toLogString(video) + " isCompletion=" + isCompletion + " playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      Object positionResult;
      int position;
      if (!this.mState.error && (positionResult = BaseVideoManager.runWithTimeout(BaseVideoManager.this.mPositionCallable, CALLABLE_TIMEOUT_MS, true, "getCurrentPosition")) != null)
        position = (Integer) positionResult;
      else
        position = 0;
      int hasLastPosition;
      // The current position moves into last only when it is non-zero and either a last position
      // already exists or the new read is non-zero, so two reads of 0 in a row do not wipe the
      // last position.
      if (this.mState.playInfo.currentPositionMills != 0L && (this.mState.playInfo.lastPositionMills != 0L || position != 0))
      {
        this.mState.playInfo.lastPositionMills = this.mState.playInfo.currentPositionMills;
        hasLastPosition = 1;
      }
      else
      {
        hasLastPosition = 0;
      }
      this.mState.playInfo.currentPositionMills = position;
      this.mState.playInfo.currentPositionSec = (int) Math.round(position * 1.0 / 1000.0);
      if (this.mState.playingVideo != null && !TextUtils.isEmpty(this.mState.playingVideo.getPlayUrl()))
      {
        // Seconds buffered beyond the playhead: 60 s total at 50% buffered is 30 s, minus a
        // position of 20 s leaves 10; a negative result becomes 0.
        int remainSeconds = (int) (this.mState.playInfo.totalDurationSec * BaseVideoManager.this.mBufferPercent / 100L - this.mState.playInfo.currentPositionSec);
        int bufferedSeconds = remainSeconds <= 0 ? 0 : remainSeconds;
        TcDataSourceUtils.getInstance().setRemainBufferSeconds(this.mState.playingVideo.getPlayUrl(), bufferedSeconds);
      }
      if (video != null)
      {
        // A read of 0 right after a real position (for example a timed-out read) puts back the
        // last known position instead.
        if (position == 0 && hasLastPosition != 0)
        {
          this.mState.playInfo.currentPositionMills = this.mState.playInfo.lastPositionMills;
          this.mState.playInfo.currentPositionSec = (int) Math.round(this.mState.playInfo.lastPositionMills * 1.0 / 1000.0);
        }
        VideoPlayInfo playInfo = video.getVideoPlayInfo();
        // For a looping advert, a position lower than the last one means it wrapped around: last
        // 14800 and now 300 counts one loop. Loops up to 20 are reported.
        if (playInfo != null && playInfo.isAdvVideo() && playInfo.isLoop() && position != 0 && this.mState.playInfo.lastPositionMills != 0L && position < this.mState.playInfo.lastPositionMills)
        {
          this.mState.playInfo.loopCount += 1L;
          if (this.mState.playInfo.loopCount <= 20L)
            reportAdvStop(video, true, isCompletion);
          this.mState.playInfo.startPositionMills = 0L;
          this.mState.playInfo.firstPlay = false;
        }
        if (saveProgress && playInfo != null)
        {
          VideoPlayInfoHolder holder = this.mState.playInfo;
          if (holder != null)
          {
            // Completion stores a reset holder (position 0, no loops, not first play); otherwise
            // only a non-zero position is stored.
            if (isCompletion)
            {
              holder.currentPositionMills = 0L;
              holder.loopCount = 0L;
              holder.currentPositionSec = 0L;
              holder.firstPlay = false;
              AutoVideoProgressRecorder.getInstance().putProgress(playInfo.videoId, holder);
              PlayerUtils.log(4, "ManagerHandler", "refreshcurrentPositionMills,videoId:" + playInfo.videoId + " currentPositionMills:" + holder.currentPositionMills + " state=complete");
            }
            else if (holder.currentPositionMills != 0L)
            {
              AutoVideoProgressRecorder.getInstance().putProgress(playInfo.videoId, holder);
              PlayerUtils.log(4, "ManagerHandler", "refreshcurrentPositionMills,videoId:" + playInfo.videoId + " currentPositionMills:" + holder.currentPositionMills);
            }
          }
        }
      }
    }

    /**
     * Accepts the holder only for the current uuid and stores a copy, so a recordProgress reset
     * from another thread cannot land on a newer play.
     */
    private void handleUpdatePlayInfoHolder(PlaybackState playbackState)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleUpdatePlayInfoHolder playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      if (playbackState != null && !TextUtils.isEmpty(playbackState.uuid) && playbackState.uuid.equals(this.mState.uuid) && playbackState.playInfo != null)
        this.mState.playInfo = VideoPlayInfoHolder.copy(playbackState.playInfo);
    }

    /**
     * Registers the manager and then the playing video's listener for each segment url of the
     * stream; an exception while doing so is logged and the rest of the segments are skipped.
     */
    private void handleAddVideoManagerListener(SegmentVideoInfo.StreamInfo streamInfo)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleAddVideoManagerListener. playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      if (streamInfo != null && streamInfo.segments != null)
      {
        try
        {
          for (SegmentVideoInfo.SegmentInfo segment : streamInfo.segments)
          {
            if (segment != null && !TextUtils.isEmpty(segment.url))
            {
              FeedVideoEnv.externalFunc.getVideoLoader().setHttpErrorListener(segment.url, BaseVideoManager.this);
              if (this.mState.playingVideo != null)
                FeedVideoEnv.externalFunc.getVideoLoader().setHttpErrorListener(segment.url, this.mState.playingVideo.getHttpErrorListener());
            }
          }
        }
        catch (Exception e)
        {
          PlayerUtils.log(6, "ManagerHandler", "handleAddVideoManagerListener exception: " + PlayerUtils.getStackTraceString(e));
        }
      }
    }

    /**
     * Goes over every stream of the video, not only the one playing, clearing the listener and
     * stopping the request of each segment url; it does nothing when no video is playing.
     */
    private void handleRemoveVideoManagerListener(SegmentVideoInfo segmentVideoInfo)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleRemoveVideoManagerListener.  playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      if (this.mState.playingVideo != null && segmentVideoInfo != null && segmentVideoInfo.getStreams() != null)
      {
        for (SegmentVideoInfo.StreamInfo streamInfo : segmentVideoInfo.getStreams().values())
        {
          if (streamInfo != null && streamInfo.segments != null)
          {
            for (SegmentVideoInfo.SegmentInfo segment : streamInfo.segments)
            {
              if (segment != null && !TextUtils.isEmpty(segment.url))
              {
                FeedVideoEnv.externalFunc.getVideoLoader().setHttpErrorListener(segment.url, null);
                FeedVideoEnv.externalFunc.getVideoLoader().stopRequest(segment.url);
              }
            }
          }
        }
      }
    }

    /**
     * The stream is stored before listeners are added, and handlePlayVideo later reads it back
     * from the state.
     */
    private void handleUpdateStreamInfo(SegmentVideoInfo.StreamInfo streamInfo)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleUpdateStreamInfo.  playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      this.mState.streamInfo = streamInfo;
      handleAddVideoManagerListener(streamInfo);
    }

    /**
     * The UI always shows paused (manager state 3, video state 5), which handleResumeVideo relies
     * on; the player is paused, and its progress saved, only after a real start by
     * handleSimpleStartVideo.
     */
    private void handlePauseVideo()
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handlePauseVideo.  playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      if (this.mState.playingVideo != null)
      {
        this.mState.state = 3;
        this.mState.playingVideo.state = 5;
        this.mState.playingVideo.showPaused();
        if (this.mState.prepared && this.mState.started && this.mState.playing)
        {
          try
          {
            BaseVideoManager.getPlayer(BaseVideoManager.this).pause();
            if (PlayerConfig.getInstance().getReportCallBack() != null)
            {
              String uuid = PlayerUtils.getUuidFromUrl(BaseVideoManager.getPlayer(BaseVideoManager.this).getDataSource());
              PlayerConfig.getInstance().getReportCallBack().onPause(uuid, BaseVideoManager.getPlayer(BaseVideoManager.this).getCurrentPosition());
            }
            VideoPlayInfoHolder holder = this.mState.getUuidAndInfo().second;
            if (holder != null)
              AutoVideoProgressRecorder.getInstance().putProgress(this.mState.playingVideo.getVideoPlayInfo().videoId, holder);
          }
          catch (IllegalStateException e)
          {
            PlayerUtils.log(6, "ManagerHandler", "error! pauseVideoReal: " + PlayerUtils.getStackTraceString(e));
          }
        }
      }
    }

    /**
     * The error flag is set even for a uuid that does not match, and only handleInitMediaPlayer
     * clears it. For the current play (or an empty uuid) the cache is cleared, a UI runnable is
     * posted, the video is stopped and forgotten, and the callbacks are told.
     */
    private void handleOnError(String uuid, int what, int extra)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleOnError.  playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      if (BaseVideoManager.getPlayer(BaseVideoManager.this) == null)
      {
        PlayerUtils.log(5, "ManagerHandler", "handleOnError: mPlayer == null");
      }
      else
      {
        this.mState.error = true;
        if (PlayerConfig.getInstance().getReportCallBack() != null)
          PlayerConfig.getInstance().getReportCallBack().onError(uuid, what, extra, BaseVideoManager.this.mBufferPercent);
        if (!TextUtils.isEmpty(uuid) && !uuid.equals(this.mState.uuid))
        {
          PlayerUtils.log(5, "ManagerHandler", String.format("handleOnError: uuid not match, uuid=%s, managerState.uuid=%s", uuid, this.mState.uuid));
        }
        else
        {
          BaseVideo playingVideo = this.mState.playingVideo;
          PlayerUtils.log(4, "ManagerHandler", "MediaPlayer onError remove video cache " + (playingVideo != null ? playingVideo.getPlayUrl() : "error:playingvideo is null!"));
          if (playingVideo != null)
          {
            FeedVideoEnv.externalFunc.getVideoLoader().clearSegmentCache(playingVideo.getSegmentVideoInfo());
            PlayerUtils.runOnUiThread(new PlayVideoRunnable(this, playingVideo));
          }
          else
          {
            PlayerUtils.log(5, "ManagerHandler", "error remove video cache, playingVideo is null");
          }
          String detail = BaseVideoManager.this.buildReportDetail(playingVideo, what, extra);
          PlayerUtils.log(6, "ManagerHandler", "xx,onError:" + what + ",extra" + extra + ",detail=" + detail);
          FeedVideoEnv.externalFunc.reportSuccessRate(false, detail);
          handleStopVideo(this.mState.playingVideo, false);
          this.mState.playingVideo = null;
          PlayerUtils.log(4, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "mPlayingVideo==null,positon:9");
          this.mState.state = 0;
          this.mState.streamInfo = null;
          String whatName;
          // The names are for the log and the callback message only; codes not listed show as "!".
          switch (what)
          {
          case 1:
            whatName = "MEDIA_ERROR_UNKNOWN";
            break;
          case 100:
            whatName = "MEDIA_ERROR_SERVER_DIED";
            break;
          default:
            whatName = "!";
            break;
          }
          String extraName;
          switch (extra)
          {
          case -1010:
            extraName = "MEDIA_ERROR_UNSUPPORTED";
            break;
          case -1007:
            extraName = "MEDIA_ERROR_MALFORMED";
            break;
          case -1004:
            extraName = "MEDIA_ERROR_IO";
            break;
          case -110:
            extraName = "MEDIA_ERROR_TIMED_OUT";
            break;
          default:
            extraName = "!";
            break;
          }
          String errorMessage = String.format("what:%d,%s extra:%d,%s", Integer.valueOf(what), whatName, Integer.valueOf(extra), extraName);
          PlayerUtils.log(4, "ManagerHandler", "onErrorListener " + errorMessage);
          Set<PlayerCallBack> callBacks = PlayerConfig.getInstance().getPlayerCallBacks();
          if (callBacks != null)
          {
            for (PlayerCallBack callBack : callBacks)
              callBack.onPlayerEvent(callBack, PlayerCallBack.ERROR_MEDIA_PLAYER, errorMessage, null);
          }
          if (FeedVideoEnv.externalFunc.isDebugMode())
            FeedVideoEnv.externalFunc.showToast(errorMessage);
          TcDataSourceUtils.getInstance().setPlayerState(8);
        }
      }
    }

    /**
     * Ignored for another uuid. Loading is shown only when the player is actually playing and the
     * state is not already 2, and then the 60 s timeout is restarted; the data source is told the
     * new player state in any case.
     */
    private void handleBufferingStart(String uuid)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleBufferingStart. uuid=" + uuid + " playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      if (!TextUtils.isEmpty(uuid) && !uuid.equals(this.mState.uuid))
      {
        PlayerUtils.log(5, "ManagerHandler", "handleBufferingStart: not current playing video. uuid=" + uuid + " playing uuid=" + this.mState.uuid);
      }
      else
      {
        if (this.mState.playingVideo != null && this.mState.state != 2 && BaseVideoManager.getPlayer(BaseVideoManager.this) != null && BaseVideoManager.getPlayer(BaseVideoManager.this).isPlaying())
        {
          removeMessages(MSG_UPDATE_VIDEOVIEW, this.mState.playingVideo);
          PlayerUtils.log(4, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "MEDIA_INFO_BUFFERING_START startLoadingLightmediaplayer is playing = " + BaseVideoManager.getPlayer(BaseVideoManager.this).isPlaying());
          this.mState.state = 2;
          this.mState.playingVideo.state = 2;
          this.mState.playingVideo.showCover = false;
          this.mState.playingVideo.showLoading();
          removeMessages(MSG_TIMEOUT);
          sendMessageDelayed(obtainMessage(MSG_TIMEOUT, this.mState.playingVideo), PLAY_TIMEOUT_MS);
        }
        TcDataSourceUtils.getInstance().setPlayerState(7);
      }
    }

    /**
     * Returns to playing only from the loading state 2; in any other state only the data source is
     * told.
     */
    private void handleBufferingEnd(String uuid)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleBufferingEnd. uuid=" + uuid + " playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      if (!TextUtils.isEmpty(uuid) && !uuid.equals(this.mState.uuid))
      {
        PlayerUtils.log(5, "ManagerHandler", "handleBufferingEnd: not current playing video. uuid=" + uuid + " playing uuid=" + this.mState.uuid);
      }
      else
      {
        if (this.mState.state == 2)
          handleSwitchToPlayingState(this.mState.playingVideo, false);
        TcDataSourceUtils.getInstance().setPlayerState(6);
      }
    }

    /**
     * When an update-view message is pending, switching to playing is left to it; otherwise the
     * video switches now unless it already shows as playing (3).
     */
    private void handleOnSeekComplete(String uuid)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleOnSeekComplete. uuid=" + uuid + ", downloadedBytes=" + getSentBytes() + " playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      if (!TextUtils.isEmpty(uuid) && !uuid.equals(this.mState.uuid))
      {
        PlayerUtils.log(5, "ManagerHandler", "handleOnSeekComplete: not current playing video. uuid=" + uuid + " playing uuid=" + this.mState.uuid);
      }
      else
      {
        BaseVideoManager.this.mSeeking = false;
        if (this.mState.playingVideo != null)
        {
          if (!hasMessages(MSG_UPDATE_VIDEOVIEW))
          {
            if (this.mState.playingVideo.state != 3)
              handleSwitchToPlayingState(this.mState.playingVideo, false);
          }
          else
          {
            PlayerUtils.log(4, "ManagerHandler", "has pending MSG_UPDATE_VIDEOVIEW message");
          }
        }
      }
    }

    /**
     * Prefers the player's duration and falls back to the play info's duration when the read is 0
     * or times out; nothing is reported without a report callback.
     */
    private void reportDuration(String uuid, BaseVideo video, int seekPosition)
    {
      if (PlayerConfig.getInstance().getReportCallBack() != null)
      {
        Object durationResult = BaseVideoManager.runWithTimeout(BaseVideoManager.this.mDurationCallable, CALLABLE_TIMEOUT_MS, true, "getDuration");
        if (durationResult != null && ((Integer) durationResult).intValue() != 0)
        {
          int duration = (Integer) durationResult;
          PlayerConfig.getInstance().getReportCallBack().onDuration(uuid, (long) duration, (long) seekPosition);
        }
        else if (video != null && video.getVideoPlayInfo() != null)
        {
          PlayerConfig.getInstance().getReportCallBack().onDuration(uuid, video.getVideoPlayInfo().durationMills, (long) seekPosition);
        }
      }
    }

    /**
     * Reports the prepare as a success, then continues only when state is 1 and a video is
     * playing, so a prepare that arrives after a stop (state 0) is ignored. Valid saved progress
     * seeks first; otherwise the view update starts at 0.
     */
    private void handleOnPrepared(String uuid)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleOnPrepared. uuid=" + uuid + " playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      if (!TextUtils.isEmpty(uuid) && !uuid.equals(this.mState.uuid))
      {
        PlayerUtils.log(5, "ManagerHandler", "handleOnPrepared: not current playing video. uuid=" + uuid + " playing uuid=" + this.mState.uuid);
      }
      else
      {
        BaseVideo playingVideo = this.mState.playingVideo;
        VideoSpeedReport.getInstance().end(VideoSpeedReport.PHASE_PREPARE);
        if (PlayerConfig.getInstance().getReportCallBack() != null)
          PlayerConfig.getInstance().getReportCallBack().onBufferingEnd(uuid, true);
        String detail = BaseVideoManager.this.buildReportDetail(playingVideo, 0, 0);
        FeedVideoEnv.externalFunc.reportSuccessRate(true, detail);
        if (this.mState.state == 1 && playingVideo != null)
        {
          this.mState.prepared = true;
          VideoSpeedReport.ReportType.addPhase("videoplay", VideoSpeedReport.PHASE_FIRST_FRAME);
          VideoSpeedReport.getInstance().start(VideoSpeedReport.PHASE_FIRST_FRAME);
          FeedVideoEnv.externalFunc.onPrepare();
          VideoPlayInfoHolder holder = AutoVideoProgressRecorder.getInstance().getProgress(playingVideo.getVideoPlayInfo().videoId);
          if (playingVideo.getVideoPlayInfo() != null && holder != null && !playingVideo.getVideoPlayInfo().isLive)
          {
            if (holder.currentPositionMills > 0L && holder.currentPositionMills <= holder.totalDurationMills)
            {
              int seekPosition = Math.max(0, (int) holder.currentPositionMills);
              PlayerUtils.log(4, "ManagerHandler", "seekTo currentPositionMills expected:" + seekPosition);
              // The tracker is reset before seeking so the update-view pass that follows starts
              // with fresh counters and firstSeek set.
              resetDownloadTracker();
              BaseVideoManager.this.doSeek(seekPosition);
              restorePlayInfo(playingVideo, holder);
              reportDuration(uuid, playingVideo, seekPosition);
              obtainMessage(MSG_UPDATE_VIDEOVIEW, seekPosition, 0, playingVideo).sendToTarget();
              return;
            }
            PlayerUtils.log(4, "ManagerHandler", "illegal VideoPlayInfo videoId:" + playingVideo.getVideoPlayInfo().videoId + ",currentPositonMills:" + holder.currentPositionMills + ",totalDurationMills:" + holder.totalDurationMills);
            restorePlayInfo(playingVideo, holder);
          }
          reportDuration(uuid, playingVideo, 0);
          resetDownloadTracker();
          obtainMessage(MSG_UPDATE_VIDEOVIEW, 0, 0, playingVideo).sendToTarget();
        }
      }
    }

    /**
     * Automatic videos outside full screen get the autoplay end (adverts are recorded in
     * sAutoPlayedIds); others get the normal end. The listener sees the holder before the stop
     * resets it.
     */
    private void handleOnCompletion(String uuid)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleOnCompletion. uuid=" + uuid + " playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      if (!TextUtils.isEmpty(uuid) && !uuid.equals(this.mState.uuid))
      {
        PlayerUtils.log(5, "ManagerHandler", "handleOnCompletion: not current playing video. uuid=" + uuid + " playing uuid=" + this.mState.uuid);
      }
      else if (this.mState.playingVideo != null)
      {
        if (this.mState.playingVideo.getVideoPlayInfo() != null && BaseVideoManager.this.isAutoVideo(this.mState.playingVideo) && !(this.mState.playingVideo instanceof FeedAutoVideoFull))
        {
          this.mState.playingVideo.onAutoPlayEnd();
          if (this.mState.playingVideo.getVideoPlayInfo().isAdvVideo() && !TextUtils.isEmpty(this.mState.playingVideo.getVideoPlayInfo().advId))
            BaseVideoManager.sAutoPlayedIds.add(this.mState.playingVideo.getVideoPlayInfo().advId);
        }
        else
        {
          this.mState.playingVideo.onPlayEnd();
        }
        VideoPlayInfoHolder holder = this.mState.playInfo;
        if (BaseVideoManager.this.mPlayInfoListener != null)
          BaseVideoManager.this.mPlayInfoListener.onComplete(holder);
        handleStopVideo(this.mState.playingVideo, true);
        // The holder is the same object that the stop just reset to 0, so this puts the final
        // position back: a 60000 ms video ends showing 60000 ms and 60 s.
        this.mState.playInfo.currentPositionMills = holder.totalDurationMills;
        this.mState.playInfo.currentPositionSec = (int) Math.round(holder.currentPositionMills * 1.0 / 1000.0);
        if (BaseVideoManager.this.mPlayInfoListener != null)
          BaseVideoManager.this.mPlayInfoListener.onProgress(holder);
        this.mState.playingVideo = null;
        PlayerUtils.log(4, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "mPlayingVideo==null,positon:10");
        this.mState.state = 0;
      }
    }

    /**
     * Stored only for the current uuid and only while a video is playing.
     */
    private void handleOnBufferingUpdate(String uuid, int percent)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleOnBufferingUpdate. uuid=" + uuid + " percent=" + percent + " playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      if (!TextUtils.isEmpty(uuid) && !uuid.equals(this.mState.uuid))
      {
        PlayerUtils.log(5, "ManagerHandler", "handleOnBufferingUpdate: not current playing video. uuid=" + uuid + " playing uuid=" + this.mState.uuid);
      }
      else if (this.mState.playingVideo != null)
      {
        this.mState.playingVideo.onBufferingUpdate(percent);
        BaseVideoManager.this.mBufferPercent = percent;
      }
    }

    /**
     * Stops and forgets the playing video after reporting a failure with the http response code.
     */
    private void handleOnHttpError(String uuid, int responseCode)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleTimeOut. uuid=" + PlayerUtils.toLogString(uuid) + " responseCode=" + responseCode + " playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      if (!TextUtils.isEmpty(uuid) && !uuid.equals(this.mState.uuid))
      {
        PlayerUtils.log(5, "ManagerHandler", "handleOnHttpError: not current playing video. uuid=" + uuid + " playing uuid=" + this.mState.uuid);
      }
      else if (this.mState.playingVideo != null)
      {
        String detail = BaseVideoManager.this.buildReportDetail(this.mState.playingVideo, responseCode, 0);
        FeedVideoEnv.externalFunc.reportSuccessRate(false, detail);
        this.mState.playingVideo.onVideoStop();
        this.mState.state = 0;
        handleStopVideo(this.mState.playingVideo, false);
        this.mState.playingVideo = null;
      }
    }

    /**
     * The new video becomes the playing one before the surface change runs on a separate thread
     * with a 500 ms wait; the player is muted, and a paused manager re-shows the paused look on a
     * video that shows playing (3).
     */
    private void handleChangePlayerSurface(BaseVideo video)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleChangePlayerSurface. video=" + PlayerUtils.toLogString(video) + " playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      this.mState.playingVideo = video;
      ThreadUtils.runWithTimeout(new ChangeSurfaceRunnable(this, video), 500, false, "changePlayerSurface");
      BaseVideoManager.this.mute();
      if (this.mState.state == 3 && this.mState.playingVideo.getPlayState() == 3)
        this.mState.playingVideo.showPaused();
    }

    /**
     * Passes the player's video size on only when both dimensions are known, then moves the output
     * to the new surface and makes that video the playing one.
     */
    private void handleOnSurfaceSwitched(BaseVideoManagerUtils.ChangeSurfaceHolder holder)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleOnSurfaceSwitched.  playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      if (BaseVideoManager.getPlayer(BaseVideoManager.this).getVideoHeight() != 0 && BaseVideoManager.getPlayer(BaseVideoManager.this).getVideoWidth() != 0)
        holder.toVideo.setVideoSize(BaseVideoManager.getPlayer(BaseVideoManager.this).getVideoWidth(), BaseVideoManager.getPlayer(BaseVideoManager.this).getVideoHeight());
      BaseVideoManager.getPlayer(BaseVideoManager.this).setSurface(holder.toVideo.getSurface());
      this.mState.playingVideo = holder.toVideo;
    }

    /**
     * Tells the playing video's UI handler with message 4 and drops the pending refresh tick.
     */
    private void cancelRefresh()
    {
      if (this.mState.playingVideo != null && this.mState.playingVideo.uiHandler != null)
        this.mState.playingVideo.uiHandler.obtainMessage(4, null).sendToTarget();
      removeMessages(MSG_REFRESH_TIME);
    }

    /**
     * Picks which visible video should play after the list stops scrolling, then hands it to
     * handlePlayCurrentVideo. An odd count takes the middle one (index 1 of 3); an even count
     * weighs the two middle ones (indices 1 and 2 of 4).
     */
    private void handleOnListIdle(List<? extends BaseVideo> videoList)
    {
      // Always null; it is what gets passed on when canAutoPlay holds for the chosen video.
      BaseVideo emptyVideo = null;
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleOnListIdle.  playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      int size = videoList.size();
      BaseVideo videoNeedPlay;
      if (size <= 0)
      {
        this.mState.streamInfo = null;
        this.mState.state = 0;
        videoNeedPlay = null;
      }
      else
      {
        BaseVideo lastVideo = videoList.get(size - 1);
        if (size <= 2 && BaseVideoManager.isCoverVideo(lastVideo))
        {
          videoNeedPlay = chooseVideoFromList(videoList);
        }
        else if (size % 2 != 0)
        {
          videoNeedPlay = videoList.get(size / 2);
          // The video already playing keeps playing while any part of it is visible; a new one
          // must be fully inside the viewport.
          if (this.mState.playingVideo != null && this.mState.playingVideo == videoNeedPlay)
          {
            if (!BaseVideoManager.isPartlyVisible(videoNeedPlay))
              videoNeedPlay = null;
          }
          else if (!BaseVideoManager.isInViewport(videoNeedPlay))
          {
            videoNeedPlay = null;
          }
        }
        else
        {
          videoNeedPlay = videoList.get(size / 2 - 1);
          BaseVideo nextVideo = videoList.get(size / 2);
          if (this.mState.playingVideo != null && videoNeedPlay == this.mState.playingVideo)
          {
            // The playing lower-middle video gives way when it leaves the screen or the next one
            // is fully in view; then the next one is taken if it is in view, otherwise none.
            if (!BaseVideoManager.isPartlyVisible(videoNeedPlay) || BaseVideoManager.isInViewport(nextVideo))
            {
              if (BaseVideoManager.isInViewport(nextVideo))
                videoNeedPlay = nextVideo;
              else
                videoNeedPlay = null;
            }
          }
          else if (this.mState.playingVideo == null || nextVideo != this.mState.playingVideo)
          {
            // With neither middle video playing, the one nearer the centre line wins and must also
            // be inside the viewport.
            videoNeedPlay = BaseVideoManager.pickCenterVideo(videoNeedPlay, nextVideo);
            if (videoNeedPlay != null && !BaseVideoManager.isInViewport(videoNeedPlay))
              videoNeedPlay = null;
          }
          else if (BaseVideoManager.isPartlyVisible(nextVideo) && !BaseVideoManager.isInViewport(videoNeedPlay))
          {
            videoNeedPlay = nextVideo;
          }
          else if (!BaseVideoManager.isInViewport(videoNeedPlay))
          {
            videoNeedPlay = null;
          }
        }
      }
      // While the network tip shows, only floating-window videos go on to play.
      if (!isTipShowing() || videoNeedPlay instanceof WindowPlayVideo)
      {
        PlayerUtils.log(4, "ManagerHandler", "onListIdle mPlayingVideo=" + this.mState.playingVideo + ",videoNeedPlay=" + videoNeedPlay);
        // Acts when the choice differs from the playing video, when there is no choice, or when
        // the playing video is stopped or idle (state 1 or 0); the chosen video is passed on only
        // when canAutoPlay returns false for it.
        if (videoNeedPlay == null || this.mState.playingVideo != videoNeedPlay || this.mState.playingVideo.state == 1 || this.mState.playingVideo.state == 0)
        {
          removeMessages(MSG_TIMEOUT);
          handlePlayCurrentVideo(!BaseVideoManager.this.canAutoPlay(videoNeedPlay) ? videoNeedPlay : emptyVideo);
        }
      }
    }

    /**
     * Used only for one or two videos whose last one is a cover video. With one, it is taken if
     * its top is visible. With two, the first wins if fully in view; otherwise the cover video if
     * its top is visible; otherwise the first again if it is playing and partly visible; else
     * none.
     */
    private BaseVideo chooseVideoFromList(List<? extends BaseVideo> videoList)
    {
      BaseVideo result = null;
      if (videoList != null)
      {
        int size = videoList.size();
        if (size == 1 || size == 2)
        {
          BaseVideo candidate = videoList.get(size - 1);
          if (BaseVideoManager.isCoverVideo(candidate))
          {
            if (size == 1)
            {
              if (!BaseVideoManager.isTopVisible(candidate))
                candidate = null;
            }
            else
            {
              BaseVideo firstVideo = videoList.get(0);
              if (BaseVideoManager.isInViewport(firstVideo))
              {
                candidate = firstVideo;
              }
              else if (!BaseVideoManager.isTopVisible(candidate))
              {
                if (this.mState.playingVideo == firstVideo)
                {
                  if (!BaseVideoManager.isPartlyVisible(firstVideo))
                    candidate = null;
                  else
                    candidate = firstVideo;
                }
                else
                {
                  candidate = null;
                }
              }
            }
            result = candidate;
          }
        }
      }
      return result;
    }

    /**
     * Takes the first video, treats a video in state 0 as none, and acts only when that differs
     * from the playing video.
     */
    private void handleOnListIdleSingleVideo(List<? extends BaseVideo> videoList)
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleOnListIdleSingleVideo. playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      BaseVideo video;
      if (videoList.size() <= 0)
      {
        this.mState.streamInfo = null;
        this.mState.state = 0;
        video = null;
      }
      else
      {
        video = videoList.get(0);
      }
      if (video != null && video.state == 0)
        video = null;
      if (this.mState.playingVideo != video)
      {
        removeMessages(MSG_TIMEOUT);
        handlePlayCurrentVideo(video);
      }
    }

    /**
     * Hides the previous video at once. An advert whose saved progress is no longer a first play
     * is not started, and only the previous one is stopped. A new video is attached and reaches
     * handleOnIdle through send-idle, which stops the previous one just before playing.
     */
    private void handlePlayCurrentVideo(BaseVideo videoNeedPlay)
    {
      PlayerUtils.log(5, "ManagerHandler", "-------------------- handlePlayCurrentVideo " + videoNeedPlay + ", videoUrl=" + (videoNeedPlay != null && videoNeedPlay.getSegmentVideoInfo() != null ? videoNeedPlay.getSegmentVideoInfo().getDefaultUrl() : "null"));
      BaseVideo preVideo = this.mState.playingVideo;
      if (preVideo != null)
      {
        preVideo.showCover = true;
        preVideo.onVideoStop();
        this.mState.playingVideo = null;
        PlayerUtils.log(4, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handlePlayCurrentVideo mPlayingVideo==null,positon:2");
      }
      else
      {
        preVideo = null;
      }
      if (videoNeedPlay != null && videoNeedPlay.getVideoPlayInfo() != null)
      {
        boolean isAdv = videoNeedPlay.getVideoPlayInfo().isAdvVideo();
        String advId = videoNeedPlay.getVideoPlayInfo().advId;
        if (isAdv && !TextUtils.isEmpty(advId))
        {
          VideoPlayInfoHolder holder = AutoVideoProgressRecorder.getInstance().getProgress(advId);
          if (holder != null && !holder.firstPlay)
          {
            if (preVideo != null)
              obtainMessage(MSG_STOP_VIDEO, preVideo).sendToTarget();
            return;
          }
        }
      }
      if (videoNeedPlay != null)
      {
        this.mState.playingVideo = videoNeedPlay;
        BaseVideoManager.this.updateScene(videoNeedPlay);
        videoNeedPlay.attachSurface();
        // Dropping pending idle messages means only the latest selection goes on to play.
        removeMessages(MSG_ON_IDLE);
        removeMessages(MSG_SEND_IDLE);
        PlayerUtils.log(4, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handlePlayCurrentVideo handleSendIdleMsg");
        obtainMessage(MSG_SEND_IDLE, preVideo).sendToTarget();
        PlayerUtils.log(4, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handlePlayCurrentVideo videoNeedPlay != null");
      }
      else if (preVideo != null)
      {
        obtainMessage(MSG_STOP_VIDEO, preVideo).sendToTarget();
        PlayerUtils.log(4, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "handlePlayCurrentVideo mPreVideo != null");
      }
    }

    /**
     * playing and state 1 are set only when start() did not throw, so a failed start leaves the
     * flags as they were.
     */
    private void handleSimpleStartVideo()
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleSimpleStartVideo.  playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      try
      {
        if (BaseVideoManager.getPlayer(BaseVideoManager.this) != null)
          BaseVideoManager.getPlayer(BaseVideoManager.this).start();
      }
      catch (IllegalStateException e)
      {
        PlayerUtils.log(6, "ManagerHandler", "error! startVideoReal:" + PlayerUtils.getStackTraceString(e));
        return;
      }
      this.mState.playing = true;
      this.mState.state = 1;
      BaseVideoManager.this.scheduleTimeRefresh();
    }

    /**
     * Shows the tip only if a video is still playing (state 1) when the delayed message arrives;
     * the pause is posted, so it runs after this handler returns.
     */
    private void handleShowNetworkTips()
    {
      PlayerUtils.log(4, "ManagerHandler", "-------------------- handleShowNetworkTips.  playingVideo=" + PlayerUtils.toLogString(this.mState.playingVideo));
      if (this.mState.playingVideo != null && this.mState.state == 1)
      {
        BaseVideoManager.this.pauseVideo();
        FeedVideoEnv.externalFunc.showMobileTip(new DialogStopClickListener(this), new DialogCancelClickListener(this), 0);
        PlayerUtils.log(4, "ManagerHandler", "handleShowNetworkTips...");
      }
    }

    /**
     * Reports the advert's play span to the host. A plain stop reports the current position with
     * isEnd false; loop and completion reports use the duration with isEnd true. Full-screen and
     * live videos are not reported.
     */
    private void reportAdvStop(BaseVideo video, boolean isLoopReport, boolean isCompletion)
    {
      boolean isEnd = true;
      if (video != null && !(video instanceof FeedAutoVideoFull))
      {
        VideoPlayInfo playInfo = video.getVideoPlayInfo();
        if (playInfo != null)
        {
          try
          {
            if (!playInfo.isLive)
            {
              boolean firstPlay = this.mState.playInfo.firstPlay;
              if (playInfo.isLoop())
                firstPlay = this.mState.playInfo.loopCount > 1L || this.mState.playInfo.loopCount == 1L && !isLoopReport ? false : firstPlay;
              if (!isLoopReport && !isCompletion)
                isEnd = false;
              int position;
              if (!isLoopReport && !isEnd)
                position = BaseVideoManager.getPlayer(BaseVideoManager.this).getCurrentPosition();
              else
                position = BaseVideoManager.getPlayer(BaseVideoManager.this).getDuration();
              int startPosition = (int) this.mState.playInfo.startPositionMills;
              // Floating-window videos report scene 4 and all others 1.
              if (video instanceof WindowPlayVideo)
                FeedVideoEnv.externalFunc.onPlayStateChanged(startPosition, position, isEnd, firstPlay, video.isAutoPlay, 4, playInfo.advReportData, video.reportExtra);
              else
                FeedVideoEnv.externalFunc.onPlayStateChanged(startPosition, position, isEnd, firstPlay, video.isAutoPlay, 1, playInfo.advReportData, video.reportExtra);
            }
          }
          catch (IllegalStateException e)
          {
            PlayerUtils.log(2, "ManagerHandler" + BaseVideoManager.LOG_SUFFIX, "report adv report  getCurrentPosition 2 " + e.toString());
            e.printStackTrace();
          }
        }
      }
    }

    // Tracks how much of the current video is downloaded before the view switches to playing.
    class DownloadTracker
    {
      /**
       * Number of retries made while position or duration could not be read.
       */
      int zeroCount;
      /**
       * Every request seen for this play, so downloaded bytes keep counting after a request leaves
       * the request manager.
       */
      ArrayList<VideoRequest> requests;
      boolean firstSeek;
      /**
       * Bytes already downloaded beyond the seek point, counted toward the byte threshold; -1 in
       * bitrate means not yet worked out.
       */
      int extraBytes;
      int bitrate;
      int secThreshold;
      int bytesThreshold;

      public DownloadTracker()
      {
      }

      /**
       * Called once per prepare; thresholds come from configuration with 12 as the default for
       * both.
       */
      public void reset()
      {
        this.zeroCount = 0;
        this.extraBytes = 0;
        this.bitrate = -1;
        if (this.requests == null)
          this.requests = new ArrayList<>();
        else
          this.requests.clear();
        this.firstSeek = true;
        this.secThreshold = FeedVideoEnv.externalFunc.getConfigInt("MiniVideo", "VideoviewDownloadSecThreshold", 12);
        this.bytesThreshold = FeedVideoEnv.externalFunc.getConfigInt("MiniVideo", "VideoviewDownloadBytesThreshold", 12);
        PlayerUtils.log(4, "ManagerHandler", "updateVideoviewDownloadSecThreshold=" + this.secThreshold + ",upadteVideoViewDownloadBytesThreshold=" + this.bytesThreshold);
      }
    }
  }

  /**
   * One play's state; the handler thread writes it, while uuid and tipShowing are volatile because
   * other threads read them (onHttpError, onNetworkChange).
   */
  public static class PlaybackState
  {
    public SegmentVideoInfo.StreamInfo streamInfo;
    public BaseVideo playingVideo;
    public volatile String uuid;
    public boolean started;
    public boolean prepared;
    public boolean playing;
    public boolean error;
    public volatile boolean tipShowing;
    public VideoPlayInfoHolder playInfo;
    /**
     * 0 idle, 1 prepare issued or playing, 2 loading or rebuffering, 3 paused.
     */
    public int state;

    private PlaybackState()
    {
      this.playInfo = new VideoPlayInfoHolder();
      this.state = 0;
    }

    /**
     * Synchronized and copying the holder, so a reader on another thread gets a uuid and progress
     * that do not change afterwards.
     */
    public synchronized Pair<String, VideoPlayInfoHolder> getUuidAndInfo()
    {
      return new Pair<>(this.uuid, VideoPlayInfoHolder.copy(this.playInfo));
    }

    public String getUuid()
    {
      return this.uuid;
    }
  }

  /**
   * Called on the handler thread: onPlayStart when the view switches to playing, onProgress on
   * each refresh tick and once more after completion, onStop on a started stop when the video has
   * a UI handler, and onComplete before the completing stop.
   */
  public interface VideoPlayInfoListener
  {
    void onPlayStart(VideoPlayInfoHolder holder);

    void onProgress(VideoPlayInfoHolder holder);

    void onStop(VideoPlayInfoHolder holder);

    void onComplete(VideoPlayInfoHolder holder);
  }
}
