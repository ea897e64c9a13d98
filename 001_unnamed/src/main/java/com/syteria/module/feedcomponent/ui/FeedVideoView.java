/*
 * Shows one feed's video, with an optional title strip, by stacking an ExFeedTitleView and a
 * FeedAutoVideo inside a FrameLayout. setFeedData binds the feed and video info, restores saved
 * playback progress, sets margins, and decides whether the title sits above or below the video.
 * onMeasure sizes both children from the feed's sub-feed flag, forward flag and position, so
 * setIsForward and setFeedPos should be set before measuring. Playback goes either to the video
 * view directly or to BaseVideoManager with a one-element list holding that video view.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.OnFeedVideoElementClickListenerImpl;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.proxy.feedcomponent.ui.FeedVideoHelper;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;
import com.tencent.mobileqq.qzoneplayer.video.AutoVideoProgressRecorder;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;
import com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfo;
import com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfoHolder;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

public class FeedVideoView extends FrameLayout
{
  private static final String TAG = "FeedVideoView";
  private ExFeedTitleView titleView;
  private int videoTopMargin;
  private FeedAutoVideo videoView;
  private BusinessFeedData feedData;
  private int feedPosition;
  private int feedIndex;
  /**
   * Size of the parent's recommended-feed list, or -1 while unknown. onMeasure uses it to spot the
   * first and last entries.
   */
  private int feedCount = -1;
  private VideoInfo videoInfo;
  private boolean isForward;
  /**
   * Holds only videoView; it exists to pass the view to BaseVideoManager as a list.
   */
  List<FeedAutoVideo> videoViews = new ArrayList();

  public FeedVideoView(Context paramContext)
  {
    super(paramContext);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    initViews(paramContext);
    setContentDescription("FeedVideoView");
  }

  public FeedVideoView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initViews(paramContext);
    setContentDescription("FeedVideoView");
  }

  public FeedVideoView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initViews(context);
    setContentDescription("FeedVideoView");
  }

  private void applyPlayProgress(VideoPlayInfo paramVideoPlayInfo)
  {
    // Looks up progress saved under this video id; if none is found, the play info keeps its own
    // progress.
    VideoPlayInfoHolder localVideoPlayInfoHolder = AutoVideoProgressRecorder.getInstance().getProgress(paramVideoPlayInfo.videoId);
    if (localVideoPlayInfoHolder != null)
    {
      // A position within one second of the end counts as finished and is reset to the start.
      // Example: 59 of 60 s gives a difference of 1, so it is reset; 58 s gives 2, so it is kept.
      if (Math.abs(localVideoPlayInfoHolder.currentPositionSec - localVideoPlayInfoHolder.totalDurationSec) > 1L)
      {
        AutoVideoProgressRecorder.getInstance().putProgress(paramVideoPlayInfo.videoId, localVideoPlayInfoHolder);
      }
      else
      {
        localVideoPlayInfoHolder.currentPositionSec = 0L;
        localVideoPlayInfoHolder.currentPositionMills = 0L;
        AutoVideoProgressRecorder.getInstance().putProgress(paramVideoPlayInfo.videoId, localVideoPlayInfoHolder);
      }
      paramVideoPlayInfo.progressHolder = localVideoPlayInfoHolder;
    }
    // Runs whether or not saved progress was found.
    this.videoView.setVideoPlayInfo(paramVideoPlayInfo);
  }

  private void initViews(Context paramContext)
  {
    this.titleView = new ExFeedTitleView(paramContext);
    FrameLayout.LayoutParams localLayoutParams1 = new FrameLayout.LayoutParams(-1, ExFeedTitleView.VIEW_HEIGHT);
    // 80 is Gravity.BOTTOM, so the title starts below the video.
    localLayoutParams1.gravity = 80;
    addView(this.titleView, localLayoutParams1);
    this.videoView = new FeedAutoVideo(paramContext);
    FrameLayout.LayoutParams localLayoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    // 48 is Gravity.TOP.
    localLayoutParams2.gravity = 48;
    addView(this.videoView, localLayoutParams2);
    this.videoViews.add(this.videoView);
    // A 1 px top padding; setFeedData removes it for sub-feeds.
    setPadding(0, 1, 0, getPaddingBottom());
  }

  public void autoPlayVideos()
  {
    // All three checks must pass: video info is bound, the environment allows autoplay, and this
    // video asks for it.
    if ((this.videoInfo != null) && (FeedEnv.isAutoPlayAllowed()) && (this.videoInfo.isAutoPlay()))
      BaseVideoManager.getInstance().onListIdle(this.videoViews);
  }

  public FeedTitleView getTitleView()
  {
    // Returns the inner title view only while the strip is visible.
    if ((this.titleView != null) && (this.titleView.getVisibility() == View.VISIBLE))
      return this.titleView.feedTitleView;
    return null;
  }

  public FeedAutoVideo getVideoView()
  {
    return this.videoView;
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    if (this.feedData == null)
    {
      // An unbound view takes no space.
      setMeasuredDimension(0, 0);
    }
    else
    {
      int i;
      if (this.feedData.isSubFeed)
        i = AreaManager.sTextWidthMain;
      else
        i = GlobalEnv.getScreenWidth();
      int j;
      if (this.feedCount > 0)
        if ((this.feedIndex <= 0) || (this.feedIndex >= -1 + this.feedCount))
          j = i - AreaManager.dp5 - 2;
        else
          j = i;
      else
        j = i;
      if (this.isForward)
        measureChild(this.videoView, widthMeasureSpec, heightMeasureSpec);
      else
        this.videoView.measure(View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.EXACTLY), heightMeasureSpec);
      int k = this.videoView.getMeasuredHeight();
      // A GONE title adds no height.
      if (this.titleView.getVisibility() != View.GONE)
      {
        this.titleView.measure(View.MeasureSpec.makeMeasureSpec(j, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(ExFeedTitleView.VIEW_HEIGHT, View.MeasureSpec.EXACTLY));
        k += ExFeedTitleView.VIEW_HEIGHT;
      }
      if ((this.isForward) && (!this.feedData.isSubFeed))
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), k + getPaddingTop() + getPaddingBottom());
      else
        setMeasuredDimension(i, k);
    }
  }

  public void pauseVideo()
  {
    // Skipped until video info is bound.
    if (this.videoInfo != null)
      this.videoView.pausePlay();
  }

  public void releaseVideos()
  {
    // Makes the same BaseVideoManager call as autoPlayVideos but without the autoplay checks.
    if (this.videoInfo != null)
      BaseVideoManager.getInstance().onListIdle(this.videoViews);
  }

  public void setFeedData(BusinessFeedData feedData, VideoInfo videoInfo)
  {
    if ((feedData != null) && (videoInfo != null))
    {
      int j = 48;
      // 0 is View.VISIBLE; the branch below this one uses 8, View.GONE.
      setViewVisibility(this, 0);
      if ((feedData.parentFeedData != null) && (feedData.parentFeedData.getRecBusinessFeedDatas() != null))
        this.feedCount = feedData.parentFeedData.getRecBusinessFeedDatas().size();
      if (feedData.isSubFeed)
        setPadding(getPaddingLeft(), 0, getPaddingRight(), getPaddingBottom());
      this.feedData = feedData;
      this.videoInfo = videoInfo;
      // Sub-feeds cap the video at the main text width; 0 is passed for all other feeds.
      if (this.feedData.isSubFeed)
        this.videoView.setMaxWidth(AreaManager.sTextWidthMain);
      else
        this.videoView.setMaxWidth(0);
      VideoPlayInfo localVideoPlayInfo = FeedVideoHelper.createPlayInfo(this.feedData, videoInfo);
      applyPlayProgress(localVideoPlayInfo);
      this.titleView.setFeedData(this.feedData);
      ViewGroup.MarginLayoutParams localMarginLayoutParams1 = (ViewGroup.MarginLayoutParams)getLayoutParams();
      if (this.isForward)
      {
        // The params are only replaced when the margin actually changes, which avoids an extra
        // layout request.
        if ((localMarginLayoutParams1 != null) && (localMarginLayoutParams1.topMargin != 0))
        {
          localMarginLayoutParams1.topMargin = 0;
          setLayoutParams(localMarginLayoutParams1);
        }
      }
      else if (localMarginLayoutParams1 != null)
      {
        if (this.feedData.isSubFeed)
        {
          localMarginLayoutParams1.topMargin = 0;
          // Sub-feeds sit flush on top with a line gap below; top-level feeds get a dp5 top
          // margin.
          localMarginLayoutParams1.bottomMargin = AreaManager.sLineGap;
        }
        else
        {
          localMarginLayoutParams1.topMargin = AreaManager.dp5;
        }
        setLayoutParams(localMarginLayoutParams1);
      }
      if (feedData.getFeedCommInfo().isBizRecomFamousFeeds())
      {
        this.titleView.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams localLayoutParams1 = (FrameLayout.LayoutParams)this.titleView.getLayoutParams();
        if (localLayoutParams1 == null)
        {
          localLayoutParams1 = new FrameLayout.LayoutParams(-1, ExFeedTitleView.VIEW_HEIGHT);
          // recomLayout 1 puts the title below the video (80); any other value puts it on top
          // (48).
          localLayoutParams1.gravity = feedData.getFeedCommInfo().recomLayout == 1 ? 80 : 48;
          // When the title is on top, the video is pushed down by the title height so they do not
          // overlap.
          this.videoTopMargin = feedData.getFeedCommInfo().recomLayout == 1 ? 0 : ExFeedTitleView.VIEW_HEIGHT;
        }
        else
        {
          localLayoutParams1.height = ExFeedTitleView.VIEW_HEIGHT;
          localLayoutParams1.width = -1;
          localLayoutParams1.gravity = feedData.getFeedCommInfo().recomLayout == 1 ? 80 : j;
          this.videoTopMargin = feedData.getFeedCommInfo().recomLayout == 1 ? 0 : ExFeedTitleView.VIEW_HEIGHT;
        }
        this.titleView.setLayoutParams(localLayoutParams1);
        this.titleView.setFeedData(feedData);
        this.titleView.updateView();
      }
      else
      {
        this.titleView.setVisibility(View.GONE);
        // With the title hidden, the video starts at the top of this view.
        this.videoTopMargin = 0;
      }
      FrameLayout.LayoutParams localLayoutParams2 = (FrameLayout.LayoutParams)this.videoView.getLayoutParams();
      if (localLayoutParams2 == null)
      {
        localLayoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        localLayoutParams2.topMargin = this.videoTopMargin;
      }
      else
      {
        localLayoutParams2.topMargin = this.videoTopMargin;
      }
      if (this.feedData.getFeedCommInfo().isBizRecomFeeds())
        localLayoutParams2.leftMargin = 0;
      this.videoView.setLayoutParams(localLayoutParams2);
      this.titleView.updateView();
    }
    else
    {
      // Missing data or video info hides the whole view; the previous binding stays in the fields.
      setViewVisibility(this, 8);
    }
  }

  public void setFeedPos(int feedPosition, int feedIndex)
  {
    // Passed to both children. feedIndex is also kept for onMeasure's first-and-last check.
    this.videoView.setFeedPos(feedPosition, feedIndex);
    this.titleView.setFeedPos(feedPosition, feedIndex);
    this.feedPosition = feedPosition;
    this.feedIndex = feedIndex;
  }

  public void setIsForward(boolean isForward)
  {
    this.isForward = isForward;
    this.videoView.setIsForwardFeeds(isForward);
    // Turning the flag off leaves whatever padding was set before.
    if (isForward)
      setPadding(AreaManager.dp10, AreaManager.dp3, AreaManager.dp10, AreaManager.dp15);
  }

  public void setOnFeedElementClickListener(OnFeedElementClickListener paramOnFeedElementClickListener)
  {
    // The video child gets the listener wrapped for video events; the title child gets it
    // unwrapped.
    this.videoView.setOnFeedVideoElementClickListener(new OnFeedVideoElementClickListenerImpl(paramOnFeedElementClickListener));
    this.titleView.setOnFeedElementClickListener(paramOnFeedElementClickListener);
  }

  public void setTrans(int alpha)
  {
    // No effect when the view has no background drawable.
    Drawable localDrawable = getBackground();
    if (localDrawable != null)
      localDrawable.setAlpha(alpha);
  }

  public static final void setViewVisibility(View view, int visibility)
  {
    // setVisibility is called only when the value actually changes.
    if (view.getVisibility() != visibility)
      view.setVisibility(visibility);
  }

  public void startVideo()
  {
    // Skipped until video info is bound, like pauseVideo.
    if (this.videoInfo != null)
      this.videoView.startPlay();
  }
}
