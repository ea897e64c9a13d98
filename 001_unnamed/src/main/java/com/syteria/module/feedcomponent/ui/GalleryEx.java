/*
 * Horizontally scrolling strip that turns an Adapter's items into child views of one horizontal
 * LinearLayout. Views are built only when the adapter signals a change: setAdapter records the
 * count and registers an observer, and the observer's onChanged recreates every child. Touches and
 * over-scrolls are passed to UserActionReportHelper. When the adapter is a FeedContainerAdapter,
 * each over-scroll also reports which of its feeds 0, 1 or 2 is in view.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;

import mqq.app.MobileQQ;

public class GalleryEx extends HorizontalScrollView
{
  /**
   * count mirrors adapter.getCount() and can differ from getItemCount, which counts the children
   * actually added.
   */
  Adapter adapter;
  int count;
  LinearLayout container;
  AdapterDataObserver dataObserver;

  public GalleryEx(Context paramContext)
  {
    super(paramContext);
    // Touches a class from another dex so this class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.container = new LinearLayout(paramContext);
    this.container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    // 0 is LinearLayout.HORIZONTAL, so items sit side by side inside the scroll view.
    this.container.setOrientation(0);
    addView(this.container);
    setHorizontalScrollBarEnabled(false);
    setHorizontalFadingEdgeEnabled(false);
  }

  public void clearItems()
  {
    this.count = 0;
    // Resets the scroll as well, so the next set of items starts at the left edge.
    this.container.removeAllViewsInLayout();
    scrollTo(0, 0);
  }

  /**
   * Static accessors let the observer classes outside this package rebuild the strip.
   */
  public static LinearLayout accessContainer(GalleryEx gallery)
  {
    return gallery.container;
  }

  public static int accessCount(GalleryEx gallery)
  {
    return gallery.count;
  }

  public static void accessSetCount(GalleryEx gallery, int count)
  {
    gallery.count = count;
  }

  public Adapter getAdapter()
  {
    return this.adapter;
  }

  public View getItemView(int index)
  {
    return this.container.getChildAt(index);
  }

  public int getItemCount()
  {
    return this.container.getChildCount();
  }

  @Override
  protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY)
  {
    super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    if ((this.adapter != null) && ((this.adapter instanceof FeedContainerAdapter)))
    {
      UserActionReportHelper.reportOverScroll(scrollX, scrollY, clampedX, clampedY, this.count, this.adapter);
      // The scroll position picks the feed index. With a screen width of 1080, a scrollX of 1500
      // exceeds 1.35 * 1080 = 1458 and reports feed 2. A scrollX of 600 exceeds 540 and reports
      // feed 1, and anything up to 540 reports feed 0.
      if (scrollX > 1.35D * AreaManager.sScreenWidth)
        FeedEnv.onBizRecomFeedShown(2, ((FeedContainerAdapter)this.adapter).getFeed(2));
      else if (scrollX > 0.5D * AreaManager.sScreenWidth)
        FeedEnv.onBizRecomFeedShown(1, ((FeedContainerAdapter)this.adapter).getFeed(1));
      else
        FeedEnv.onBizRecomFeedShown(0, ((FeedContainerAdapter)this.adapter).getFeed(0));
    }
  }

  public void setAdapter(Adapter paramAdapter)
  {
    // The old adapter loses its observer first; otherwise its later changes would still rebuild
    // this strip.
    if ((this.adapter != null) && (this.dataObserver != null))
      this.adapter.unregisterDataSetObserver(this.dataObserver);
    this.adapter = paramAdapter;
    // The old children are removed, but no new ones are made here. The strip stays empty until the
    // adapter notifies a change and onChanged runs.
    this.container.removeAllViewsInLayout();
    if (this.adapter != null)
    {
      this.count = this.adapter.getCount();
      this.dataObserver = new AdapterDataObserver();
      this.adapter.registerDataSetObserver(this.dataObserver);
      return;
    }
    this.count = 0;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    UserActionReportHelper.reportTouchEvent(event, this.adapter);
    return super.onTouchEvent(event);
  }

  class AdapterDataObserver extends DataSetObserver
  {
    AdapterDataObserver()
    {
      // Touches a class from another dex so this class is not pre-verified
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
    }

    @Override
    public void onChanged()
    {
      // Every change discards all children and asks the adapter for fresh views with a null
      // convertView, so no view is reused.
      GalleryEx.this.count = GalleryEx.this.getAdapter().getCount();
      GalleryEx.this.container.removeAllViewsInLayout();
      for (int i = 0; i < GalleryEx.this.count; i++)
      {
        View localView = GalleryEx.this.adapter.getView(i, null, GalleryEx.this);
        GalleryEx.this.container.addView(localView);
      }
      GalleryEx.this.requestLayout();
    }

    @Override
    public void onInvalidated()
    {
      GalleryEx.this.count = 0;
      GalleryEx.this.container.removeAllViewsInLayout();
      // removeAllViewsInLayout does not request a layout by itself, so this call is what makes the
      // emptied strip get laid out again.
      GalleryEx.this.requestLayout();
    }
  }
}
