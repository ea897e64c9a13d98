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
import com.tencent.widget.AbsListView;

import mqq.app.MobileQQ;

import unnamed.AdvPageChangeListener;

/**
 * Horizontal feed card that shows a recommendation header above a pager of up to three embedded
 * feed views built from the bound data's recommended feeds.
 */
public class FeedAdvContainer extends AbsFeedView
{
  /**
   * Returned by the adapter as the width of every page, so each page takes this fraction of the
   * pager rather than the full width.
   */
  static final float pageMargin = AreaManager.widthRatio;
  private BusinessFeedData feedData;
  private WrapContentViewPager viewPager;
  private FeedAdvContainer$FeedContainerViewPager pagerAdapter;
  private OnFeedElementClickListener clickListener;
  FeedRecommHeader recommHeader;
  Context hostContext;
  FeedView feedView;
  /**
   * Starts at -1, meaning no page has been selected yet.
   */
  int selectedIndex = -1;
  public int feedPosition = -1;
  boolean dataChanged = false;
  /**
   * Mirrors the pager's current page; seeded from the feed data's currShowIndex when new data is
   * bound.
   */
  private int currentIndex = 0;

  public static int getCurrentIndex(FeedAdvContainer container)
  {
    return container.currentIndex;
  }

  /**
   * Returns the index it stores, so a caller can assign and use the value in one expression.
   */
  public static int setCurrentIndex(FeedAdvContainer container, int index)
  {
    container.currentIndex = index;
    return index;
  }

  public static FeedAdvContainer$FeedContainerViewPager getPagerAdapter(FeedAdvContainer container)
  {
    return container.pagerAdapter;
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
  public void onFeedDataBound(BusinessFeedData data, int index)
  {
  }

  @Override
  public void setAlpha(int alpha)
  {
  }

  @Override
  public void onTipChanged(boolean show, String tip)
  {
  }

  @Override
  public void onRecycle()
  {
  }

  @Override
  public void onFeedDataChanged(BusinessFeedData data)
  {
  }

  @Override
  public void setHasRecommHeader(boolean hasRecommHeader)
  {
  }

  @Override
  public boolean isExpanded()
  {
    return false;
  }

  @Override
  public boolean isFullScreen()
  {
    return false;
  }

  public FeedAdvContainer(Context context)
  {
    super(context);
    if (NotDoVerifyClasses.DO_VERIFY_CLASSES)
      System.out.print(MobileQQ.class);
    this.hostContext = context;
    // The constant 2 identifies this view kind to the AbsFeedView base.
    this.viewType = 2;
    setLayoutParams(new AbsListView.LayoutParams(-1, -1));
    setOrientation(1);
    setBackgroundColor(-1250068);
    initViews();
  }

  @Override
  public void setHasSearchSeparator(boolean hasSearchSeparator)
  {
  }

  private void initViews()
  {
    // Clears any existing children so the header and pager are the only two children, header
    // first.
    removeAllViews();
    LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(-1, -2);
    this.recommHeader = new FeedRecommHeader(this.hostContext, null);
    this.recommHeader.setBackgroundColor(-1);
    addView(this.recommHeader, headerParams);
    this.viewPager = new WrapContentViewPager(this.hostContext);
    LinearLayout.LayoutParams pagerParams = new LinearLayout.LayoutParams(-1, -2);

    this.viewPager.setBackgroundColor(-1);
    this.viewPager.setPadding(0, AreaManager.SIZE_SCALED_10, 0, 0);
    // Height the pager uses before its content has been measured, 1.2 times leftTextWidth.
    this.viewPager.setDefaultHeight((int)(AreaManager.leftTextWidth * 1.2F));
    this.pagerAdapter = new FeedAdvContainer$FeedContainerViewPager(this);
    this.viewPager.setAdapter(this.pagerAdapter);
    addView(this.viewPager, pagerParams);
    // Enabled only after the adapter is set and the pager is attached, so its height follows the
    // measured page content.
    this.viewPager.setWrapContentEnabled(true);
    this.viewPager.setCurrentItemInCenter(0);
    this.viewPager.setOnPageChangeListener(new AdvPageChangeListener(this));
    setPadding(0, AreaManager.SIZE_SCALED_10, 0, AreaManager.SIZE_SCALED_5);
  }

  /**
   * Does nothing when the same instance is passed again, so rebinding the same object keeps the
   * current page and the header state.
   */
  public void setFeedData(BusinessFeedData data)
  {
    if (this.feedData != data)
    {
      this.feedData = data;
      // data is dereferenced here, so a null argument throws unless the stored data was already
      // null.
      this.currentIndex = this.feedData.currShowIndex;
      this.dataChanged = false;
      if (data.getRecommHeader() != null)
      {
        boolean needReport = false;
        // The header reports when either the recommend action or the active advert has a nonzero
        // isReport flag.
        if (((data.getRecommAction() != null) && (data.getRecommAction().isReport != 0)) || ((data.getActiveAdv() != null) && (data.getActiveAdv().isReport != 0)))
          needReport = true;
        this.recommHeader.setHeaderData(data.getRecommHeader(), needReport);
        this.recommHeader.setFeedAttr(data.getFeedCommInfo().feedsAttr, data.isSubFeed);
        this.recommHeader.setIsHotRecommFeed((data.getFeedCommInfo().isHotRecommFeed()) || (data.getFeedCommInfo().isQbossPurchaseFeeds()));
        this.recommHeader.refreshHeader();
      }
      // The adapter binds the recommended feeds into its three fixed page views; this container's
      // listener goes with them.
      this.pagerAdapter.setFeedDataList(data.getRecBusinessFeedDatas(), this.clickListener);
      this.pagerAdapter.notifyDataSetChanged();
      // Jumps without animation to the stored page once the adapter knows the new count.
      this.viewPager.setCurrentItem(this.currentIndex, false);
    }
  }

  public BusinessFeedData getFeedData()
  {
    return this.feedData;
  }

  /**
   * Passes the listener down to the adapter and the header so clicks in the pages and the header
   * reach the same listener.
   */
  @Override
  public void setOnFeedElementClickListener(OnFeedElementClickListener listener)
  {
    this.clickListener = listener;
    this.pagerAdapter.clickListener = listener;
    this.recommHeader.setOnFeedElementClickListener(this.clickListener);
  }

  public int getFeedPosition()
  {
    return this.feedPosition;
  }

  /**
   * Kept in step with the adapter and the header, and stored as a view tag so the list position
   * can be read back from the view.
   */
  @Override
  public void setFeedPosition(int position)
  {
    this.feedPosition = position;
    this.pagerAdapter.feedPosition = position;
    this.recommHeader.setFeedPosition(position);
    setTag(FeedResources.getViewId(2247), Integer.valueOf(this.feedPosition));
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event)
  {
    // Action 0 is ACTION_DOWN; the touch is marked as not released before the event is passed on.
    if (event.getAction() == 0)
    {
      FeedEnv.setTouchReleased(getContext(), false);
      UserActionReportHelper.reportTouch(event, this.pagerAdapter);
      return super.dispatchTouchEvent(event);
    }
    // Action 3 is ACTION_CANCEL and action 1 is ACTION_UP; either one ends the gesture and marks
    // the touch as released.
    if ((event.getAction() == 3) || (event.getAction() == 1))
      FeedEnv.setTouchReleased(getContext(), true);
    UserActionReportHelper.reportTouch(event, this.pagerAdapter);
    return super.dispatchTouchEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    return super.onTouchEvent(event);
  }

  @Override
  public void onPauseFeed()
  {
    int count = this.pagerAdapter.getCount();
    for (int index = 0; index < count; index++)
    {
      FeedView childView = (FeedView)this.pagerAdapter.getView(index);
      if (childView != null)
        childView.onPauseFeed();
    }
  }

  /**
   * Pauses each page view, the same loop as onPauseFeed.
   */
  @Override
  public void refreshChildViews()
  {
    int count = this.pagerAdapter.getCount();
    for (int index = 0; index < count; index++)
    {
      FeedView childView = (FeedView)this.pagerAdapter.getView(index);
      if (childView != null)
        childView.onPauseFeed();
    }
  }
}
