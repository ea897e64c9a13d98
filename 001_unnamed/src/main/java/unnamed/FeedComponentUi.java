/*
 * Serves the feed UI interface as a facade over the feed module: creating views goes to the view
 * builders, the view loader's pools or plain constructors; binding goes to the builders; reporting
 * goes to the user action report helper; and video control goes to the base video manager. The
 * scroll-idle methods walk a list's children from last to first. They collect every video that may
 * play into one list for the video manager's onListIdle and gather live video feeds for the feed
 * environment. The only state held here is the module, the third-party-share flag and the bullet,
 * and the area manager adapter is stored on the module on first request. Many methods have empty
 * bodies or return null.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.FeedcomponentModule;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;
import com.syteria.module.feedcomponent.detail.BlogDetailTitle;
import com.syteria.module.feedcomponent.detail.DetailExtraAdapter;
import com.syteria.module.feedcomponent.detail.DetailWidgetAdapter;
import com.syteria.module.feedcomponent.detail.FeedDetailCommentAdapter;
import com.syteria.module.feedcomponent.detail.FeedDetailRichContentAdapter;
import com.syteria.module.feedcomponent.detail.FeedDetailViewBuilder;
import com.syteria.module.feedcomponent.manage.FeedManager;
import com.syteria.module.feedcomponent.ui.AreaManager;
import com.syteria.module.feedcomponent.ui.BitmapManager;
import com.syteria.module.feedcomponent.ui.CellCommentView;
import com.syteria.module.feedcomponent.ui.DataPreCalculateHelper;
import com.syteria.module.feedcomponent.ui.FeedAdvContainer;
import com.syteria.module.feedcomponent.ui.FeedAutoVideo;
import com.syteria.module.feedcomponent.ui.FeedContentView;
import com.syteria.module.feedcomponent.ui.FeedForwardView;
import com.syteria.module.feedcomponent.ui.FeedFriendBirthdayGiftView;
import com.syteria.module.feedcomponent.ui.FeedGoods;
import com.syteria.module.feedcomponent.ui.FeedRecommAction;
import com.syteria.module.feedcomponent.ui.FeedRecommActionB;
import com.syteria.module.feedcomponent.ui.FeedScrollContainerArea;
import com.syteria.module.feedcomponent.ui.FeedView;
import com.syteria.module.feedcomponent.ui.FeedViewBuilder;
import com.syteria.module.feedcomponent.ui.FunctionGuideFeedView;
import com.syteria.module.feedcomponent.ui.MyFeedViewBuilder;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.module.feedcomponent.ui.VerticalRecommendFriendsFeedView;
import com.syteria.module.feedcomponent.ui.ViewLoader;
import com.syteria.proxy.feedcomponent.IFeedComponentUI;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.detail.AbsBlogDetailTitle;
import com.syteria.proxy.feedcomponent.detail.AbsDetailExtraAdapter;
import com.syteria.proxy.feedcomponent.detail.AbsDetailWidgetAdapter;
import com.syteria.proxy.feedcomponent.detail.AbsFeedDetailCommentAdapter;
import com.syteria.proxy.feedcomponent.detail.AbsFeedDetailRichContentAdapter;
import com.syteria.proxy.feedcomponent.detail.FeedDetailViewConfig;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;
import com.syteria.proxy.feedcomponent.model.MusicInfo;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.FeedVideoHelper;
import com.syteria.proxy.feedcomponent.ui.IBullet;
import com.syteria.proxy.feedcomponent.ui.IAreaManager;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoManager;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;
import com.tencent.mobileqq.qzoneplayer.video.FeedVideoElement;
import com.tencent.mobileqq.qzoneplayer.video.OnFeedVideoElementClickListener;
import com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mqq.app.MobileQQ;

public class FeedComponentUi implements IFeedComponentUI
{
  /**
   * The owning module; getAreaManager reads and writes the module's area manager slot through
   * static accessors on the module class.
   */
  final FeedcomponentModule module;

  public FeedComponentUi(FeedcomponentModule module)
  {
    this.module = module;
    // This loads a class by name, as the service constructor does: asking for the name makes the
    // VM load the class when the flag is set.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void bindVideoData(View paramView, BusinessFeedData paramBusinessFeedData)
  {
    // The auto video plays the feed's video; forwarded feeds get the forward look.
    if ((!(paramView instanceof FeedAutoVideo)) || (paramBusinessFeedData == null) || (paramBusinessFeedData.getVideoInfo() == null))
      return;
    // Views that are not auto videos, and feeds with no video info, return above without touching
    // the view, so any play info bound earlier stays on it.
    FeedAutoVideo localFeedAutoVideo = (FeedAutoVideo)paramView;
    localFeedAutoVideo.setIsForwardFeeds(paramBusinessFeedData.isForwardFeedData);
    // The play info is built from the feed and its video info, and then feedData is set on it so
    // that the play info carries the whole feed along with the video.
    VideoPlayInfo localVideoPlayInfo = FeedVideoHelper.createVideoPlayInfo(paramBusinessFeedData, paramBusinessFeedData.getVideoInfo());
    localVideoPlayInfo.feedData = paramBusinessFeedData;
    localFeedAutoVideo.setVideoPlayInfo(localVideoPlayInfo);
  }

  @Override
  public void setVideoClickListener(View paramView, final OnFeedElementClickListener paramOnFeedElementClickListener)
  {
    // Clicks on the video's parts reach the feed listener as the feed element of the same name.
    if ((!(paramView instanceof BaseVideo)) || (paramOnFeedElementClickListener == null))
      return;
    ((BaseVideo)paramView).setOnFeedVideoElementClickListener(new OnFeedVideoElementClickListener()
    {
      @Override
      public void onClick(View view, FeedVideoElement element, int position, Object data)
      {
        FeedElement feedElement;
        try
        {
          // The mapping is by enum constant name: valueOf throws when the video element's name has
          // no FeedElement constant of the same name.
          feedElement = FeedElement.valueOf(element.name());
        }
        catch (IllegalArgumentException localIllegalArgumentException)
        {
          // Unknown names fall back to AUTO_VIDEO, so every video click still reaches the listener
          // instead of being dropped.
          feedElement = FeedElement.AUTO_VIDEO;
        }
        // The view, position and data pass through unchanged; only the element is translated.
        paramOnFeedElementClickListener.onClick(view, feedElement, position, data);
      }
    });
  }

  @Override
  public void rebindFeedView(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, boolean paramBoolean)
  {
    // rebindFeedView, the four-argument bindFeedView and bindHeaderFeedData all end in this same
    // builder call with the flag passed as given.
    FeedViewBuilder.bindFeedViewWithFlag(paramContext, paramAbsFeedView, paramBusinessFeedData, paramBoolean);
  }

  @Override
  public void rebindFeedViewWithOptions(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, boolean paramBoolean1, boolean paramBoolean2)
  {
    // Both flags go to the builder's dispatch call unchanged.
    FeedViewBuilder.dispatchFeedView(paramContext, paramAbsFeedView, paramBusinessFeedData, paramBoolean1, paramBoolean2);
  }

  @Override
  public void bindFeedView(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData)
  {
    FeedViewBuilder.bindFeedView(paramContext, paramAbsFeedView, paramBusinessFeedData);
  }

  @Override
  public FeedPictureInfo[] buildPictureInfos(CellPictureInfo paramCellPictureInfo, VideoInfo paramVideoInfo, MusicInfo paramMusicInfo, boolean paramBoolean)
  {
    return FeedViewBuilder.buildPictureInfosFromCell(paramCellPictureInfo, paramVideoInfo, paramMusicInfo, paramBoolean);
  }

  @Override
  public void clearPreCalculated(BusinessFeedData paramBusinessFeedData)
  {
    // This hands the feed to the picture layout calculation of the pre-calculate helper, the same
    // helper that preCalculate uses.
    DataPreCalculateHelper.calculatePictureLayout(paramBusinessFeedData);
  }

  @Override
  public View createVideoView(Context paramContext)
  {
    // This builds a fresh auto video. It is the only view type that bindVideoData, getVideoUrl,
    // setVideoWidth, startAutoVideo and pauseVideo act on, and they ignore any other view.
    return new FeedAutoVideo(paramContext);
  }

  @Override
  public AbsFeedView createFeedView(Context paramContext, OnFeedElementClickListener paramOnFeedElementClickListener)
  {
    // This view is created by the detail builder, and bindFeed binds with that same builder.
    return FeedDetailViewBuilder.createView(paramContext, paramOnFeedElementClickListener);
  }

  @Override
  public AbsFeedView createEmptyFeedView(Context paramContext)
  {
    // createEmptyFeedView and createPlaceholderFeedView draw on the same preloaded call and differ
    // only in its flag: true here and false there.
    return ViewLoader.getInstance().obtainPreloadedFeedView(paramContext, true);
  }

  @Override
  public AbsFeedView createFeedView(Context paramContext, BusinessFeedData paramBusinessFeedData)
  {
    // Container feeds: an ad container for multi-ad feeds, a plain container for the others.
    if ((paramBusinessFeedData != null) && (paramBusinessFeedData.isMultiAdvContainerFeed()))
      return ViewLoader.getInstance().obtainAdvContainer(paramContext, paramBusinessFeedData);
    // A null feed also ends up here and gets a plain container.
    return ViewLoader.getInstance().obtainContainer(paramContext);
  }

  @Override
  public AbsFeedView createFeedView(Context paramContext, OnFeedElementClickListener paramOnFeedElementClickListener, boolean paramBoolean1, boolean paramBoolean2)
  {
    return FeedViewBuilder.createFeedView(paramContext, paramOnFeedElementClickListener, paramBoolean1, paramBoolean2);
  }

  @Override
  public View createGoodsView(Context paramContext)
  {
    // The goods view is built with null attributes, and initViews is run with the same context
    // before the view is handed out.
    FeedGoods localFeedGoods = new FeedGoods(paramContext, null);
    localFeedGoods.initViews(paramContext);
    return localFeedGoods;
  }

  @Override
  public AbsFeedView createPlaceholderFeedView(Context paramContext)
  {
    return ViewLoader.getInstance().obtainPreloadedFeedView(paramContext, false);
  }

  @Override
  public AbsFeedView createFeedViewWithListener(Context paramContext, OnFeedElementClickListener paramOnFeedElementClickListener)
  {
    return MyFeedViewBuilder.createFeedView(paramContext, paramOnFeedElementClickListener);
  }

  @Override
  public View createClickableView(Context paramContext, OnFeedElementClickListener paramOnFeedElementClickListener)
  {
    return null;
  }

  @Override
  public View createFooterView(Context paramContext)
  {
    // The footer is a recommend action view and the header is its B variant. Together with goods
    // views, these are the three types that bindCompactViewData, setRecommendClickListener,
    // hideView and showView dispatch on.
    return new FeedRecommAction(paramContext, null);
  }

  @Override
  public View createHeaderView(Context paramContext)
  {
    return new FeedRecommActionB(paramContext, null);
  }

  @Override
  public AbsBlogDetailTitle createBlogDetailTitle(Context paramContext)
  {
    return new BlogDetailTitle(paramContext);
  }

  @Override
  public AbsFeedDetailCommentAdapter createFeedDetailCommentAdapter(Context paramContext, ViewGroup paramViewGroup, OnFeedElementClickListener paramOnFeedElementClickListener)
  {
    return new FeedDetailCommentAdapter(paramContext, paramViewGroup, paramOnFeedElementClickListener);
  }

  @Override
  public AbsDetailExtraAdapter createDetailExtraAdapter(Context paramContext, int paramInt, long paramLong, OnFeedElementClickListener paramOnFeedElementClickListener)
  {
    return new DetailExtraAdapter(paramContext, paramInt, paramLong, paramOnFeedElementClickListener);
  }

  @Override
  public AbsFeedDetailRichContentAdapter createSecondaryRichContentAdapter(Context paramContext, long paramLong, OnFeedElementClickListener paramOnFeedElementClickListener)
  {
    // Always returns null. Use createFeedDetailRichContentAdapter for a working adapter.
    return null;
  }

  @Override
  public AbsFeedView createFeedView(Context paramContext, boolean paramBoolean1, boolean paramBoolean2)
  {
    // This view is built directly with new, outside the loader pool that the obtain methods draw
    // on.
    return new FeedView(paramContext, paramBoolean1, paramBoolean2);
  }

  @Override
  public AbsFeedView createFunctionGuideFeedView(Context paramContext)
  {
    return new FunctionGuideFeedView(paramContext);
  }

  @Override
  public void relayoutFeedView(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, boolean paramBoolean)
  {
  }

  @Override
  public void updateFeedView(AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, boolean paramBoolean)
  {
    // Binding goes through the same builder that createFeedViewWithListener creates its views
    // with, and the flag is passed along unchanged.
    MyFeedViewBuilder.bindFeedView(paramAbsFeedView, paramBusinessFeedData, paramBoolean);
  }

  @Override
  public void bindFeed(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, FeedDetailViewConfig paramFeedDetailViewConfig)
  {
    // The detail config goes to the detail builder together with the view and the feed, unchanged.
    FeedDetailViewBuilder.bindView(paramContext, paramAbsFeedView, paramBusinessFeedData, paramFeedDetailViewConfig);
  }

  @Override
  public boolean isBitmapManagerEnabled()
  {
    // This reads a static field on every call, so any change to it shows on the next call.
    return BitmapManager.enabled;
  }

  @Override
  public void preCalculate(BusinessFeedData paramBusinessFeedData)
  {
    DataPreCalculateHelper.preCalculate(paramBusinessFeedData);
  }

  @Override
  public void refreshFeedViewContent(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, boolean paramBoolean)
  {
  }

  @Override
  public void bindDetailFeedView(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData)
  {
  }

  @Override
  public void relayoutDetailFeedView(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, boolean paramBoolean)
  {
  }

  @Override
  public void refreshFeeds()
  {
    // Refreshing reloads only the shared area manager's config; no view is rebound here.
    AreaManager.getInstance().reloadConfig();
  }

  @Override
  public void clearAreas()
  {
    AreaManager.getInstance().clearAreas();
  }

  @Override
  public void onDestroy()
  {
  }

  @Override
  public void updateComponent(int paramInt1, int paramInt2, Context paramContext, OnFeedElementClickListener paramOnFeedElementClickListener, boolean paramBoolean)
  {
    // showFeed also ends here, so both of them ask the loader to preload views with the same five
    // arguments.
    ViewLoader.getInstance().preload(paramInt1, paramInt2, paramContext, paramOnFeedElementClickListener, paramBoolean);
  }

  @Override
  public void preloadDefaultViews(Context paramContext, OnFeedElementClickListener paramOnFeedElementClickListener)
  {
    ViewLoader.getInstance().preloadAll(paramContext, paramOnFeedElementClickListener);
  }

  @Override
  public void onRecycle()
  {
    // This empties the loader's pools, the same pools that the obtain methods and recycleView
    // share.
    ViewLoader.getInstance().clearPools();
  }

  @Override
  public void setViewCacheEnabled(boolean paramBoolean)
  {
  }

  @Override
  public AbsFeedView createFeedViewWithOptions(Context paramContext, OnFeedElementClickListener paramOnFeedElementClickListener, boolean paramBoolean1, boolean paramBoolean2)
  {
    // createBizRecomFeedView uses this same pool call with no listener and both flags true.
    return ViewLoader.getInstance().obtainFeedView(paramContext, paramOnFeedElementClickListener, paramBoolean1, paramBoolean2);
  }

  @Override
  public AbsFeedView createSimpleFeedView(Context paramContext)
  {
    return ViewLoader.getInstance().obtainSimpleFeedView(paramContext);
  }

  @Override
  public void recycleFeedView(AbsFeedView paramAbsFeedView)
  {
    // The view goes back to the loader's pool rather than being dropped.
    ViewLoader.getInstance().recycleView(paramAbsFeedView);
  }

  @Override
  public void bindViewText(View paramView, BusinessFeedData paramBusinessFeedData, int paramInt, CharSequence paramCharSequence, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3)
  {
  }

  @Override
  public IAreaManager getAreaManager()
  {
    // The adapter is created lazily: the first call wraps this UI in an AreaManagerAdapter and
    // stores it on the module, and every later call returns the stored adapter.
    if (FeedcomponentModule.getAreaManager(this.module) == null)
      FeedcomponentModule.setAreaManager(this.module, new FeedcomponentModule.AreaManagerAdapter(this));
    // The value is read back from the module rather than from a local, so the caller gets whatever
    // the module holds after the check.
    return FeedcomponentModule.getAreaManager(this.module);
  }

  @Override
  public int measureViewHeight(View paramView, boolean paramBoolean)
  {
    // For a comment cell with a current shell, the flag picks the shell's top (true) or its height
    // (false). With no shell, false gives the view height minus the comment top and bottom
    // margins; a 300 px view with margins 10 and 14 gives 276. Any other view gives its own height
    // for false, and every true case without a shell ends at 0.
    if (paramView instanceof CellCommentView)
    {
      SubAreaShell localSubAreaShell = ((CellCommentView)paramView).getCurrentShell();
      if (localSubAreaShell != null)
        return paramBoolean ? localSubAreaShell.getAreaTop() : localSubAreaShell.getAreaHeight();
      if (!paramBoolean)
        return paramView.getHeight() - AreaManager.commentTopMargin - AreaManager.commentBottomMargin;
    }
    else if (!paramBoolean)
      return paramView.getHeight();
    return 0;
  }

  @Override
  public int[] getPictureSize(FeedPictureInfo paramFeedPictureInfo, int paramInt, boolean paramBoolean)
  {
    // Picture sizing is left to the content view's static computation, with the width and flag
    // passed through.
    return FeedContentView.computePictureSize(paramFeedPictureInfo, paramInt, paramBoolean);
  }

  @Override
  public AbsFeedView createRecommendFriendsFeedView(Context paramContext)
  {
    return new VerticalRecommendFriendsFeedView(paramContext);
  }

  @Override
  public void updateAutoPlayVideos(ViewGroup paramViewGroup)
  {
    // With a null layout, no non-feed child is searched for a video, and active scroll areas are
    // refreshed with a null adapter.
    updateVisibleFeeds(paramViewGroup, null, null);
  }

  // Collects the videos of the visible children for auto play and the live video feeds among them.
  @Override
  public void updateVisibleFeeds(ViewGroup paramViewGroup, View paramFrameLayout, BaseAdapter paramBaseAdapter)
  {
    List<BusinessFeedData> liveFeeds = null;
    // Children are walked from last to first, and each find is appended, so the video list starts
    // with the last child.
    int i = paramViewGroup.getChildCount() - 1;
    // Both lists are created only when a first match turns up, so an empty group or a group with
    // no matches skips both manager calls at the end.
    List videos = null;
    for (; i >= 0; i--)
    {
      View localView = paramViewGroup.getChildAt(i);
      if ((localView != null) && (localView instanceof FeedView))
      {
        ((AbsFeedView)localView).onIdle();
        // A view qualifies if it has an auto-play video, or if auto play is allowed and it has any
        // video at all.
        if ((((AbsFeedView)localView).hasAutoPlayVideo()) || ((FeedEnv.isAutoPlayAllowed()) && (((AbsFeedView)localView).hasVideo())))
        {
          if (videos == null)
            videos = new LinkedList<>();
          videos.add(((FeedView)localView).getAutoVideo());
        }
        FeedScrollContainerArea localArea = ((FeedView)localView).getScrollContainerArea();
        // Only an active scroll area is refreshed, and it gets the adapter passed in, which may be
        // null.
        if ((localArea != null) && (localArea.isActive()))
          localArea.refresh(paramBaseAdapter);
      }
      else if ((localView != null) && (localView instanceof FeedAdvContainer))
      {
        ((FeedAdvContainer)localView).onIdle();
        // The container itself is idled, and its inner feed view is checked with the same video
        // rule. The scroll area refresh runs only when that inner view exists.
        FeedView localFeedView = ((FeedAdvContainer)localView).getFeedView();
        if (localFeedView != null)
        {
          if ((localFeedView.hasAutoPlayVideo()) || ((FeedEnv.isAutoPlayAllowed()) && (localFeedView.hasVideo())))
          {
            if (videos == null)
              videos = new LinkedList<>();
            videos.add(localFeedView.getAutoVideo());
          }
          ((FeedAdvContainer)localView).refreshScrollArea(paramBaseAdapter);
        }
      }
      else if (paramFrameLayout != null)
      {
        // Other children are searched for a video only when a layout is given, and a video found
        // this way needs auto play to be allowed because no auto-play flag is read from it.
        BaseVideo localBaseVideo = findBaseVideo(localView, paramFrameLayout);
        if ((localBaseVideo != null) && (FeedEnv.isAutoPlayAllowed()))
        {
          if (videos == null)
            videos = new LinkedList<>();
          videos.add(localBaseVideo);
        }
      }
      else if (paramFrameLayout != null)
      {
        BaseVideo localBaseVideo = findBaseVideo(localView, paramFrameLayout);
        if ((localBaseVideo != null) && (FeedEnv.isAutoPlayAllowed()))
        {
          if (videos == null)
            videos = new LinkedList<>();
          videos.add(localBaseVideo);
        }
      }
      // Live feeds are collected by a separate test that looks only at direct feed views, not at
      // views inside ad containers, and does not depend on the video checks above.
      if ((localView != null) && (localView instanceof FeedView))
      {
        BusinessFeedData localFeedData = ((AbsFeedView)localView).feedData;
        if ((localFeedData != null) && (localFeedData.isLiveVideoFeed()))
        {
          if (liveFeeds == null)
            liveFeeds = new LinkedList<>();
          liveFeeds.add(localFeedData);
        }
      }
    }
    // The video manager gets one call with every video found, and nothing is sent when none was
    // found.
    if (videos != null)
      BaseVideoManager.getInstance().onListIdle(videos);
    // Live feeds go to the feed environment in one batch in the same way.
    if (liveFeeds != null)
      FeedEnv.handleLiveVideoFeeds(liveFeeds);
  }

  // The video sits as first child of a RelativeLayout inside the container with the given layout's id.
  private BaseVideo findBaseVideo(View paramView, View paramFrameLayout)
  {
    BaseVideo localBaseVideo;
    if (paramFrameLayout == null)
      localBaseVideo = null;
    else if (paramView == null)
      localBaseVideo = null;
    else if (!(paramView instanceof ViewGroup))
      localBaseVideo = null;
    else
    {
      // The lookup is by the given layout's id, not by the layout object, so each child may hold
      // its own view with that id. A view with that id that is not a FrameLayout makes the cast
      // throw.
      FrameLayout localFrameLayout = (FrameLayout)((ViewGroup)paramView).findViewById(paramFrameLayout.getId());
      if (localFrameLayout == null)
        localBaseVideo = null;
      else if (localFrameLayout.getChildCount() == 0)
        localBaseVideo = null;
      else
      {
        // Only the first child is checked at each level, so a video at any other position is not
        // found and null is returned.
        View localChild = localFrameLayout.getChildAt(0);
        if ((localChild != null) && (localChild instanceof RelativeLayout))
        {
          RelativeLayout localRelativeLayout = (RelativeLayout)localChild;
          if (localRelativeLayout.getChildCount() > 0)
          {
            View localVideoView = localRelativeLayout.getChildAt(0);
            if ((localVideoView != null) && (localVideoView instanceof BaseVideo))
              return (BaseVideo)localVideoView;
          }
        }
        localBaseVideo = null;
      }
    }
    return localBaseVideo;
  }

  @Override
  public void onFeedPause()
  {
  }

  @Override
  public void notifyVideoIdle(View paramView)
  {
    // A single auto video is wrapped in a one-item list so that it goes through the same
    // onListIdle call as the list scans.
    if ((paramView != null) && (paramView instanceof FeedAutoVideo))
    {
      List localList = new LinkedList<>();
      localList.add((FeedAutoVideo)paramView);
      BaseVideoManager.getInstance().onListIdle(localList);
    }
  }

  @Override
  public void refreshAutoPlayVideos(ViewGroup paramViewGroup)
  {
    // Unlike updateVisibleFeeds, this does not idle direct feed views, refreshes no scroll
    // areas, skips other children and collects no live feeds. Ad containers are still idled.
    List videos = null;
    for (int i = paramViewGroup.getChildCount() - 1; i >= 0; i--)
    {
      View localView = paramViewGroup.getChildAt(i);
      if ((localView != null) && (localView instanceof FeedView))
      {
        if ((((AbsFeedView)localView).hasAutoPlayVideo()) || ((FeedEnv.isAutoPlayAllowed()) && (((AbsFeedView)localView).hasVideo())))
        {
          if (videos == null)
            videos = new LinkedList<>();
          videos.add(((FeedView)localView).getAutoVideo());
        }
      }
      else if ((localView != null) && (localView instanceof FeedAdvContainer))
      {
        ((FeedAdvContainer)localView).onIdle();
        FeedView localFeedView = ((FeedAdvContainer)localView).getFeedView();
        // The inner feed view must exist and pass the same video rule as a direct feed view.
        if ((localFeedView != null) && ((localFeedView.hasAutoPlayVideo()) || ((FeedEnv.isAutoPlayAllowed()) && (localFeedView.hasVideo()))))
        {
          if (videos == null)
            videos = new LinkedList<>();
          videos.add(localFeedView.getAutoVideo());
        }
      }
    }
    if (videos != null)
      BaseVideoManager.getInstance().onListIdle(videos);
  }

  @Override
  public void setAutoPlayEnabled(boolean paramBoolean)
  {
    try
    {
      // Any exception from the manager is printed and swallowed, so the caller gets no sign of a
      // failure.
      BaseVideoManager.getInstance().setAutoPlay(paramBoolean);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  @Override
  public void resetFeedViews(ViewGroup paramViewGroup)
  {
    // A null group does nothing, and only direct feed views are reset; ad containers and other
    // children are left alone.
    if (paramViewGroup != null)
    {
      for (int i = paramViewGroup.getChildCount() - 1; i >= 0; i--)
      {
        View localView = paramViewGroup.getChildAt(i);
        if ((localView != null) && (localView instanceof FeedView))
          ((FeedView)localView).reset();
      }
    }
  }

  @Override
  public void stopAllVideos()
  {
    BaseVideoManager.getInstance().stopAll();
  }

  @Override
  public void onFeedDataChanged(BusinessFeedData paramBusinessFeedData)
  {
    // The change goes to a static FeedManager method, not to any manager instance made by the
    // service's getFeedManager.
    FeedManager.notifyFeedChanged(paramBusinessFeedData);
  }

  @Override
  public String getVideoUrl(View paramView)
  {
    // The url the auto video plays; callers compare it with the feed's video url.
    return paramView instanceof FeedAutoVideo ? ((FeedAutoVideo)paramView).getPlayUrl() : null;
  }

  @Override
  public void setVideoWidth(View paramView, int paramInt)
  {
    if (paramView instanceof FeedAutoVideo)
      ((FeedAutoVideo)paramView).setMaxWidth(paramInt);
  }

  @Override
  public void startAutoVideo(View paramView)
  {
    if (paramView instanceof FeedAutoVideo)
      ((FeedAutoVideo)paramView).start();
  }

  @Override
  public void pauseVideo(View paramView)
  {
    if (paramView instanceof FeedAutoVideo)
      ((FeedAutoVideo)paramView).stop();
  }

  @Override
  public int getVideoState()
  {
    Object localObject = BaseVideoManager.getInstance().getCurrentState();
    // The manager's state comes as an Object: null maps to 0, and anything else is unboxed as an
    // Integer, so a state of any other type would throw ClassCastException.
    return localObject == null ? 0 : ((Integer)localObject).intValue();
  }

  @Override
  public int getViewHeight(View paramView)
  {
    // There is no fallback here, unlike measureViewHeight(view, false): anything other than a
    // comment cell with a current shell gives 0.
    if (paramView instanceof CellCommentView)
    {
      SubAreaShell localSubAreaShell = ((CellCommentView)paramView).getCurrentShell();
      if (localSubAreaShell != null)
        return localSubAreaShell.getAreaHeight();
    }
    return 0;
  }

  @Override
  public void bindCompactViewData(View paramView, BusinessFeedData paramBusinessFeedData)
  {
    if ((paramView == null) || (paramBusinessFeedData == null))
      return;
    if (paramView instanceof FeedRecommAction)
    {
      FeedRecommAction localFeedRecommAction = (FeedRecommAction)paramView;
      // Bit 0x8000 of the feed attributes gates this path: the masked value is either 0 or 0x8000,
      // so a set bit skips everything, including activate. For example, 0x8001 masked with 0x8000
      // gives 0x8000, which is above 0, so the view is left as it was.
      if ((paramBusinessFeedData.getFeedCommInfo().feedsAttr & 0x8000) <= 0)
      {
        // When the action is missing or marked hidden with 1, only activate runs, so any data
        // bound earlier stays on the view.
        if ((paramBusinessFeedData.getRecommAction() != null) && (paramBusinessFeedData.getRecommAction().isHideActionArea != 1))
        {
          localFeedRecommAction.setRecommActionData(paramBusinessFeedData.getRecommAction());
          localFeedRecommAction.setFeedData(paramBusinessFeedData);
          localFeedRecommAction.setCellOperationData(paramBusinessFeedData.getOperationInfoV2());
          // The package name is the operation info's appId, or null when the feed has no operation
          // info.
          localFeedRecommAction.setPackageNameStr(paramBusinessFeedData.getOperationInfoV2() == null ? null : paramBusinessFeedData.getOperationInfoV2().appId);
          localFeedRecommAction.activate();
        }
        else
          localFeedRecommAction.activate();
      }
    }
    else if (paramView instanceof FeedGoods)
    {
      FeedGoods localFeedGoods = (FeedGoods)paramView;
      // Goods views take only the active ad data and are activated, and the attribute bit is not
      // checked for them.
      localFeedGoods.setFeedActiveAdvData(paramBusinessFeedData.getActiveAdv());
      localFeedGoods.activate();
    }
    else if (paramView instanceof FeedRecommActionB)
    {
      FeedRecommActionB localFeedRecommActionB = (FeedRecommActionB)paramView;
      // The B variant gets the whole feed and is activated, with no attribute or action checks.
      localFeedRecommActionB.setFeedData(paramBusinessFeedData);
      localFeedRecommActionB.activate();
    }
  }

  @Override
  public void setRecommendClickListener(View paramView, OnFeedElementClickListener paramOnFeedElementClickListener)
  {
    if ((paramView == null) || (paramOnFeedElementClickListener == null))
      return;
    // Each of the three recommend view types gets the listener. Other views and a null listener
    // are ignored, so this method never clears a listener that is already set.
    if (paramView instanceof FeedRecommAction)
      ((FeedRecommAction)paramView).setOnFeedElementClickListener(paramOnFeedElementClickListener);
    else if (paramView instanceof FeedGoods)
      ((FeedGoods)paramView).setOnFeedElementClickListener(paramOnFeedElementClickListener);
    else if (paramView instanceof FeedRecommActionB)
      ((FeedRecommActionB)paramView).setOnFeedElementClickListener(paramOnFeedElementClickListener);
  }

  @Override
  public void hideView(View paramView)
  {
    if (paramView == null)
      return;
    // Hiding means reset on the three recommend view types; other views are not touched, and no
    // visibility is changed here.
    if (paramView instanceof FeedRecommAction)
      ((FeedRecommAction)paramView).reset();
    else if (paramView instanceof FeedGoods)
      ((FeedGoods)paramView).reset();
    else if (paramView instanceof FeedRecommActionB)
      ((FeedRecommActionB)paramView).reset();
  }

  @Override
  public void showView(View paramView)
  {
    if (paramView == null)
      return;
    // Showing means activate, the same call that bindCompactViewData ends with, but without
    // binding any new data.
    if (paramView instanceof FeedRecommAction)
      ((FeedRecommAction)paramView).activate();
    else if (paramView instanceof FeedGoods)
      ((FeedGoods)paramView).activate();
    else if (paramView instanceof FeedRecommActionB)
      ((FeedRecommActionB)paramView).activate();
  }

  @Override
  public void onRefresh()
  {
  }

  @Override
  public AbsFeedDetailRichContentAdapter createFeedDetailRichContentAdapter(Context paramContext, long paramLong, OnFeedElementClickListener paramOnFeedElementClickListener)
  {
    return new FeedDetailRichContentAdapter(paramContext, paramLong, paramOnFeedElementClickListener);
  }

  @Override
  public AbsDetailWidgetAdapter createDetailWidgetAdapter(Context paramContext, int paramInt)
  {
    return new DetailWidgetAdapter(paramContext, paramInt);
  }

  @Override
  public boolean isViewAttached(View paramView)
  {
    // This is decided by type alone: it returns true for any forward view, whether or not that
    // view is in a window.
    return paramView instanceof FeedForwardView;
  }

  @Override
  public void resetFeedView(AbsFeedView paramAbsFeedView)
  {
    // Only these two view types have anything released; for every other view the call does
    // nothing.
    if (paramAbsFeedView instanceof VerticalRecommendFriendsFeedView)
      ((VerticalRecommendFriendsFeedView)paramAbsFeedView).onRelease();
    else if (paramAbsFeedView instanceof FeedAdvContainer)
      ((FeedAdvContainer)paramAbsFeedView).onRelease();
  }

  @Override
  public void dispatchElementClick(View paramView, FeedElement paramFeedElement, BusinessFeedData paramBusinessFeedData, int paramInt, Object paramObject)
  {
    // Clicks are reported through the static report helper, the same helper that setLocalFlag in
    // the service switches on and off.
    UserActionReportHelper.reportClick(paramView, paramFeedElement, paramBusinessFeedData, paramInt, paramObject);
  }

  @Override
  public void startReport(int paramInt)
  {
    UserActionReportHelper.startReport(paramInt);
  }

  @Override
  public void stopReport(int paramInt)
  {
    UserActionReportHelper.stopReport(paramInt);
  }

  @Override
  public void onListScroll(ViewGroup paramViewGroup, Adapter paramAdapter, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    UserActionReportHelper.reportScroll(paramViewGroup, paramAdapter, paramInt1, paramInt2, paramInt3, paramInt4);
  }

  @Override
  public void onListScrollStateChanged(ViewGroup paramViewGroup, Adapter paramAdapter, int paramInt1, boolean paramBoolean, int paramInt2)
  {
    UserActionReportHelper.reportScrollState(paramViewGroup, paramAdapter, paramInt1, paramBoolean, paramInt2);
  }

  @Override
  public void reportVisibleItems(ViewGroup paramViewGroup, Adapter paramAdapter, int paramInt)
  {
    UserActionReportHelper.reportVisibleItems(paramViewGroup, paramAdapter, paramInt);
  }

  @Override
  public void reportHiddenItems(ViewGroup paramViewGroup, Adapter paramAdapter, int paramInt)
  {
    UserActionReportHelper.reportHiddenItems(paramViewGroup, paramAdapter, paramInt);
  }

  @Override
  public void reportVideoEvent(BusinessFeedData paramBusinessFeedData, int paramInt1, int paramInt2, boolean paramBoolean, int paramInt3)
  {
    UserActionReportHelper.reportFeedAction(paramBusinessFeedData, paramInt1, paramInt2, paramBoolean, paramInt3);
  }

  @Override
  public void updateFeedView(AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, long paramLong, boolean isFollowed)
  {
    if (paramAbsFeedView instanceof FeedView)
    {
      // The follow flag is written into the feed's own data and the view is rebound only when the
      // feed's user uin equals the given id. A feed with uin 1001 and an id of 1002 leaves both
      // the data and the view untouched.
      if ((paramBusinessFeedData != null) && (paramBusinessFeedData.getUser().uin == paramLong))
      {
        paramBusinessFeedData.getFeedCommInfo().isFollowed = isFollowed;
        paramAbsFeedView.bindFeedDataAt(paramBusinessFeedData, paramLong, isFollowed);
      }
    }
    else if (paramAbsFeedView instanceof FeedAdvContainer)
      paramAbsFeedView.bindFeedDataAt(null, paramLong, isFollowed);
  }

  @Override
  public void onOperationFinished(int paramInt)
  {
  }

  @Override
  public void updateGiftState(View paramView, int paramInt, boolean paramBoolean)
  {
    if (paramView instanceof FeedFriendBirthdayGiftView)
    {
      FeedFriendBirthdayGiftView localGiftView = (FeedFriendBirthdayGiftView)paramView;
      // The view reacts only when the position is its gift position: true expands it and false
      // collapses it.
      if (localGiftView.isGiftPosition(paramInt))
      {
        if (!paramBoolean)
          localGiftView.collapse();
        else
          localGiftView.expand();
      }
    }
  }

  @Override
  public void reportFeedExposure(BusinessFeedData paramBusinessFeedData, int paramInt1, long paramLong, int paramInt2, int paramInt3, int paramInt4, int paramInt5, Map<Integer, String> paramMap)
  {
  }

  @Override
  public void showGiftSending(View paramView, int paramInt)
  {
    if (paramView instanceof FeedFriendBirthdayGiftView)
    {
      FeedFriendBirthdayGiftView localGiftView = (FeedFriendBirthdayGiftView)paramView;
      // The refresh happens only at the view's own gift position; any other position is ignored.
      if (localGiftView.isGiftPosition(paramInt))
        localGiftView.refresh();
    }
  }

  // The video-float, video-state and video-event reports all go to the feed action report, like
  // reportVideoEvent.
  @Override
  public void reportVideoState(BusinessFeedData paramBusinessFeedData, int paramInt1, int paramInt2, boolean paramBoolean, int paramInt3)
  {
    reportVideoEvent(paramBusinessFeedData, paramInt1, paramInt2, paramBoolean, paramInt3);
  }

  @Override
  public void showVideoFloat(BusinessFeedData paramBusinessFeedData, int paramInt1, int paramInt2, boolean paramBoolean, int paramInt3)
  {
    reportVideoEvent(paramBusinessFeedData, paramInt1, paramInt2, paramBoolean, paramInt3);
  }

  // Binds feed data onto a list or container feed view; the flag goes to the builder as in
  // rebindFeedView.
  @Override
  public void bindFeedView(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, boolean paramBoolean)
  {
    FeedViewBuilder.bindFeedViewWithFlag(paramContext, paramAbsFeedView, paramBusinessFeedData, paramBoolean);
  }

  // The feed view at the head of a container is bound like any other feed view.
  @Override
  public void bindHeaderFeedData(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, boolean paramBoolean)
  {
    FeedViewBuilder.bindFeedViewWithFlag(paramContext, paramAbsFeedView, paramBusinessFeedData, paramBoolean);
  }

  // The goods view is one of the recommend views bindCompactViewData handles.
  @Override
  public void bindGoodsData(View paramView, BusinessFeedData paramBusinessFeedData)
  {
    bindCompactViewData(paramView, paramBusinessFeedData);
  }

  @Override
  public void resetGoodsView(View paramView)
  {
    // Resetting goods goes through hideView, which resets all three recommend view types, not only
    // goods views.
    hideView(paramView);
  }

  @Override
  public void setCompactClickListener(View paramView, View.OnClickListener paramOnClickListener)
  {
    // A null view is ignored, and a null listener is passed on, which removes any click listener
    // the view had.
    if (paramView != null)
      paramView.setOnClickListener(paramOnClickListener);
  }

  @Override
  public void setGoodsClickListener(View paramView, View.OnClickListener paramOnClickListener)
  {
    setCompactClickListener(paramView, paramOnClickListener);
  }

  // Business recommendation feeds take a wide feed view from the shared pool.
  @Override
  public AbsFeedView createBizRecomFeedView(Context paramContext)
  {
    // This is the same pool call as createFeedViewWithOptions, with no listener and both flags
    // true.
    return ViewLoader.getInstance().obtainFeedView(paramContext, null, true, true);
  }

  // The mood list shows plain feed views, built as createFeedView builds them.
  @Override
  public AbsFeedView createMoodFeedView(Context paramContext, OnFeedElementClickListener paramOnFeedElementClickListener, boolean paramBoolean1, boolean paramBoolean2)
  {
    return createFeedView(paramContext, paramOnFeedElementClickListener, paramBoolean1, paramBoolean2);
  }

  // A recommend-friends view reloads its cards; any other view is drawn again.
  @Override
  public void refreshFeedView(AbsFeedView paramAbsFeedView)
  {
    // A null view does nothing.
    if (paramAbsFeedView instanceof VerticalRecommendFriendsFeedView)
      ((VerticalRecommendFriendsFeedView)paramAbsFeedView).refresh();
    else if (paramAbsFeedView != null)
      paramAbsFeedView.invalidate();
  }

  @Override
  public void onRefreshFinished(boolean paramBoolean)
  {
    // This forwards to onRefresh and drops the flag; onRefresh has an empty body in this class.
    onRefresh();
  }

  @Override
  public void showFeed(int paramInt1, int paramInt2, Context paramContext, OnFeedElementClickListener paramOnFeedElementClickListener, boolean paramBoolean)
  {
    // This is the same preload that updateComponent runs, with all arguments unchanged.
    updateComponent(paramInt1, paramInt2, paramContext, paramOnFeedElementClickListener, paramBoolean);
  }

  @Override
  public void onListStart(ViewGroup paramViewGroup1, ViewGroup paramViewGroup2, int paramInt)
  {
    // The adapter comes from the second group when it is an AdapterView. Otherwise the report gets
    // a null adapter, while the first group is passed as given.
    reportVisibleItems(paramViewGroup1, listAdapter(paramViewGroup2), paramInt);
  }

  @Override
  public void onListStop(ViewGroup paramViewGroup1, ViewGroup paramViewGroup2, int paramInt)
  {
    reportHiddenItems(paramViewGroup1, listAdapter(paramViewGroup2), paramInt);
  }

  private static Adapter listAdapter(ViewGroup paramViewGroup)
  {
    // Any other ViewGroup, and null, gives null, because instanceof is false for null.
    return paramViewGroup instanceof AdapterView ? ((AdapterView<?>)paramViewGroup).getAdapter() : null;
  }

  // Whether the screen was opened by a third-party share; kept for the feed views to read.
  private boolean thirdPartShare;

  @Override
  public void setThirdPartShare(boolean thirdPartShare)
  {
    this.thirdPartShare = thirdPartShare;
  }

  public boolean isThirdPartShare()
  {
    return this.thirdPartShare;
  }

  // The bullet (floating comment) the feed views draw; null until one is set.
  private IBullet bullet;

  @Override
  public IBullet getBullet()
  {
    return this.bullet;
  }

  @Override
  public void setBullet(IBullet bullet)
  {
    this.bullet = bullet;
  }

  // Scale that brings a width x height picture into the target area: mode 0 fits the whole
  // picture inside, any other mode fills the area (the picture may be cropped). A picture without
  // a size, or an empty area, keeps scale 1.
  @Override
  public float computePictureScale(int paramInt1, int paramInt2, int paramInt3, RectF paramRectF)
  {
    if ((paramInt1 <= 0) || (paramInt2 <= 0) || (paramRectF == null) || (paramRectF.width() <= 0.0F) || (paramRectF.height() <= 0.0F))
      return 1.0F;
    // Division is in float because the area sizes are floats. For example, a 200x100 picture in a
    // 100x100 area gives scaleX 0.5 and scaleY 1.0: mode 0 returns 0.5 so the whole picture fits,
    // and any other mode returns 1.0 so the height fills the area and the width is cropped.
    float scaleX = paramRectF.width() / paramInt1;
    float scaleY = paramRectF.height() / paramInt2;
    return paramInt3 == 0 ? Math.min(scaleX, scaleY) : Math.max(scaleX, scaleY);
  }

  // A video view about to show another feed stops what it played before.
  @Override
  public void prepareVideo(View paramView)
  {
    // Any BaseVideo is stopped, not only auto videos, and other views are ignored.
    if (paramView instanceof BaseVideo)
      ((BaseVideo)paramView).stop();
  }

  // Starts loading the head of the video over the video proxy before it plays.
  @Override
  public void preloadVideo(VideoPlayInfo paramVideoPlayInfo)
  {
    // There is nothing to preload without a play url; when a url is present, the file size goes
    // along with it.
    if ((paramVideoPlayInfo == null) || (paramVideoPlayInfo.playUrl == null))
      return;
    try
    {
      VideoManager.getInstance().preload(paramVideoPlayInfo.playUrl, paramVideoPlayInfo.fileSize);
    }
    catch (Exception localException)
    {
      // A failed preload is printed and swallowed, so the caller never sees the exception.
      localException.printStackTrace();
    }
  }
}
