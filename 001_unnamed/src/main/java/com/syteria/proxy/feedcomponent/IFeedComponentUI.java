/*
 * Declares what a feed UI implementation supplies to the feed component, in terms of Android
 * contexts, views and BusinessFeedData. It covers creating feed, header, footer, goods and detail
 * views or adapters, and binding, rebinding, relaying out, resetting and recycling feed views. It
 * also covers controlling video playback and autoplay, and reporting list scrolling, visibility,
 * exposure and video events. Several operations come in pairs, such as setBullet and getBullet,
 * preCalculate and clearPreCalculated, startReport and stopReport, and onListStart and onListStop.
 * Many creation and binding methods are overloaded with listener or boolean options.
 */
package com.syteria.proxy.feedcomponent;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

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
import com.syteria.proxy.feedcomponent.ui.IAreaManager;
import com.syteria.proxy.feedcomponent.ui.IBullet;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;
import com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfo;

import java.util.Map;

public abstract interface IFeedComponentUI
{
  /**
   * Scale that brings a width x height picture into the RectF: mode 0 fits it inside, any other
   * mode fills the area.
   */
  public abstract float computePictureScale(int paramInt1, int paramInt2, int paramInt3, RectF paramRectF);

  /**
   * The video player's current state.
   */
  public abstract int getVideoState();

  public abstract int getViewHeight(View paramView);

  /**
   * Counterpart of getViewHeight that takes an extra flag.
   */
  public abstract int measureViewHeight(View paramView, boolean paramBoolean);

  public abstract View createVideoView(Context paramContext);

  public abstract View createClickableView(Context paramContext, OnFeedElementClickListener paramOnFeedElementClickListener);

  public abstract AbsBlogDetailTitle createBlogDetailTitle(Context paramContext);

  /**
   * Detail adapter factories differ in their keys: this one takes an int and a long, the two
   * rich-content factories take only the long, and createDetailWidgetAdapter takes only an int.
   */
  public abstract AbsDetailExtraAdapter createDetailExtraAdapter(Context paramContext, int paramInt, long paramLong, OnFeedElementClickListener paramOnFeedElementClickListener);

  public abstract AbsFeedDetailCommentAdapter createFeedDetailCommentAdapter(Context paramContext, ViewGroup paramViewGroup, OnFeedElementClickListener paramOnFeedElementClickListener);

  public abstract AbsFeedDetailRichContentAdapter createFeedDetailRichContentAdapter(Context paramContext, long paramLong, OnFeedElementClickListener paramOnFeedElementClickListener);

  public abstract AbsFeedView createEmptyFeedView(Context paramContext);

  /**
   * This is one of four createFeedView overloads: one built from a BusinessFeedData, one from two
   * flags, one from a click listener and one from a listener plus two flags.
   * createFeedViewWithListener and createFeedViewWithOptions take the same arguments as the last
   * two under distinct names.
   */
  public abstract AbsFeedView createFeedView(Context paramContext, BusinessFeedData paramBusinessFeedData);

  public abstract AbsFeedView createFeedViewWithListener(Context paramContext, OnFeedElementClickListener paramOnFeedElementClickListener);

  public abstract AbsFeedView createFeedViewWithOptions(Context paramContext, OnFeedElementClickListener paramOnFeedElementClickListener, boolean paramBoolean1, boolean paramBoolean2);

  public abstract AbsFeedView createFeedView(Context paramContext, boolean paramBoolean1, boolean paramBoolean2);

  public abstract IAreaManager getAreaManager();

  /**
   * Read counterpart of setBullet.
   */
  public abstract IBullet getBullet();

  public abstract String getVideoUrl(View paramView);

  public abstract void refreshFeeds();

  public abstract void onOperationFinished(int paramInt);

  /**
   * Preloads feed views into the shared pool: up to the first int in all, at most the second int
   * per call; the flag picks the wide pool.
   */
  public abstract void updateComponent(int paramInt1, int paramInt2, Context paramContext, OnFeedElementClickListener paramOnFeedElementClickListener, boolean paramBoolean);

  /**
   * One of two bindFeedView overloads; the other adds a boolean, and bindFeed instead adds a
   * FeedDetailViewConfig.
   */
  public abstract void bindFeedView(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData);

  public abstract void bindFeed(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, FeedDetailViewConfig paramFeedDetailViewConfig);

  /**
   * rebindFeedView, relayoutFeedView, relayoutDetailFeedView, refreshFeedViewContent,
   * bindHeaderFeedData and the four-argument bindFeedView all take a Context, AbsFeedView,
   * BusinessFeedData and boolean. rebindFeedViewWithOptions adds a second boolean.
   */
  public abstract void rebindFeedView(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, boolean paramBoolean);

  public abstract void rebindFeedViewWithOptions(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, boolean paramBoolean1, boolean paramBoolean2);

  public abstract void preloadDefaultViews(Context paramContext, OnFeedElementClickListener paramOnFeedElementClickListener);

  public abstract void showView(View paramView);

  public abstract void setVideoWidth(View paramView, int paramInt);

  public abstract void updateGiftState(View paramView, int paramInt, boolean paramBoolean);

  public abstract void bindCompactViewData(View paramView, BusinessFeedData paramBusinessFeedData);

  public abstract void bindViewText(View paramView, BusinessFeedData paramBusinessFeedData, int paramInt, CharSequence paramCharSequence, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3);

  public abstract void dispatchElementClick(View paramView, FeedElement paramFeedElement, BusinessFeedData paramBusinessFeedData, int paramInt, Object paramObject);

  public abstract void setRecommendClickListener(View paramView, OnFeedElementClickListener paramOnFeedElementClickListener);

  public abstract void updateAutoPlayVideos(ViewGroup paramViewGroup);

  /**
   * Paired with reportHiddenItems, which takes the same list group, adapter and int.
   */
  public abstract void reportVisibleItems(ViewGroup paramViewGroup, Adapter paramAdapter, int paramInt);

  /**
   * Reports a list scroll: first visible item, visible count, total count and a report flag.
   */
  public abstract void onListScroll(ViewGroup paramViewGroup, Adapter paramAdapter, int paramInt1, int paramInt2, int paramInt3, int paramInt4);

  public abstract void onListScrollStateChanged(ViewGroup paramViewGroup, Adapter paramAdapter, int paramInt1, boolean paramBoolean, int paramInt2);

  /**
   * Takes only the feed data and no view; clearPreCalculated is its counterpart for the same
   * BusinessFeedData.
   */
  public abstract void preCalculate(BusinessFeedData paramBusinessFeedData);

  /**
   * Reports a video event of a feed: feed position, event type, a flag and the report source.
   */
  public abstract void reportVideoEvent(BusinessFeedData paramBusinessFeedData, int paramInt1, int paramInt2, boolean paramBoolean, int paramInt3);

  public abstract void recycleFeedView(AbsFeedView paramAbsFeedView);

  /**
   * Updates the follow state shown on a feed view for the user with the given uin.
   */
  public abstract void updateFeedView(AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, long paramLong, boolean paramBoolean);

  /**
   * Same as the other updateFeedView but with no uin argument.
   */
  public abstract void updateFeedView(AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, boolean paramBoolean);

  public abstract void setBullet(IBullet paramIBullet);

  public abstract void setThirdPartShare(boolean paramBoolean);

  public abstract boolean isBitmapManagerEnabled();

  public abstract boolean isViewAttached(View paramView);

  public abstract int[] getPictureSize(FeedPictureInfo paramFeedPictureInfo, int paramInt, boolean paramBoolean);

  /**
   * Builds one FeedPictureInfo array from the cell picture, video and music info together.
   */
  public abstract FeedPictureInfo[] buildPictureInfos(CellPictureInfo paramCellPictureInfo, VideoInfo paramVideoInfo, MusicInfo paramMusicInfo, boolean paramBoolean);

  public abstract View createHeaderView(Context paramContext);

  public abstract AbsFeedDetailRichContentAdapter createSecondaryRichContentAdapter(Context paramContext, long paramLong, OnFeedElementClickListener paramOnFeedElementClickListener);

  public abstract AbsFeedView createSimpleFeedView(Context paramContext);

  public abstract AbsFeedView createFeedView(Context paramContext, OnFeedElementClickListener paramOnFeedElementClickListener);

  public abstract AbsFeedView createFeedView(Context paramContext, OnFeedElementClickListener paramOnFeedElementClickListener, boolean paramBoolean1, boolean paramBoolean2);

  public abstract void onRecycle();

  /**
   * Paired with stopReport, which takes the same kind of int.
   */
  public abstract void startReport(int paramInt);

  public abstract void bindDetailFeedView(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData);

  public abstract void relayoutFeedView(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, boolean paramBoolean);

  public abstract void hideView(View paramView);

  public abstract void showGiftSending(View paramView, int paramInt);

  public abstract void bindVideoData(View paramView, BusinessFeedData paramBusinessFeedData);

  public abstract void setVideoClickListener(View paramView, OnFeedElementClickListener paramOnFeedElementClickListener);

  public abstract void refreshAutoPlayVideos(ViewGroup paramViewGroup);

  public abstract void reportHiddenItems(ViewGroup paramViewGroup, Adapter paramAdapter, int paramInt);

  public abstract void clearPreCalculated(BusinessFeedData paramBusinessFeedData);

  public abstract void resetFeedView(AbsFeedView paramAbsFeedView);

  public abstract void setAutoPlayEnabled(boolean paramBoolean);

  public abstract View createFooterView(Context paramContext);

  public abstract AbsFeedView createPlaceholderFeedView(Context paramContext);

  public abstract void clearAreas();

  public abstract void stopReport(int paramInt);

  public abstract void refreshFeedViewContent(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, boolean paramBoolean);

  public abstract void notifyVideoIdle(View paramView);

  public abstract void resetFeedViews(ViewGroup paramViewGroup);

  public abstract void onFeedDataChanged(BusinessFeedData paramBusinessFeedData);

  public abstract View createGoodsView(Context paramContext);

  public abstract void onFeedPause();

  public abstract void relayoutDetailFeedView(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, boolean paramBoolean);

  /**
   * Each video control acts on a single view, except stopAllVideos, which takes no argument, and
   * the autoplay update and refresh methods, which take a ViewGroup.
   */
  public abstract void pauseVideo(View paramView);

  public abstract void stopAllVideos();

  public abstract void prepareVideo(View paramView);

  public abstract void onDestroy();

  public abstract void onRefresh();

  public abstract void bindFeedView(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, boolean paramBoolean);

  public abstract void bindHeaderFeedData(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, boolean paramBoolean);

  public abstract void bindGoodsData(View paramView, BusinessFeedData paramBusinessFeedData);

  public abstract void resetGoodsView(View paramView);

  /**
   * Both this and setGoodsClickListener take a plain View.OnClickListener, while the recommend and
   * video click setters take an OnFeedElementClickListener.
   */
  public abstract void setCompactClickListener(View paramView, View.OnClickListener paramOnClickListener);

  public abstract void setGoodsClickListener(View paramView, View.OnClickListener paramOnClickListener);

  public abstract AbsFeedView createBizRecomFeedView(Context paramContext);

  public abstract AbsFeedView createFunctionGuideFeedView(Context paramContext);

  public abstract AbsFeedView createRecommendFriendsFeedView(Context paramContext);

  public abstract AbsFeedView createMoodFeedView(Context paramContext, OnFeedElementClickListener paramOnFeedElementClickListener, boolean paramBoolean1, boolean paramBoolean2);

  public abstract AbsDetailWidgetAdapter createDetailWidgetAdapter(Context paramContext, int paramInt);

  public abstract void refreshFeedView(AbsFeedView paramAbsFeedView);

  public abstract void updateVisibleFeeds(ViewGroup paramViewGroup, View paramView, BaseAdapter paramBaseAdapter);

  public abstract void onRefreshFinished(boolean paramBoolean);

  /**
   * Same parameter list as updateComponent: two ints, a context, a click listener and a flag.
   */
  public abstract void showFeed(int paramInt1, int paramInt2, Context paramContext, OnFeedElementClickListener paramOnFeedElementClickListener, boolean paramBoolean);

  /**
   * Reports the list's visible items when the list screen starts, and its hidden items when it
   * stops; the second group is the list inside the first.
   */
  public abstract void onListStart(ViewGroup paramViewGroup1, ViewGroup paramViewGroup2, int paramInt);

  public abstract void onListStop(ViewGroup paramViewGroup1, ViewGroup paramViewGroup2, int paramInt);

  /**
   * reportVideoState and showVideoFloat take the same parameters in the same order as
   * reportVideoEvent.
   */
  public abstract void reportVideoState(BusinessFeedData paramBusinessFeedData, int paramInt1, int paramInt2, boolean paramBoolean, int paramInt3);

  public abstract void showVideoFloat(BusinessFeedData paramBusinessFeedData, int paramInt1, int paramInt2, boolean paramBoolean, int paramInt3);

  /**
   * The only method typed on the player's VideoPlayInfo rather than on feed data or views.
   */
  public abstract void preloadVideo(VideoPlayInfo paramVideoPlayInfo);

  public abstract void startAutoVideo(View paramView);

  public abstract void setViewCacheEnabled(boolean paramBoolean);

  public abstract void reportFeedExposure(BusinessFeedData paramBusinessFeedData, int paramInt1, long paramLong, int paramInt2, int paramInt3, int paramInt4, int paramInt5, Map<Integer, String> paramMap);
}
