/*
 * Shows a horizontal pager of recommended feeds under a recommendation header inside one feed list
 * item. setFeedData fills the header and hands the feed's recommended list to the nested adapter,
 * which binds it onto a fixed pool of three pre-built page views and hands their wrapper layouts
 * to the pager. Most list-level calls (idle, detach, follow state, listeners, black-area flag)
 * loop over the page views up to the adapter's feed count. Touch events are reported and also
 * toggle a touch-released flag in FeedEnv.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;
import com.syteria.module.feedcomponent.ui.common.WrapContentViewPager;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;
import com.syteria.proxy.feedcomponent.ui.OnFeedEventListener;
import com.tencent.widget.AbsListView;

import mqq.app.MobileQQ;

import unnamed.AdvPageChangeListener;
import android.view.View;
import android.view.ViewGroup;
import com.syteria.module.feedcomponent.ui.common.PagerAdapter;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.IFeedComponentUI;
import java.util.ArrayList;
import java.util.List;

public class FeedAdvContainer extends AbsFeedView
{
  /**
   * Width of every page as a fraction of the pager, returned unchanged by getPageWidth for each
   * position.
   */
  static final float pageMargin = AreaManager.sWidthRatio;
  private BusinessFeedData feedData;
  private WrapContentViewPager viewPager;
  private FeedContainerViewPager pagerAdapter;
  private OnFeedElementClickListener clickListener;
  FeedRecommHeader recommHeader;
  Context hostContext;
  FeedView feedView;
  int selectedIndex = -1;
  public int feedPosition = -1;
  boolean dataChanged = false;
  private int currentIndex = 0;

  /**
   * Static accessors give code outside the instance read and write access to these private fields;
   * setCurrentIndex returns the index it stored.
   */
  public static int getCurrentIndex(FeedAdvContainer container)
  {
    return container.currentIndex;
  }

  public static int setCurrentIndex(FeedAdvContainer container, int index)
  {
    container.currentIndex = index;
    return index;
  }

  public static FeedContainerViewPager getPagerAdapter(FeedAdvContainer container)
  {
    return container.pagerAdapter;
  }

  public static WrapContentViewPager getViewPager(FeedAdvContainer container)
  {
    return container.viewPager;
  }

  public static BusinessFeedData getFeedDataOf(FeedAdvContainer container)
  {
    return container.feedData;
  }

  public static OnFeedElementClickListener getClickListener(FeedAdvContainer container)
  {
    return container.clickListener;
  }

  @Override
  public void bindFeedDataWithPosition(BusinessFeedData data, int index)
  {
  }

  @Override
  public void setAlpha(int alpha)
  {
  }

  @Override
  public void setPrompt(boolean show, String tip)
  {
  }

  @Override
  public void onRelease()
  {
  }

  @Override
  public void updateFeedData(BusinessFeedData data)
  {
  }

  @Override
  public void setHasRecommHeader(boolean hasRecommHeader)
  {
  }

  @Override
  public boolean isLoading()
  {
    return false;
  }

  @Override
  public boolean isEmpty()
  {
    return false;
  }

  public FeedAdvContainer(Context context)
  {
    super(context);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
    // hostContext must be set before initViews, because both the header and the adapter's page
    // wrappers are built with it.
    this.hostContext = context;
    this.viewType = 2;
    setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
    // Orientation 1 is LinearLayout.VERTICAL, so the header added first sits above the pager.
    setOrientation(1);
    setBackgroundColor(-1250068);
    initViews();
  }

  /** As FeedAdvContainer(Context), then binds the given feed when there is one. */
  public FeedAdvContainer(Context context, BusinessFeedData data)
  {
    this(context);
    if (data != null)
      setFeedData(data);
  }

  @Override
  public void setHasSearchSeparator(boolean hasSearchSeparator)
  {
  }

  private void initViews()
  {
    // Clearing first keeps a repeated call from stacking a second header and pager.
    removeAllViews();
    LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    this.recommHeader = new FeedRecommHeader(this.hostContext, null);
    this.recommHeader.setBackgroundColor(-1);
    addView(this.recommHeader, headerParams);
    this.viewPager = new WrapContentViewPager(this.hostContext);
    LinearLayout.LayoutParams pagerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    this.viewPager.setBackgroundColor(-1);
    this.viewPager.setPadding(0, AreaManager.SIZE_SCALED_10, 0, 0);
    // Height used until wrap-content measuring has a page to measure: 1.2 times
    // AreaManager.leftTextWidth.
    this.viewPager.setDefaultHeight((int)(AreaManager.leftTextWidth * 1.2F));
    // The adapter builds its three page views in its constructor, so they exist before any feed is
    // bound.
    this.pagerAdapter = new FeedContainerViewPager(this);
    this.viewPager.setAdapter(this.pagerAdapter);
    addView(this.viewPager, pagerParams);
    this.viewPager.setWrapContentEnabled(true);
    this.viewPager.setCurrentItemInCenter(0);
    this.viewPager.setOnPageChangeListener(new AdvPageChangeListener(this));
    setPadding(0, AreaManager.SIZE_SCALED_10, 0, AreaManager.SIZE_SCALED_5);
  }

  public void setFeedData(BusinessFeedData data)
  {
    // Identity check: passing the same object again rebinds nothing. data must be non-null, since
    // its fields are read right away; the two-argument constructor checks this.
    if (this.feedData != data)
    {
      this.feedData = data;
      this.currentIndex = this.feedData.currShowIndex;
      this.dataChanged = false;
      if (data.getRecommHeader() != null)
      {
        boolean needReport = false;
        // Reporting is on when either the recommend action or the active ad has a non-zero
        // isReport, e.g. recommAction.isReport = 0 with activeAdv.isReport = 1 gives true.
        if (((data.getRecommAction() != null) && (data.getRecommAction().isReport != 0)) || ((data.getActiveAdv() != null) && (data.getActiveAdv().isReport != 0)))
          needReport = true;
        this.recommHeader.setHeaderData(data.getRecommHeader(), needReport);
        this.recommHeader.setFeedAttr(data.getFeedCommInfo().feedsAttr, data.isSubFeed);
        this.recommHeader.setIsHotRecommFeed((data.getFeedCommInfo().isHotRecommFeed()) || (data.getFeedCommInfo().isQbossPurchaseFeeds()));
        this.recommHeader.refreshHeader();
        this.recommHeader.setVisibility(View.VISIBLE);
      }
      else
        this.recommHeader.setVisibility(View.GONE);
      // Passing the stored listener means a null one leaves the adapter's current listener in
      // place.
      this.pagerAdapter.setFeedDataList(data.getRecBusinessFeedDatas(), this.clickListener);
      // The pager learns the new page count before it is moved to the feed's remembered index.
      this.pagerAdapter.notifyDataSetChanged();
      this.viewPager.setCurrentItem(this.currentIndex, false);
    }
  }

  public BusinessFeedData getFeedData()
  {
    return this.feedData;
  }

  @Override
  public void setOnFeedElementClickListener(OnFeedElementClickListener listener)
  {
    // Stored in three places: the adapter's copy reaches the page views only at the next
    // bindFeedData, so pages already bound keep their old listener until then.
    this.clickListener = listener;
    this.pagerAdapter.clickListener = listener;
    this.recommHeader.setOnFeedElementClickListener(this.clickListener);
  }

  public int getFeedPosition()
  {
    return this.feedPosition;
  }

  @Override
  public void setFeedPosition(int position)
  {
    this.feedPosition = position;
    // As with the listener, page views pick this position up only when bindFeedData runs again.
    this.pagerAdapter.feedPosition = position;
    this.recommHeader.setFeedPosition(position);
    // The container's tag under this id holds the feed position, while each page view's tag under
    // the same id holds its page index.
    setTag(FeedResources.getViewId(2247), Integer.valueOf(this.feedPosition));
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event)
  {
    // The touch is marked as not released before the event is passed on.
    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      FeedEnv.setTouchReleased(getContext(), false);
      UserActionReportHelper.reportTouch(event, this.pagerAdapter);
      return super.dispatchTouchEvent(event);
    }
    // Cancel or up ends the gesture and marks
    // the touch as released.
    if ((event.getAction() == MotionEvent.ACTION_CANCEL) || (event.getAction() == MotionEvent.ACTION_UP))
      FeedEnv.setTouchReleased(getContext(), true);
    // Every other action, move included, is reported without changing the released flag.
    UserActionReportHelper.reportTouch(event, this.pagerAdapter);
    return super.dispatchTouchEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    return super.onTouchEvent(event);
  }

  @Override
  public void onDetach()
  {
    // getCount is the number of feeds, not of views; indexes past the three views return null from
    // getView and are skipped.
    int count = this.pagerAdapter.getCount();
    for (int index = 0; index < count; index++)
    {
      FeedView childView = (FeedView)this.pagerAdapter.getView(index);
      if (childView != null)
        childView.onDetach();
    }
  }

  /**
   * Pauses each page view, the same loop as onDetach.
   */
  public void refreshChildViews()
  {
    onDetach();
  }

  /** The list went idle: each page view goes idle too. */
  @Override
  public void onIdle()
  {
    super.onIdle();
    int count = this.pagerAdapter.getCount();
    for (int index = 0; index < count; index++)
    {
      View childView = this.pagerAdapter.getViewOrNull(index);
      if (childView instanceof AbsFeedView)
        ((AbsFeedView)childView).onIdle();
    }
  }

  /** The feed view of the page shown now (null before any page is built). */
  public FeedView getFeedView()
  {
    // A set feedView field takes priority over the pager's current page.
    if (this.feedView != null)
      return this.feedView;
    if (this.pagerAdapter.getCount() == 0)
      return null;
    int index = this.viewPager.getCurrentItem();
    // An out-of-range current item falls back to the first page, e.g. current item 5 with two
    // feeds gives index 0.
    if (index < 0 || index >= this.pagerAdapter.getCount())
      index = 0;
    View view = this.pagerAdapter.getViewOrNull(index);
    return (view instanceof FeedView) ? (FeedView)view : null;
  }

  /** Refreshes the scroll area of the shown page's feed view, when it has an active one. */
  public void refreshScrollArea(android.widget.BaseAdapter adapter)
  {
    FeedView view = getFeedView();
    if (view == null)
      return;
    FeedScrollContainerArea area = view.peekScrollContainerArea();
    if ((area != null) && (area.isActive()))
      area.refresh(adapter);
  }

  /** Takes the closed recommendation card's feed out of the pager; the other cards stay. */
  public void closeCard(BusinessFeedData data)
  {
    if ((data == null) || (this.pagerAdapter == null))
      return;
    // A copy is needed because setFeedDataList clears feedDataList before adding the argument;
    // passing that same list would empty it. remove drops only the first equal entry.
    List remaining = new ArrayList(this.pagerAdapter.feedDataList);
    if (remaining.remove(data))
    {
      // The one-argument form keeps the current click listener. When the last card goes,
      // bindFeedData returns early, so the views keep their old bindings while the count drops to
      // 0.
      this.pagerAdapter.setFeedDataList(remaining);
      this.pagerAdapter.notifyDataSetChanged();
    }
  }

  /** Rebinds the page views whose feed belongs to the user whose follow state changed. */
  @Override
  public void bindFeedDataAt(BusinessFeedData data, long uin, boolean followed)
  {
    // Only page views up to the feed count are reached; each decides for itself what the uin and
    // follow state change.
    int count = this.pagerAdapter.getCount();
    for (int index = 0; index < count; index++)
    {
      View childView = this.pagerAdapter.getViewOrNull(index);
      if (childView instanceof AbsFeedView)
        ((AbsFeedView)childView).bindFeedDataAt(data, uin, followed);
    }
  }

  /** True while the shown page's feed view is showing (its auto-play video). */
  @Override
  public boolean isShowing()
  {
    FeedView view = getFeedView();
    return (view != null) && view.isShowing();
  }

  @Override
  public void setNeedFillBlackArea(boolean needFillBlackArea)
  {
    // Forwards the flag to each page view that holds a feed index; spare views in the pool keep
    // their old value.
    int count = this.pagerAdapter.getCount();
    for (int index = 0; index < count; index++)
    {
      View childView = this.pagerAdapter.getViewOrNull(index);
      if (childView instanceof AbsFeedView)
        ((AbsFeedView)childView).setNeedFillBlackArea(needFillBlackArea);
    }
  }

  /** Passes the event listener on to the page views. */
  @Override
  public void setOnFeedEventListener(OnFeedEventListener listener)
  {
    // Like the other loops, views past the feed count do not receive the listener.
    int count = this.pagerAdapter.getCount();
    for (int index = 0; index < count; index++)
    {
      View childView = this.pagerAdapter.getViewOrNull(index);
      if (childView instanceof AbsFeedView)
        ((AbsFeedView)childView).setOnFeedEventListener(listener);
    }
  }

/**
 * Adapter backed by a fixed pool of three page views created once; feedDataList is final and only
 * cleared and refilled, while views holds the feed views and layouts their LinearLayout wrappers.
 */
public static class FeedContainerViewPager extends PagerAdapter
{
  protected final List feedDataList;
  protected List layouts;
  protected List views;
  public int feedPosition;
  public OnFeedElementClickListener clickListener;
  final FeedAdvContainer container;

  public FeedContainerViewPager(FeedAdvContainer container)
  {
    super();
    this.container = container;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
    this.feedDataList = new ArrayList();
    this.layouts = new ArrayList();
    this.views = new ArrayList();
    createPageViews();
  }

  public BusinessFeedData getFeedData(int index)
  {
    BusinessFeedData data = null;
    // size >= index + 1 is index < size, so an index at or past the end gives null.
    if ((this.feedDataList != null) && (this.feedDataList.size() >= index + 1))
      data = (BusinessFeedData)this.feedDataList.get(index);
    return data;
  }

  public int getFeedPosition()
  {
    return this.feedPosition;
  }

  public void setFeedDataList(List list)
  {
    setFeedDataList(list, null);
  }

  /**
   * A null listener keeps the one already stored; any other replaces it before the views are
   * rebound.
   */
  public void setFeedDataList(List list, OnFeedElementClickListener listener)
  {
    if (listener != null)
      this.clickListener = listener;
    this.feedDataList.clear();
    if (list != null)
      this.feedDataList.addAll(list);
    bindFeedData();
  }

  public View getView(int index)
  {
    View view = null;
    if ((this.views != null) && (index < this.views.size()))
      view = (View)this.views.get(index);
    return view;
  }

  public View getViewOrNull(int index)
  {
    View view = null;
    // Unlike getView, this also rejects a negative index.
    if ((this.views != null) && (index >= 0) && (index < this.views.size()))
      view = (View)this.views.get(index);
    return view;
  }

  @Override
  public int getCount()
  {
    // The pager's page count follows the feed list, not the three-view pool.
    return this.feedDataList != null ? this.feedDataList.size() : 0;
  }

  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    // createItem returns the wrapper layout itself as the page key, so identity is the test.
    return view == object;
  }

  @Override
  public Object createItem(ViewGroup container, int position)
  {
    // position must be below layouts.size(), which is three, so at most three feeds can be paged.
    container.addView((View)this.layouts.get(position));
    return this.layouts.get(position);
  }

  @Override
  public void removeItem(ViewGroup container, int position, Object object)
  {
    // The wrapper is only detached; it stays in layouts for reuse when the page comes back.
    container.removeView((View)this.layouts.get(position));
  }

  @Override
  public float getPageWidth(int position)
  {
    return FeedAdvContainer.pageMargin;
  }

  private void createPageViews()
  {
    this.layouts.clear();
    this.views.clear();
    // Margins leave 10 at the outer edges and 5 between pages: page 0 gets left 10, page 1 gets 5
    // on each side, page 2 gets right 10, so 0+5 and 5+0 between neighbours.
    for (int i = 0; i < 3; i++)
    {
      AbsFeedView feedView = ViewLoader.getInstance().obtainPreloadedFeedView(this.container.getContext(), true);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      if (i == 0)
        layoutParams.setMargins(AreaManager.SIZE_SCALED_10, 0, 0, 0);
      else if (i == 2)
        layoutParams.setMargins(0, 0, AreaManager.SIZE_SCALED_10, 0);
      else
        layoutParams.setMargins(AreaManager.SIZE_SCALED_5, 0, AreaManager.SIZE_SCALED_5, 0);
      feedView.setLayoutParams(layoutParams);
      // Views start unbound; bindFeedData sets feedData once a list arrives.
      feedView.feedData = null;
      ((FeedView)feedView).tagValue = i;
      // This runs from the adapter constructor, so feedPosition is still its default 0 here.
      feedView.setFeedPosition(this.feedPosition);
      feedView.setTag(FeedResources.getViewId(2247), Integer.valueOf(i));
      LinearLayout pageLayout = new LinearLayout(this.container.hostContext);
      pageLayout.addView(feedView);
      this.views.add(feedView);
      this.layouts.add(pageLayout);
    }
  }

  private void bindFeedData()
  {
    // An empty list returns early, leaving the views with whatever they were bound to before.
    if ((this.feedDataList == null) || (this.feedDataList.size() == 0))
      return;
    for (int i = 0; i < this.feedDataList.size(); i++)
    {
      BusinessFeedData data = (BusinessFeedData)this.feedDataList.get(i);
      AbsFeedView feedView = null;
      // The list must not be longer than the three-view pool, since feedView is used below without
      // a null check.
      if (i < this.views.size())
        feedView = (AbsFeedView)this.views.get(i);
      if (data != null)
      {
        // preCalculate runs once per feed object, guarded by its hasCalculate flag.
        if ((data != null) && (!data.hasCalculate))
          data.preCalculate();
        feedView.feedData = data;
        IFeedComponentUI feedComponentUI = FeedComponentProxy.INSTANCE.getUiInterface();
        Context context = this.container.getContext();
        boolean bindAll = false;
        feedComponentUI.bindHeaderFeedData(context, feedView, data, bindAll);
      }
      ((FeedView)feedView).tagValue = i;
      feedView.setFeedPosition(this.feedPosition);
      feedView.setTag(FeedResources.getViewId(2247), Integer.valueOf(i));
      feedView.setOnFeedElementClickListener(this.clickListener);
    }
  }
}
}
