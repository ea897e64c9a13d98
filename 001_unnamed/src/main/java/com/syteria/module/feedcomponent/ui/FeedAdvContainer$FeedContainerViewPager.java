package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.common.PagerAdapter;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.IFeedComponentUI;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

/**
 * Pager adapter holding exactly three page views, created once and reused; the feed data list only
 * picks which of them get bound.
 */
public class FeedAdvContainer$FeedContainerViewPager extends PagerAdapter
{
  protected final List feedDataList;
  /**
   * Holds the wrapper LinearLayouts that go into the pager; views holds the feed view inside each
   * one, at the same index.
   */
  protected List layouts;
  protected List views;
  protected int feedPosition;
  protected OnFeedElementClickListener clickListener;
  final FeedAdvContainer container;

  public FeedAdvContainer$FeedContainerViewPager(FeedAdvContainer container)
  {
    super();
    this.container = container;
    if (NotDoVerifyClasses.DO_VERIFY_CLASSES)
      System.out.print(MobileQQ.class);
    this.feedDataList = new ArrayList();
    this.layouts = new ArrayList();
    this.views = new ArrayList();
    createPageViews();
  }

  /**
   * Returns null when the index is past the end of the list; a negative index is not guarded.
   */
  public BusinessFeedData getFeedData(int index)
  {
    BusinessFeedData data = null;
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
   * A null listener keeps the one already set; a null list empties the data.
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

  /**
   * Unlike getViewOrNull, this has no lower bound check, so a negative index throws.
   */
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
    if ((this.views != null) && (index >= 0) && (index < this.views.size()))
      view = (View)this.views.get(index);
    return view;
  }

  /**
   * The count comes from the data, not from the three views, so more than three items would index
   * past the layouts in createItem.
   */
  @Override
  public int getCount()
  {
    return this.feedDataList != null ? this.feedDataList.size() : 0;
  }

  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    // createItem returns the layout itself as the page key, so identity comparison is enough.
    return view == object;
  }

  @Override
  public Object createItem(ViewGroup container, int position)
  {
    container.addView((View)this.layouts.get(position));
    return this.layouts.get(position);
  }

  @Override
  public void removeItem(ViewGroup container, int position, Object object)
  {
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
    // The first page gets a left margin only, the last a right margin only, and the middle one 5
    // on each side, so the edges line up with the card.
    for (int i = 0; i < 3; i++)
    {
      AbsFeedView feedView = ViewLoader.getInstance().obtainCachedFeedView(this.container.getContext(), true);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
      if (i == 0)
        layoutParams.setMargins(AreaManager.SIZE_SCALED_10, 0, 0, 0);
      else if (i == 2)
        layoutParams.setMargins(0, 0, AreaManager.SIZE_SCALED_10, 0);
      else
        layoutParams.setMargins(AreaManager.SIZE_SCALED_5, 0, AreaManager.SIZE_SCALED_5, 0);
      feedView.setLayoutParams(layoutParams);
      // Cleared so a cached view from the loader does not keep data from an earlier bind.
      feedView.boundFeedData = null;
      ((FeedView)feedView).tagValue = i;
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
    if ((this.feedDataList == null) || (this.feedDataList.size() == 0))
      return;
    // If the list holds more than three items, feedView stays null past index 2 and the calls
    // below throw.
    for (int i = 0; i < this.feedDataList.size(); i++)
    {
      BusinessFeedData data = (BusinessFeedData)this.feedDataList.get(i);
      AbsFeedView feedView = null;
      if (i < this.views.size())
        feedView = (AbsFeedView)this.views.get(i);
      // A null item still gets its tag, position and listener updated, but keeps whatever data it
      // was bound to before.
      if (data != null)
      {
        if ((data != null) && (!data.hasCalculate))
          data.preCalculate();
        feedView.boundFeedData = data;
        IFeedComponentUI feedComponentUI = (IFeedComponentUI)FeedComponentProxy.INSTANCE.getUiInterface();
        Context context = this.container.getContext();
        // The header bind is always partial here.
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
