/*
 * Plays a feed video in a floating activity; for video ads it adds a remaining-time label, a
 * slide-out action panel and an end card with replay. onCreate builds the views, then reads the
 * feed data, start position and video URL from the intent, taking the proxied originUrl when there
 * is one. Saved state overrides the URL, position and origin flag. onResume loads the path, and
 * onPrepared takes audio focus, starts playback with a stepped volume ramp and starts the progress
 * timer. handleMessage, on the activity handler, refreshes the time label and applies each volume
 * step. onPause saves the position, reports progress and restores the volume, and onCompletion
 * shows the end card and rewinds.
 */
package com.syteria.preview;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.manager.QZoneVideoLoader;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.syteria.util.JumpDetailUtil;
import com.syteria.util.jump.QZoneJumpExternalManager;
import com.syteria.util.scheme.QZoneSchemeManager;
import com.tencent.av.smallscreen.SmallScreenUtils;
import com.tencent.common.app.BaseApplicationImpl;

import java.util.Timer;
import java.util.TimerTask;

import mqq.app.MobileQQ;

import unnamed.FloatActivityCloseListener;
import unnamed.VideoPauseTask;
import unnamed.PollTimerTask;
import unnamed.BackupPollTimerTask;
import unnamed.PartialHideAnimListener;
import unnamed.FullHideAnimListener;
import unnamed.DockAnimListener;
import unnamed.DockAnimBackupListener;
import unnamed.FirstViewAnimCleaner;
import unnamed.SecondViewAnimCleaner;
import unnamed.AdVideoAudioFocusListener;
import unnamed.AdVideoPauseTask;

public class QZoneAdvertiseVideoFloatActivity extends BaseActivity
  implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener, View.OnTouchListener
{
  public static final String EXTRA_VIDEO_URL = "key_video_url";
  public static final String EXTRA_TIME_STAMP = "key_time_stamp";
  public static final String EXTRA_IS_SHOWING_ORIGIN = "key_is_showing_origin";
  public static final String EXTRA_VIDEO_INFO = "key_video_info";
  public static final String EXTRA_JUMP_URL = "key_is_jump_url";
  private static final String TAG = "QZoneAdvertiseVideoFloatActivity";
  /**
   * Handled in handleMessage to refresh the remaining-time label.
   */
  public static final int MSG_UPDATE_PROGRESS = 65808;
  /**
   * These match the literals handleAction appends as acttype: 41 when called with true (the jump
   * button), 46 with false (the cancel button).
   */
  public static final int ACT_TYPE_DISMISS = 46;
  public static final int ACT_TYPE_CONFIRM = 41;
  /**
   * Each message raises the stream volume by one step and reschedules itself 100 ms later until
   * the target is reached.
   */
  public static final int MSG_VOLUME_RAMP = 2;
  private TranslateAnimation endCardAnimation;
  private View endCardView;
  private BusinessFeedData feedData;
  private TextView jumpButton;
  /**
   * Position to seek to on the next prepare. onPause updates it, onCompletion resets it to 0 and
   * saved state restores it.
   */
  private int resumePosition;
  private VideoView videoView;
  private boolean isVideoAdv;
  private boolean isPaused;
  private boolean isResumed;
  private int feedPosition;
  private VideoInfo videoInfo;
  private String jumpUrl;
  private boolean hasOriginUrl;
  private boolean isPrepared;
  private AudioManager audioManager;
  private AudioManager.OnAudioFocusChangeListener audioFocusListener;
  private ImageView toggleButton;
  private boolean isCompleted;
  private RelativeLayout panelLayout;
  private TextView cancelButton;
  private TextView confirmButton;
  private View coverView;
  private boolean isPanelHidden;
  private boolean isFirstFloat;
  private AlphaAnimation fadeInAnimation;
  private TranslateAnimation panelHideAnimation;
  private TranslateAnimation panelShowAnimation;
  private TranslateAnimation slideRightAnimation;
  private TranslateAnimation slideHideAnimation;
  private boolean isUserClosed;
  private boolean isFirstPlay;
  private boolean isCircle;
  private boolean isNotCircle;
  private boolean wasPlaying;
  private boolean showingOrigin;
  private String videoUrl;
  private TextView timeText;
  Timer progressTimer;
  TimerTask progressTask;
  private int targetVolume;
  private int volumeStep;
  /**
   * A value of -1 means there is no saved volume to restore.
   */
  private int originalVolume;

  /**
   * The timer and task are created up front. stopProgressTimer nulls them, and startProgressTimer
   * rebuilds them, because a cancelled java.util.Timer or TimerTask cannot be scheduled again.
   */
  // Static forwarders for the activity's listeners, animation callbacks and tasks.
  public static VideoView getVideoView(QZoneAdvertiseVideoFloatActivity activity)
  {
    return activity.videoView;
  }

  /** Keeps the position to resume from after the audio focus comes back. */
  public static int setSavedPosition(QZoneAdvertiseVideoFloatActivity activity, int position)
  {
    activity.resumePosition = position;
    return position;
  }

  public static RelativeLayout getPanelLayout(QZoneAdvertiseVideoFloatActivity activity)
  {
    return activity.panelLayout;
  }

  public static View getEndCardView(QZoneAdvertiseVideoFloatActivity activity)
  {
    return activity.endCardView;
  }

  public static View getCoverView(QZoneAdvertiseVideoFloatActivity activity)
  {
    return activity.coverView;
  }

  public QZoneAdvertiseVideoFloatActivity()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    // The panel starts collapsed, and a feedPosition of -1 means no feed position was passed.
    this.isPanelHidden = true;
    this.feedPosition = -1;
    this.isFirstPlay = true;
    this.audioFocusListener = new AdVideoAudioFocusListener(this);
    this.originalVolume = -1;
    this.progressTimer = new Timer();
    this.progressTask = new PollTimerTask(this);
  }

  public void IOnSetTheme()
  {
    setTheme(2131493508);
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // "audio" is Context.AUDIO_SERVICE. The manager is needed by onPrepared, onPause and the
    // volume ramp.
    this.audioManager = ((AudioManager)getAppRuntime().getApplication().getApplicationContext().getSystemService("audio"));
    initViews();
    readIntentData(savedInstanceState);
  }

  public void onResume()
  {
    super.onResume();
    SmallScreenUtils.setVideoShowing(BaseApplicationImpl.getContext(), true);
    this.isPaused = false;
    // The path is reloaded only when playback is not running and the user has not closed the
    // player. Playback itself starts later, in onPrepared. isResumed is what lets onPrepared start
    // an ad.
    if ((this.videoView != null) && (!this.videoView.isPlaying()) && (!this.isUserClosed))
    {
      this.videoView.setVideoPath(this.videoUrl);
      this.videoView.seekTo(this.resumePosition);
      this.isCircle = (!this.isNotCircle);
      this.isResumed = true;
    }
  }

  protected void onPause()
  {
    SmallScreenUtils.setVideoShowing(BaseApplicationImpl.getContext(), false);
    this.isPaused = true;
    if (this.videoView != null)
      if (this.videoView.isPlaying())
      {
        // wasPlaying and isFirstPlay are set here so that the next onPrepared and onDestroy know
        // playback was interrupted rather than finished.
        this.wasPlaying = true;
        this.isFirstPlay = true;
        int i = this.videoView.getCurrentPosition();
        // An UnsatisfiedLinkError from suspend is only logged, so the pause still reports progress
        // and releases audio.
        try {
          this.videoView.suspend();
        }
        catch (UnsatisfiedLinkError localUnsatisfiedLinkError)
        {
          QZLog.w("QZoneAdvertiseVideoFloatActivity", "VideoView.suspend UnsatisfiedLinkError ocured!!!");
        }
        if (this.feedData != null)
          FeedEnv.reportPlayProgress(this.resumePosition, i, false, false, this.isCircle, 2, this.feedData.getOperationInfo().recommCookie, 0);
        this.resumePosition = i;
      }
      else
      {
        this.wasPlaying = false;
      }if ((this.videoView == null) || ((!this.wasPlaying) && (!this.isCompleted)))
      reportPlayState();
    // Pending ramp steps are dropped before the volume saved in onPrepared is restored. Resetting
    // to -1 makes the restore happen only once.
    getHandler().removeMessages(MSG_VOLUME_RAMP);
    if (this.originalVolume >= 0)
    {
      this.audioManager.setStreamVolume(3, this.originalVolume, 0);
      this.originalVolume = -1;
    }
    this.audioManager.abandonAudioFocus(this.audioFocusListener);
    super.onPause();
  }

  public void onDestroy()
  {
    stopProgressTimer();
    // For non-ad videos stopProgressTimer does nothing, so the timer is cancelled here as well.
    if (this.progressTimer != null)
      this.progressTimer.cancel();
    if (this.videoView != null)
    {
      // An ad that was playing at the last pause reports event type 2 before playback stops.
      if ((this.wasPlaying) && (this.isVideoAdv))
        FeedComponentProxy.INSTANCE.getUiInterface().reportVideoEvent(this.feedData, this.feedPosition, 2, true, 30);
      this.videoView.stopPlayback();
    }
    super.onDestroy();
  }

  private void reportPlayState()
  {
    if (this.feedData != null)
      FeedEnv.reportPlayProgress(-1, 0, false, false, this.isCircle, 2, this.feedData.getOperationInfo().recommCookie, 0);
  }

  private void initViews()
  {
    setContentView(2130904903);
    RelativeLayout localRelativeLayout = (RelativeLayout)findViewById(2131369934);
    localRelativeLayout.setOnClickListener(new FloatActivityCloseListener(this));
    // The VideoView is built in code with the application context. It is added at index 0 so the
    // layout's other children draw above it, and centred through CENTER_IN_PARENT (rule 13).
    this.videoView = new VideoView(getAppRuntime().getApplication().getApplicationContext());
    RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    localLayoutParams1.addRule(13);
    localRelativeLayout.addView(this.videoView, 0, localLayoutParams1);
    // The id must be set before the time label's rules refer to it.
    this.videoView.setId(2131362277);
    this.videoView.setOnErrorListener(this);
    this.videoView.setOnPreparedListener(this);
    this.videoView.setOnCompletionListener(this);
    this.videoView.setOnTouchListener(this);
    this.jumpButton = ((TextView)findViewById(2131369942));
    this.jumpButton.setOnClickListener(this);
    this.timeText = ((TextView)findViewById(2131369935));
    RelativeLayout.LayoutParams localLayoutParams2 = (RelativeLayout.LayoutParams)this.timeText.getLayoutParams();
    // Rules 8 and 5 are ALIGN_BOTTOM and ALIGN_LEFT, so the label sits at the video's bottom-left
    // corner.
    localLayoutParams2.addRule(8, this.videoView.getId());
    localLayoutParams2.addRule(5, this.videoView.getId());
    this.timeText.setLayoutParams(localLayoutParams2);
    this.panelLayout = ((RelativeLayout)findViewById(2131369940));
    this.toggleButton = ((ImageView)findViewById(2131369941));
    this.toggleButton.setOnClickListener(this);
    this.cancelButton = ((TextView)findViewById(2131369939));
    this.cancelButton.setOnClickListener(this);
    this.confirmButton = ((TextView)findViewById(2131369938));
    this.confirmButton.setOnClickListener(this);
    this.coverView = findViewById(2131369936);
    // Type 1 is RELATIVE_TO_SELF, so 0.7F moves the panel by 70% of its own width. expandPanel
    // uses this rightward move and collapsePanel uses the -0.7F one; all animations run 750 ms.
    this.panelHideAnimation = new TranslateAnimation(1, 0.0F, 1, 0.7F, 1, 0.0F, 1, 0.0F);
    this.panelHideAnimation.setDuration(750L);
    this.panelHideAnimation.setAnimationListener(new PartialHideAnimListener(this));
    this.slideRightAnimation = new TranslateAnimation(1, 0.0F, 1, 1.0F, 1, 0.0F, 1, 0.0F);
    this.slideRightAnimation.setDuration(750L);
    this.slideRightAnimation.setAnimationListener(new FullHideAnimListener(this));
    this.panelShowAnimation = new TranslateAnimation(1, 0.0F, 1, -0.7F, 1, 0.0F, 1, 0.0F);
    this.panelShowAnimation.setDuration(750L);
    this.panelShowAnimation.setAnimationListener(new DockAnimListener(this));
    this.slideHideAnimation = new TranslateAnimation(1, 0.0F, 1, -1.0F, 1, 0.0F, 1, 0.0F);
    this.slideHideAnimation.setDuration(750L);
    this.slideHideAnimation.setAnimationListener(new DockAnimBackupListener(this));
    this.endCardView = findViewById(2131369937);
    // The end card slides in from two of its own widths to the left, while the cover fades to half
    // opacity.
    this.endCardAnimation = new TranslateAnimation(1, -2.0F, 1, 0.0F, 1, 0.0F, 1, 0.0F);
    this.endCardAnimation.setDuration(750L);
    this.endCardAnimation.setAnimationListener(new FirstViewAnimCleaner(this));
    this.fadeInAnimation = new AlphaAnimation(0.0F, 0.5F);
    this.fadeInAnimation.setDuration(750L);
    this.fadeInAnimation.setAnimationListener(new SecondViewAnimCleaner(this));
  }

  private void readIntentData(Bundle paramBundle) {
    Intent localIntent = getIntent();
    if (localIntent != null)
    {
      this.jumpUrl = localIntent.getStringExtra("key_is_jump_url");
      // The jump button is shown only when a jump URL was passed.
      if (!TextUtils.isEmpty(this.jumpUrl))
        this.jumpButton.setVisibility(View.VISIBLE);
      this.feedData = ((BusinessFeedData)ParcelableWrapper.getParcelableFromIntent(localIntent, "key_businessfeeddata"));
      if (this.feedData != null)
      {
        this.isVideoAdv = this.feedData.getFeedCommInfo().isVideoAdv();
      }
      this.videoInfo = ((VideoInfo)ParcelableWrapper.getParcelableFromIntent(localIntent, "key_video_info"));
      this.isNotCircle = (!this.videoInfo.isCircle());
      this.hasOriginUrl = !TextUtils.isEmpty(this.videoInfo.originUrl);
      // originUrl is preferred when present. showingOrigin records which URL was used so that
      // reports name the matching one.
      if (this.hasOriginUrl)
      {
        this.videoUrl = QZoneVideoLoader.getInstance().getProxyUrl(this.videoInfo.originUrl);
        this.showingOrigin = true;
      } else {
        this.videoUrl = QZoneVideoLoader.getInstance().getProxyUrl(this.videoInfo.videoUrl);
        this.showingOrigin = false;
      }
      this.resumePosition = localIntent.getIntExtra("key_time_stamp", 0);
      this.isUserClosed = false;
      // A missing feed position falls back to -1.
      this.feedPosition = localIntent.getIntExtra("key_feed_video_pos", -1);
    }
    // After recreation, saved values replace those taken from the intent.
    if (paramBundle != null)
    {
      this.videoUrl = paramBundle.getString("key_video_url");
      this.resumePosition = paramBundle.getInt("key_time_stamp", 0);
      this.showingOrigin = paramBundle.getBoolean("key_is_showing_origin");
    }
    // For ads the label first shows the full duration, until progress messages replace it.
    if (this.isVideoAdv)
    {
      this.timeText.setVisibility(View.VISIBLE);
      this.timeText.setText(VideoInfo.formatVideoTime(this.videoInfo.videoTime));
    }
  }

  public void onSaveInstanceState(Bundle outState)
  {
    // Stored under the same keys that readIntentData reads back.
    outState.putString("key_video_url", this.videoUrl);
    outState.putInt("key_time_stamp", this.resumePosition);
    outState.putBoolean("key_is_showing_origin", this.showingOrigin);
    super.onSaveInstanceState(outState);
  }

  public void onPrepared(MediaPlayer mp) {
    // Prepares that arrive while paused are ignored; onResume reloads the path later.
    if (!this.isPaused)
    {
      // Stream 3 is STREAM_MUSIC and 1 is AUDIOFOCUS_GAIN; a result of 1 means the request was
      // granted. Without focus, nothing plays or times, but the prepare is still recorded and
      // reported.
      if (this.audioManager.requestAudioFocus(this.audioFocusListener, 3, 1) == 1)
      {
        this.videoView.seekTo(this.resumePosition);
        // Non-ad videos start at once. Ads start only after onResume set isResumed, which
        // onCompletion clears.
        if ((!this.isVideoAdv) || (this.isResumed))
        {
          this.videoView.start();
          if (this.isFirstPlay)
            this.isCompleted = false;
          // After a completion isFirstPlay is false, so this start is followed by AdVideoPauseTask
          // 100 ms later.
          if (!this.isFirstPlay)
            getHandler().postDelayed(new AdVideoPauseTask(this), 100L);
          // start muted and raise the volume step by step
          this.volumeStep = 0;
          this.originalVolume = this.audioManager.getStreamVolume(3);
          int i = this.audioManager.getStreamMaxVolume(3);
          // For example, with max 15 and current volume 3, 15 × 0.35 = 5.25 truncates to 5, so the
          // target is 5. A current volume above that, such as 10, becomes the target itself.
          this.targetVolume = Math.max(this.originalVolume, (int)(i * 0.35D));
          this.audioManager.setStreamVolume(3, this.volumeStep, 0);
          getHandler().sendEmptyMessageDelayed(MSG_VOLUME_RAMP, 100L);
        }
        startProgressTimer();
        if (this.videoInfo.isFloatFirst)
        {
          // The flag is consumed, so only the first prepare of this VideoInfo sets isFirstFloat.
          this.videoInfo.isFloatFirst = false;
          this.isFirstFloat = true;
        }
      }
      this.isPrepared = true;
      String str = this.videoInfo == null ? "null" : this.showingOrigin ? this.videoInfo.originUrl : this.videoInfo.videoUrl;
      // The open result is reported only when playback was not interrupted by a pause while
      // playing.
      if (!this.wasPlaying)
      {
        FeedEnv.reportVideoOpenResult(this, true, str, this.videoUrl, 0, 0, this.isVideoAdv ? 1 : 0, 1);
        FeedComponentProxy.INSTANCE.getUiInterface().reportVideoEvent(this.feedData, this.feedPosition, 1, true, 30);
      }
    }
  }

  public void onCompletion(MediaPlayer mp) {
    if (this.videoView != null)
    {
      // Completion stops the timer, fades in the cover, slides in the end card and moves the panel
      // fully off to the right.
      this.isCompleted = true;
      int i = this.videoView.getCurrentPosition();
      stopProgressTimer();
      this.timeText.setVisibility(View.GONE);
      this.coverView.setVisibility(View.VISIBLE);
      this.coverView.startAnimation(this.fadeInAnimation);
      this.endCardView.setVisibility(View.VISIBLE);
      this.endCardView.startAnimation(this.endCardAnimation);
      this.panelLayout.startAnimation(this.slideRightAnimation);
      if ((this.isVideoAdv) && (this.feedData != null))
      {
        // The third argument marks this progress report as completed.
        FeedEnv.reportPlayProgress(this.resumePosition, i, true, false, this.isCircle, 2, this.feedData.getOperationInfo().recommCookie, 0);
        FeedComponentProxy.INSTANCE.getUiInterface().reportVideoEvent(this.feedData, this.feedPosition, 2, true, 30);
      }
      this.isResumed = false;
      this.isFirstPlay = false;
      this.videoView.seekTo(0);
      getHandler().postDelayed(new VideoPauseTask(this), 100L);
      // Resetting to 0 makes the next resume start from the beginning.
      this.resumePosition = 0;
    }
  }

  public boolean onTouch(View view, MotionEvent paramMotionEvent) {
    // Any touch after preparation closes the player. Returning false leaves the event unconsumed.
    if (this.isPrepared)
      finish();
    return false;
  }

  public boolean onError(MediaPlayer mp, int what, int extra)
  {
    String str = this.videoInfo == null ? "null" : this.showingOrigin ? this.videoInfo.originUrl : this.videoInfo.videoUrl;
    QZLog.e("QZoneAdvertiseVideoFloatActivity", "open video failed! url=" + str + " what=" + what + " extra=" + extra);
    ToastUtil.show(2131564618);
    FeedEnv.reportVideoOpenResult(this, false, str, this.videoUrl, what, extra, this.isVideoAdv ? 1 : 0, 1);
    finish();
    // Returning true tells MediaPlayer the error was handled, so onCompletion is not called as
    // well.
    return true;
  }

  public void onClick(View view)
  {
    switch (view.getId())
    {
    case 2131369939:
      handleAction(false);
      break;
    case 2131369941:
      // The toggle button flips the panel between its two positions.
      if (this.isPanelHidden)
        expandPanel();
      else
        collapsePanel();
      break;
    case 2131369942:
      handleAction(true);
      break;
    case 2131369938:
      // The confirm button replays the video: it hides the end card and cover, slides the panel
      // away, restarts from 0 with looping off and reports event type 4.
      this.coverView.setVisibility(View.GONE);
      this.endCardView.setVisibility(View.GONE);
      this.panelLayout.startAnimation(this.slideHideAnimation);
      this.isPanelHidden = true;
      this.isCircle = false;
      this.toggleButton.setImageResource(2130842181);
      if (this.videoView != null)
      {
        this.videoView.seekTo(0);
        this.videoView.start();
      }
      startProgressTimer();
      this.isFirstPlay = true;
      FeedComponentProxy.INSTANCE.getUiInterface().reportVideoEvent(this.feedData, this.feedPosition, 4, true, 30);
    }
  }

  private void collapsePanel()
  {
    // The isPanelHidden guards keep a repeated call from restarting the animation.
    if (!this.isPanelHidden)
    {
      this.toggleButton.setImageResource(2130842181);
      this.panelLayout.startAnimation(this.panelShowAnimation);
      this.isPanelHidden = true;
    }
  }

  private void expandPanel()
  {
    if (this.isPanelHidden)
    {
      this.toggleButton.setImageResource(2130842183);
      this.panelLayout.startAnimation(this.panelHideAnimation);
      this.isPanelHidden = false;
    }
  }

  @Override
  protected void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    switch (msg.what)
    {
    case MSG_UPDATE_PROGRESS:
      if ((this.videoView != null) && (this.videoView.isPlaying()))
      {
        this.timeText.setVisibility(View.VISIBLE);
        // The label shows the remaining time, for example videoTime 30000 at position 12000
        // formats 18000. It updates only while the video is playing.
        String str = VideoInfo.formatVideoTime(this.videoInfo.videoTime - this.videoView.getCurrentPosition());
        this.timeText.setText(str);
      }
      break;
    case MSG_VOLUME_RAMP:
      // Each step is a tenth of the target, but at least 1. Target 5 gives steps of 1, so the
      // volume goes 1, 2, 3, 4, 5; target 12 gives steps of 1 through 12.
      int i = this.targetVolume / 10;
      if (i < 1)
        i = 1;
      this.volumeStep += i;
      this.audioManager.setStreamVolume(3, this.volumeStep, 0);
      if (this.volumeStep < this.targetVolume)
        getHandler().sendEmptyMessageDelayed(MSG_VOLUME_RAMP, 100L);
      break;
    }
  }

  private void startProgressTimer()
  {
    // Stopping first ensures only one schedule runs at a time. For non-ad videos nothing is
    // scheduled.
    stopProgressTimer();
    if (this.isVideoAdv)
    {
      if (this.progressTimer == null)
        this.progressTimer = new Timer();
      if (this.progressTask == null)
        this.progressTask = new BackupPollTimerTask(this);
      if ((this.progressTimer != null) && (this.progressTask != null))
        this.progressTimer.schedule(this.progressTask, 200L, 1000L);
    }
  }

  private void stopProgressTimer() {
    if (this.isVideoAdv)
    {
      this.timeText.setVisibility(View.GONE);
      // Both objects are nulled because a cancelled Timer or TimerTask cannot be scheduled again;
      // startProgressTimer builds new ones.
      if (this.progressTimer != null)
      {
        this.progressTimer.cancel();
        this.progressTimer = null;
      }
      if (this.progressTask != null)
      {
        this.progressTask.cancel();
        this.progressTask = null;
      }
    }
  }

  private void handleAction(boolean paramBoolean)
  {
    int i = 0;
    // The jump URL takes precedence, for example "u" with true becomes "u&acttype=41". When it is
    // used, the feed's own action is skipped, but the click is still reported.
    if (!TextUtils.isEmpty(this.jumpUrl))
    {
      QZoneSchemeManager.handleScheme(this.jumpUrl + "&acttype=" + (paramBoolean ? 41 : 46), this, null);
      i = 1;
    }
    if (this.feedData != null)
    {
      if (i == 0)
        if (this.feedData.getOperationInfo().actionType == 22)
        {
          if (!TextUtils.isEmpty(this.feedData.getOperationInfo().actionUrl))
            JumpDetailUtil.jumpToUrl(this, this.feedData.getOperationInfo().actionUrl);
        }
        else if (this.feedData.getOperationInfo().actionType == 5)
        {
          long l = this.feedData.getUser().uin;
          if ((l <= 0L) && (this.feedData.parentFeedData != null))
            l = this.feedData.parentFeedData.getUser().uin;
          QZoneJumpExternalManager.jumpToUserHome(this, l, -1);
        }
      // The click type is 27 for true and 28 for false.
      QZoneWriteOperationService.getInstance().reportAdvClick(this.feedData.getOperationInfo().recommCookie, paramBoolean ? 27 : 28, 0, 0, null, 0, 0, true, false, null, null);
    }
    // Event type 5 is reported on every call, even when feedData is null.
    FeedComponentProxy.INSTANCE.getUiInterface().reportVideoEvent(this.feedData, this.feedPosition, 5, true, 30);
  }
}
