package com.syteria.proxy.feedcomponent;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import com.syteria.proxy.feedcomponent.detail.AbsBlogDetailTitle;
import com.syteria.proxy.feedcomponent.detail.AbsDetailExtraAdapter;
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

/**
 * Contract between the feed component and the UI layer that creates, binds, refreshes and recycles
 * feed views and detail adapters.
 */
public abstract interface IFeedComponentUI
{
  /**
   * Returns the scale for a picture from three integer inputs, with the RectF as the target area.
   */
  public abstract float computePictureScale(int paramInt1, int paramInt2, int paramInt3, RectF paramRectF);

  /**
   * Number of distinct feed view types, for adapters that recycle views by type.
   */
  public abstract int getFeedViewTypeCount();

  public abstract int getViewHeight(View paramView);

  /**
   * Measures a view's height; the flag selects a measuring option defined by the implementation.
   */
  public abstract int measureViewHeight(View paramView, boolean paramBoolean);

  public abstract View createView(Context paramContext);

  public abstract View createClickableView(Context paramContext, OnFeedElementClickListener paramOnFeedElementClickListener);

  public abstract AbsBlogDetailTitle createBlogDetailTitle(Context paramContext);

  /**
   * Builds the extra-content adapter for a detail page from an int and a long argument plus a
   * click listener.
   */
  public abstract AbsDetailExtraAdapter createDetailExtraAdapter(Context paramContext, int paramInt, long paramLong, OnFeedElementClickListener paramOnFeedElementClickListener);

  public abstract AbsFeedDetailCommentAdapter createDetailCommentAdapter(Context paramContext, ViewGroup paramViewGroup, OnFeedElementClickListener paramOnFeedElementClickListener);

  public abstract AbsFeedDetailRichContentAdapter createDetailRichContentAdapter(Context paramContext, long paramLong, OnFeedElementClickListener paramOnFeedElementClickListener);

  /**
   * Creates a feed view with no data bound.
   */
  public abstract AbsFeedView createEmptyFeedView(Context paramContext);

  /**
   * Creates a feed view for the given feed data.
   */
  public abstract AbsFeedView createFeedView(Context paramContext, BusinessFeedData paramBusinessFeedData);

  public abstract AbsFeedView createFeedViewWithListener(Context paramContext, OnFeedElementClickListener paramOnFeedElementClickListener);

  public abstract AbsFeedView createFeedViewWithOptions(Context paramContext, OnFeedElementClickListener paramOnFeedElementClickListener, boolean paramBoolean1, boolean paramBoolean2);

  public abstract AbsFeedView createFeedView(Context paramContext, boolean paramBoolean1, boolean paramBoolean2);

  public abstract IAreaManager getAreaManager();

  public abstract IBullet getBullet();

  public abstract String getViewTag(View paramView);

  public abstract void onShow();

  public abstract void setDisplayMode(int paramInt);

  /**
   * Binds a feed element, named by two ints, to the given context and listener.
   */
  public abstract void bindFeedElement(int paramInt1, int paramInt2, Context paramContext, OnFeedElementClickListener paramOnFeedElementClickListener, boolean paramBoolean);

  /**
   * Binds feed data onto an existing feed view.
   */
  public abstract void bindFeedView(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData);

  /**
   * Binds feed data onto a detail view using the given display config.
   */
  public abstract void bindFeedDetailView(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, FeedDetailViewConfig paramFeedDetailViewConfig);

  /**
   * Binds feed data again onto a view that already shows a feed.
   */
  public abstract void rebindFeedView(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, boolean paramBoolean);

  public abstract void rebindFeedViewWithOptions(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, boolean paramBoolean1, boolean paramBoolean2);

  public abstract void setClickListener(Context paramContext, OnFeedElementClickListener paramOnFeedElementClickListener);

  public abstract void showView(View paramView);

  public abstract void setViewPosition(View paramView, int paramInt);

  public abstract void setViewState(View paramView, int paramInt, boolean paramBoolean);

  public abstract void bindViewData(View paramView, BusinessFeedData paramBusinessFeedData);

  /**
   * Binds text into a view for a feed, with an int, the text and three flags as options.
   */
  public abstract void bindViewText(View paramView, BusinessFeedData paramBusinessFeedData, int paramInt, CharSequence paramCharSequence, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3);

  public abstract void bindElementView(View paramView, FeedElement paramFeedElement, BusinessFeedData paramBusinessFeedData, int paramInt, Object paramObject);

  public abstract void setViewClickListener(View paramView, OnFeedElementClickListener paramOnFeedElementClickListener);

  public abstract void attachContainer(ViewGroup paramViewGroup);

  public abstract void bindAdapterView(ViewGroup paramViewGroup, Adapter paramAdapter, int paramInt);

  /**
   * Binds an adapter's views into a container, using four int arguments.
   */
  public abstract void bindAdapterViewRange(ViewGroup paramViewGroup, Adapter paramAdapter, int paramInt1, int paramInt2, int paramInt3, int paramInt4);

  public abstract void bindAdapterViewWithOption(ViewGroup paramViewGroup, Adapter paramAdapter, int paramInt1, boolean paramBoolean, int paramInt2);

  public abstract void bindFeedData(BusinessFeedData paramBusinessFeedData);

  /**
   * Updates a feed's state from three ints and a flag.
   */
  public abstract void updateFeedState(BusinessFeedData paramBusinessFeedData, int paramInt1, int paramInt2, boolean paramBoolean, int paramInt3);

  /**
   * Returns a feed view to reuse; after this the view should not be shown as-is.
   */
  public abstract void recycleFeedView(AbsFeedView paramAbsFeedView);

  /**
   * Updates a feed view for the feed data, with a long and a flag as extra inputs.
   */
  public abstract void updateFeedView(AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, long paramLong, boolean paramBoolean);

  public abstract void refreshFeedView(AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, boolean paramBoolean);

  public abstract void setBullet(IBullet paramIBullet);

  public abstract void setVisibleState(boolean paramBoolean);

  public abstract boolean isExpanded();

  public abstract boolean isViewVisible(View paramView);

  /**
   * Returns a picture's size as an int array, computed from an int and a flag.
   */
  public abstract int[] getPictureSize(FeedPictureInfo paramFeedPictureInfo, int paramInt, boolean paramBoolean);

  /**
   * Builds picture infos for a cell from its pictures plus optional video and music info.
   */
  public abstract FeedPictureInfo[] buildPictureInfos(CellPictureInfo paramCellPictureInfo, VideoInfo paramVideoInfo, MusicInfo paramMusicInfo, boolean paramBoolean);

  public abstract View createHeaderView(Context paramContext);

  public abstract AbsFeedDetailRichContentAdapter createSecondaryRichContentAdapter(Context paramContext, long paramLong, OnFeedElementClickListener paramOnFeedElementClickListener);

  public abstract AbsFeedView createSimpleFeedView(Context paramContext);

  public abstract AbsFeedView createDetailFeedView(Context paramContext, OnFeedElementClickListener paramOnFeedElementClickListener);

  public abstract AbsFeedView createDetailFeedViewWithOptions(Context paramContext, OnFeedElementClickListener paramOnFeedElementClickListener, boolean paramBoolean1, boolean paramBoolean2);

  public abstract void onHide();

  public abstract void setFeedMode(int paramInt);

  public abstract void bindDetailFeedView(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData);

  /**
   * Lays out a feed view again after its feed data changes.
   */
  public abstract void relayoutFeedView(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, boolean paramBoolean);

  public abstract void hideView(View paramView);

  public abstract void setViewVisibility(View paramView, int paramInt);

  public abstract void updateViewData(View paramView, BusinessFeedData paramBusinessFeedData);

  public abstract void setViewLongClickListener(View paramView, OnFeedElementClickListener paramOnFeedElementClickListener);

  public abstract void detachContainer(ViewGroup paramViewGroup);

  public abstract void unbindAdapterView(ViewGroup paramViewGroup, Adapter paramAdapter, int paramInt);

  public abstract void unbindFeedData(BusinessFeedData paramBusinessFeedData);

  /**
   * Resets a feed view to its unbound state.
   */
  public abstract void resetFeedView(AbsFeedView paramAbsFeedView);

  public abstract void setEnabledState(boolean paramBoolean);

  public abstract View createFooterView(Context paramContext);

  public abstract AbsFeedView createPlaceholderFeedView(Context paramContext);

  /**
   * Lifecycle hook.
   */
  public abstract void onResume();

  public abstract void setFontMode(int paramInt);

  public abstract void refreshFeedViewContent(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, boolean paramBoolean);

  public abstract void releaseView(View paramView);

  public abstract void clearContainer(ViewGroup paramViewGroup);

  public abstract void updateFeedData(BusinessFeedData paramBusinessFeedData);

  public abstract View createLoadingView(Context paramContext);

  /**
   * Lifecycle hook.
   */
  public abstract void onPause();

  public abstract void relayoutDetailFeedView(Context paramContext, AbsFeedView paramAbsFeedView, BusinessFeedData paramBusinessFeedData, boolean paramBoolean);

  public abstract void onViewRecycled(View paramView);

  /**
   * Lifecycle hook.
   */
  public abstract void onStop();

  public abstract void onViewAttached(View paramView);

  /**
   * Lifecycle hook.
   */
  public abstract void onDestroy();

  /**
   * Lifecycle hook.
   */
  public abstract void onBackground();
}
