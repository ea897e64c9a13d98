/*
 * A video controller bar that is inflated from layout 3 of the player resources and added to the
 * anchor view once. After that it is shown and hidden through the attachedToParent flag rather
 * than by being removed. Hiding goes through MSG_HIDE messages on the shared handler. The bar is
 * positioned over the video using the size passed to setVideoDimension and the layout params of
 * the view passed to setVideoView. The view must be set before the bar is first shown.
 */
package com.tencent.mobileqq.qzoneplayer.video;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.ui.common.PlayerResources;
import com.tencent.mobileqq.qzoneplayer.ui.common.RotationSeekBar;
import com.tencent.mobileqq.qzoneplayer.ui.common.VideoControllerView;

import mqq.app.MobileQQ;

import unnamed.ControllerViewClickListener;
import unnamed.ControllerViewToggleListener;

public class FeedAutoVideoControllerView
	extends VideoControllerView
{
  /**
   * This is a mutable static value in milliseconds, shared by every instance, used by showDefault
   * and scheduleDefaultHide.
   */
  public static int defaultHideDelay = 3000;
  /**
   * This flag is set once the bar has been added to the anchor, and hide never clears it, so
   * addView runs at most once.
   */
  private boolean attached;
  private BaseVideo videoView;
  private int videoWidth;
  private int videoHeight;
  
  public FeedAutoVideoControllerView(Context paramContext, boolean hideProgress, PlayerResources res)
  {
    super(paramContext, hideProgress, res);
    init();
  }
  
  public FeedAutoVideoControllerView(Context paramContext, PlayerResources res)
  {
    super(paramContext, res);
    init();
  }
  
  public FeedAutoVideoControllerView(Context paramContext, AttributeSet paramAttributeSet, PlayerResources res)
  {
    super(paramContext, paramAttributeSet, res);
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    init();
  }
  
  public void init()
  {
    this.playPauseListener = new ControllerViewClickListener(this);
    this.fullScreenListener = new ControllerViewToggleListener(this);
  }
  
  @Override
  public View inflateView()
  {
    this.rootView = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(this.resources.getLayoutId(3), null);
    bindViews(this.rootView);
    return this.rootView;
  }
  
  @Override
  public void showDefault()
  {
    showWithTimeout(defaultHideDelay);
  }
  
  public void setVideoDimension(int width, int height)
  {
    this.videoWidth = width;
    this.videoHeight = height;
  }
  
  public void setVideoView(BaseVideo videoView)
  {
    this.videoView = videoView;
  }
  
  public void updateLayoutParams()
  {
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    ViewGroup.LayoutParams videoViewLP = this.videoView.getLayoutParams();
    // A height of -2 is WRAP_CONTENT: the bar sits 40dp above the video's bottom. For example, a
    // video height of 600 and a dp40 of 120 give a top margin of 480.
    if (videoViewLP.height == -2)
    {
      lp.topMargin = (this.videoHeight - FeedVideoEnv.dp40);
    }
    else if (videoViewLP.height == -1)
    {
      // A height of -1 is MATCH_PARENT, and rule 12 is ALIGN_PARENT_BOTTOM; with any other height
      // the bar stays at the top.
      lp.addRule(12);
    }
    setLayoutParams(lp);
  }
  
  public void cancelHide()
  {
    this.handler.removeMessages(MSG_HIDE);
  }
  
  public void scheduleDefaultHide()
  {
    scheduleHide(defaultHideDelay);
  }
  
  public void scheduleHide(int delay)
  {
    Message msg = this.handler.obtainMessage(MSG_HIDE);
    // A delay of 0 hides the bar at once; earlier pending hides are not removed, so cancelHide is
    // what clears all of them.
    if (delay == 0) {
      this.handler.sendEmptyMessage(MSG_HIDE);
    } else {
      this.handler.sendMessageDelayed(msg, delay);
    }
  }
  
  @Override
  public void showWithTimeout(int timeout)
  {
    // On the first show after a hide, the progress, the buttons and the layout are refreshed
    // before the bar becomes visible again.
    if ((!this.attachedToParent) && (this.anchorView != null))
    {
      refreshProgress();
      hideUnsupportedButtons();
      
      updateLayoutParams();
      if (!this.attached)
      {
        this.anchorView.addView(this);
        this.attached = true;
      }
      this.attachedToParent = true;
    }
    updatePlayPauseImage();
    updateFullScreenImage();
    refreshControlState();
    
    onShown();
    
    // Any queued progress update is removed first so that only one progress message is pending.
    this.handler.removeMessages(MSG_SHOW_PROGRESS);
    this.handler.sendEmptyMessage(MSG_SHOW_PROGRESS);
    Message msg = this.handler.obtainMessage(MSG_HIDE);
    this.handler.removeMessages(MSG_HIDE);
    // A timeout of 0 keeps the bar shown until a hide is scheduled.
    if (timeout != 0)
    {
      this.handler.sendMessageDelayed(msg, timeout);
    }
  }
  
  @Override
  public void hide()
  {
    // Hiding only clears the flag and leaves the view in the anchor, so the next show skips
    // addView.
    if (this.anchorView != null) {
      this.attachedToParent = false;
    }
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // Every touch is consumed here, so touches on the bar never reach the views beneath it.
    return true;
  }
  
  public void setSeekbarRotationChangeListener(RotationSeekBar.OnRotationChangeListener l)
  {
    // Only a RotationSeekBar gets the listener; any other progress bar ignores it.
    if ((this.progressBar != null) && ((this.progressBar instanceof RotationSeekBar))) {
      ((RotationSeekBar)this.progressBar).setOnRotationChangeListener(l);
    }
  }
  
  public static void refreshControls(FeedAutoVideoControllerView controllerView)
  {
    controllerView.releasePlayer();
  }
  
  /**
   * Full-screen button: flips the activity between portrait and landscape when the player allows it.
   */
  public static void toggle(FeedAutoVideoControllerView controllerView)
  {
    VideoControllerView.MediaPlayerControl player = VideoControllerView.getMediaPlayer(controllerView);
    if ((player == null) || (!player.canToggleFullScreen())) {
      return;
    }
    // The orientation goes to portrait when the player is full screen and to landscape otherwise,
    // and it changes only when the context is an Activity.
    if ((controllerView.context instanceof android.app.Activity)) {
      ((android.app.Activity)controllerView.context).setRequestedOrientation(player.isFullScreen()
          ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    controllerView.updateFullScreenImage();
    controllerView.showDefault();
  }
  
  public ProgressBar getProgressBar()
  {
    return this.progressBar;
  }
}
