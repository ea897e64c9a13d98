/*
 * Contract for a page indicator that listens to a ViewPager's page changes, binds to a pager
 * (optionally with an int argument), moves to an item, passes page events to another listener and
 * refreshes itself when the data changes.
 */
package com.syteria.module.feedcomponent.ui.common;

import android.support.v4.view.ViewPager;

public abstract interface PageIndicator
  extends ViewPager.OnPageChangeListener
{
  public abstract void setViewPager(ViewPager paramViewPager);

  public abstract void bindViewPager(ViewPager paramViewPager, int paramInt);

  public abstract void setCurrentItem(int paramInt);

  public abstract void setOnPageChangeListener(ViewPager.OnPageChangeListener paramOnPageChangeListener);

  public abstract void notifyDataSetChanged();
}
