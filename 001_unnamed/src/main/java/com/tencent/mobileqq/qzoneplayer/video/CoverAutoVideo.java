/*
 * Shows a feed video behind a centred square cover image, with an overlay that holds a play button
 * and an optional tip, and a controller view driven by a media-control object. initViews builds
 * the overlay and controller. setVideoPlayInfo must then run while this view has a ViewGroup
 * parent, because the first call attaches the overlay to that parent and wires the controller.
 * onMeasure sizes the view from the source aspect ratio, and handleMessage reacts to player
 * messages. Public static helpers let code outside the class read and set the private views, flags
 * and listeners.
 */
package com.tencent.mobileqq.qzoneplayer.video;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.ui.common.VideoControllerView;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import mqq.app.MobileQQ;

import unnamed.CoverControllerClickListener;
import unnamed.CoverPlayClickListener;
import unnamed.CoverHideAnimationListener;
import unnamed.CoverFadeOutListener;
import unnamed.CoverMediaPlayerControl;

public class CoverAutoVideo extends BaseVideo
{
  private static final String LOG_TAG = "CoverAutoVideo";
  /**
   * Set after the first setVideoPlayInfo so the overlay is added to the parent and the controller
   * wired only once.
   */
  private boolean controllerAdded = false;
  private int topOffset = 0;
  private ImageView playButton;
  /**
   * Built with this instance, and its dragging and cache-position state is reset on every
   * setVideoPlayInfo.
   */
  private CoverMediaPlayerControl mediaControl = new CoverMediaPlayerControl(this, null);
  private OperationContainer operationContainer;
  private FeedAutoVideoControllerView controllerView;
  private FeedAutoVideoFullFunc fullFunc;
  private TextView tipView;
  /**
   * Fade length in milliseconds, shared by the overlay fade and the tip fade.
   */
  private int hideDuration = 300;
  private boolean stateFlag;
  private boolean pendingFlag;
  public static final String TAG = "CoverAutoVideo";
  private VideoControllerView.OnControllerEventListener controllerEventListener;

  public CoverAutoVideo(Context paramContext, BaseVideoManager videoManager)
  {
    super(paramContext);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    // Assigned after the superclass constructor has run, so any superclass code reached from that
    // constructor sees no manager yet.
    this.videoManager = videoManager;
    // Clears the inherited play info and listener so a new instance starts with no video attached.
    resetReferences();
    initListeners();
  }

  private void resetReferences()
  {
    this.playInfo = null;
    this.listener = null;
  }

  private void initListeners()
  {
  }

  @Override
  protected void onInit()
  {
  }

  @Override
  protected void initViews()
  {
    super.initViews();
    // Inflated with a null root, so the overlay has no layout params until setVideoPlayInfo adds
    // it to the parent.
    this.operationContainer = ((OperationContainer)LayoutInflater.from(getContext()).inflate(FeedVideoEnv.playerResources.getLayoutId(5), null));
    this.playButton = ((ImageView)this.operationContainer.findViewById(FeedVideoEnv.playerResources.getViewId(550)));
    this.controllerView = new FeedAutoVideoControllerView(getContext(), FeedVideoEnv.playerResources);
    // Taps on the play button go to a listener that receives this instance, and it reaches private
    // state through the static helpers below.
    this.playButton.setOnClickListener(new CoverControllerClickListener(this));
  }

  @Override
  protected void createCover(Context paramContext)
  {
    this.coverView = new CoverAutoVideoImage(paramContext, this);
    // Gravity 17 is Gravity.CENTER, so the cover sits centred in this frame.
    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, 17);
    addView(this.coverView, localLayoutParams);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int size = FeedVideoEnv.getVideoSize();
    int i = this.sourceSize.width;
    int j = this.sourceSize.height;
    ViewGroup.LayoutParams localLayoutParams1 = getLayoutParams();
    // -2 is WRAP_CONTENT; when both sides wrap, the normal frame measure is used and the
    // controller is told the resulting size.
    if ((localLayoutParams1.width == -2) && (localLayoutParams1.height == -2))
    {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      this.controllerView.setVideoDimension(getMeasuredWidth(), getMeasuredHeight());
      return;
    }
    // Fallback size from the parent specs, kept only when the source has no positive width and
    // height.
    int k = getDefaultSize(0, widthMeasureSpec);
    int m = getDefaultSize(0, heightMeasureSpec);
    // The shorter source side is scaled to the video size. With size 400 and a 1280x720 source,
    // width is 1280*400/720 = 711 (integer division) and height is 400; a 720x1280 source gives
    // 400x711.
    if ((i > 0) && (j > 0))
    {
      if (i > j)
      {
        k = i * size / j;
        m = size;
      }
      else
      {
        m = j * size / i;
        k = size;
      }
    }
    // The top view gets the full width and the height minus its top margin counted
    // twice.
    if ((this.titleBar != null) && (this.titleBar.getVisibility() != View.GONE))
    {
      ViewGroup.MarginLayoutParams localMarginLayoutParams = (ViewGroup.MarginLayoutParams)this.titleBar.getLayoutParams();
      int i5 = View.MeasureSpec.makeMeasureSpec(k, View.MeasureSpec.EXACTLY);
      int i6 = View.MeasureSpec.makeMeasureSpec(m - 2 * localMarginLayoutParams.topMargin, View.MeasureSpec.EXACTLY);
      this.titleBar.measure(i5, i6);
    }
    // The cover is always forced to an exact size by size square, whatever the source aspect
    // ratio.
    int i3 = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    int i4 = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    ViewGroup.LayoutParams localLayoutParams2 = this.coverView.getLayoutParams();
    localLayoutParams2.height = size;
    localLayoutParams2.width = size;
    this.coverView.setLayoutParams(localLayoutParams2);
    this.coverView.measure(i3, i4);
    // The title bar and cover are measured, but only k and m decide this view's own size.
    setMeasuredDimension(k, m);
  }

  @Override
  protected void onPlayInfoChanged(VideoPlayInfo paramVideoPlayInfo)
  {
  }

  @Override
  protected void onSizeChanged(int paramInt1, int paramInt2)
  {
    super.onSizeChanged(paramInt1, paramInt2);
  }

  @Override
  public void setVideoPlayInfo(VideoPlayInfo paramVideoPlayInfo)
  {
    super.setVideoPlayInfo(paramVideoPlayInfo);
    // The cast requires the parent to be a ViewGroup, since the overlay is added to it.
    ViewGroup localViewGroup = (ViewGroup)getParent();
    localViewGroup.setContentDescription("videoContainer");
    if (!this.controllerAdded)
    {
      localViewGroup.addView(this.operationContainer);
      this.controllerView.setContentDescription("videoController");
      this.controllerView.setAnchorView(this.operationContainer);
      this.controllerView.setVideoView(this);
      this.controllerView.setMediaPlayer(this.mediaControl);
      this.controllerView.setEnabled(true);
      this.controllerAdded = true;
    }
    // A default URL starting with "/" sets the offset to 100; any other URL leaves the current
    // offset unchanged.
    if ((paramVideoPlayInfo != null) && (paramVideoPlayInfo.getDefaultUrl() != null) && (paramVideoPlayInfo.getDefaultUrl().startsWith("/")))
      this.topOffset = 100;
    // The tip view is looked up and given its click listener only once, and only when the segment
    // info has stream 3, so tipView can stay null.
    if ((paramVideoPlayInfo != null) && (paramVideoPlayInfo.getSegmentVideoInfo() != null) && (paramVideoPlayInfo.getSegmentVideoInfo().getStreamInfo(3) != null) && (this.tipView == null))
    {
      this.tipView = ((TextView)this.operationContainer.findViewById(FeedVideoEnv.playerResources.getViewId(566)));
      this.tipView.setOnClickListener(new CoverPlayClickListener(this));
    }
    // Each new play info starts with dragging off and the cache position at 0.
    if (this.mediaControl != null)
    {
      CoverMediaPlayerControl.setDragging(this.mediaControl, false);
      CoverMediaPlayerControl.setCachePosition(this.mediaControl, 0);
    }
  }

  @Override
  protected boolean isLooping()
  {
    return false;
  }

  @Override
  protected void handleMessage(Message msg)
  {
    // The superclass handles every message first; the cases below add only behaviour specific to
    // this view.
    super.handleMessage(msg);
    switch (msg.what)
    {
    default:
      return;
    // Message 2 fades out the tip, which does nothing when no tip view was found.
    case 2:
      hideTipAnimated();
      return;
    // Message 1 refreshes the play/pause image, but only while the controller is showing.
    case 1:
      if (this.controllerView.isShowing())
        this.controllerView.updatePlayPauseImage();
      return;
    // Message 17 breaks out of the switch to the log line below; every other case returns before
    // reaching it.
    case 17:
    }
    PlayerUtils.log(4, "CoverAutoVideo", "currentPositionMills realstart:" + this.videoManager.getMediaPlayer().getCurrentPosition());
  }

  @Override
  protected void setTopOffset(int topOffset)
  {
    this.topOffset = topOffset;
  }

  public void adjustControllerMargin()
  {
    // Only when the height wraps, the controller's top margin is set to the measured height, which
    // places it just below the video. Its layout params must be RelativeLayout.LayoutParams.
    if (getLayoutParams().height == -2)
    {
      int i = getMeasuredHeight();
      RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)this.controllerView.getLayoutParams();
      localLayoutParams.topMargin = i;
      this.controllerView.setLayoutParams(localLayoutParams);
    }
  }

  @Override
  protected int getCoverHeight()
  {
    // A fixed cover height that ignores the measured and source sizes.
    return 650;
  }

  @Override
  public void onDetached()
  {
    super.onDetached();
  }

  public void setOnControllerEventListener(VideoControllerView.OnControllerEventListener controllerEventListener)
  {
    this.controllerEventListener = controllerEventListener;
  }

  /**
   * A container that is already hidden is not animated again.
   */
  private void hideControlsAnimated()
  {
    if (this.operationContainer.getVisibility() == View.VISIBLE)
    {
      AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
      localAlphaAnimation.setDuration(this.hideDuration);
      // Work done when the fade ends is left to this listener, which is given this instance.
      localAlphaAnimation.setAnimationListener(new CoverHideAnimationListener(this));
      this.operationContainer.startAnimation(localAlphaAnimation);
    }
  }

  private void hideTipAnimated()
  {
    if (this.tipView == null)
      return;
    AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
    localAlphaAnimation.setDuration(this.hideDuration);
    // As with the overlay fade, the end-of-fade work is done by the listener, which is given this
    // instance.
    localAlphaAnimation.setAnimationListener(new CoverFadeOutListener(this));
    this.tipView.startAnimation(localAlphaAnimation);
  }

  public void setFeedAutoVideoFullFunc(FeedAutoVideoFullFunc fullFunc)
  {
    this.fullFunc = fullFunc;
  }

  public void hideControllerView()
  {
    // The controller's pending hide is cancelled before the overlay is hidden directly, with no
    // fade.
    this.controllerView.cancelHide();
    this.operationContainer.setVisibility(View.INVISIBLE);
  }

    /**
     * Static helpers from here to the end let classes in other packages read or change this
     * instance's private state.
     */
    public static boolean isStateFlag(CoverAutoVideo paramCoverAutoVideo) {
        return paramCoverAutoVideo.stateFlag;
    }

    /**
     * The setters return the value they store, so a call can also be used as an expression.
     */
    public static boolean setPendingFlag(CoverAutoVideo paramCoverAutoVideo, boolean paramBoolean) {
        paramCoverAutoVideo.pendingFlag = paramBoolean;
        return paramBoolean;
    }

    public static boolean setStateFlag(CoverAutoVideo paramCoverAutoVideo, boolean paramBoolean) {
        paramCoverAutoVideo.stateFlag = paramBoolean;
        return paramBoolean;
    }

    public static void hideTip(CoverAutoVideo paramCoverAutoVideo) {
        paramCoverAutoVideo.hideTipAnimated();
    }

    public static void hideControls(CoverAutoVideo paramCoverAutoVideo) {
        paramCoverAutoVideo.hideControlsAnimated();
    }

    public static ImageView getPlayButton(CoverAutoVideo paramCoverAutoVideo) {
        return paramCoverAutoVideo.playButton;
    }

    public static int getTopOffset(CoverAutoVideo paramCoverAutoVideo) {
        return paramCoverAutoVideo.topOffset;
    }

    public static TextView getTipView(CoverAutoVideo paramCoverAutoVideo) {
        return paramCoverAutoVideo.tipView;
    }

    public static VideoControllerView.OnControllerEventListener getControllerEventListener(CoverAutoVideo paramCoverAutoVideo) {
        return paramCoverAutoVideo.controllerEventListener;
    }

    public static FeedAutoVideoControllerView getControllerView(CoverAutoVideo paramCoverAutoVideo) {
        return paramCoverAutoVideo.controllerView;
    }

    public static FeedAutoVideoFullFunc getFullFunc(CoverAutoVideo paramCoverAutoVideo) {
        return paramCoverAutoVideo.fullFunc;
    }

    public static OperationContainer getOperationContainer(CoverAutoVideo paramCoverAutoVideo) {
        return paramCoverAutoVideo.operationContainer;
    }
}
