/*
 * Feeds a ViewPager with banner pages: each BusinessADBannerData becomes a freshly built
 * AsyncImageView that shows its image and gets a click listener holding this adapter and the
 * banner. The page view itself is the key object, which isViewFromObject checks by identity and
 * destroyItem removes from the pager.
 */
package com.syteria.signin.ui.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.syteria.adbanner.business.BusinessADBannerData;
import com.syteria.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.RecommendSealBannerClickListener;

public class RecommendSealPagerAdapter extends PagerAdapter
{
  public Context context;
  private ArrayList items;

  public RecommendSealPagerAdapter(Context context)
  {
    this.context = context;
    this.items = new ArrayList();
  }

  public int getCount()
  {
    return this.items.size();
  }

  public Object instantiateItem(View container, int position)
  {
    BusinessADBannerData bannerData = (BusinessADBannerData)this.items.get(position);
    AsyncImageView imageView = new AsyncImageView(this.context);
    imageView.setDefaultImage(2130840396);
    imageView.setFailImage(2130840396);
    imageView.setAsyncImage(bannerData.imageUrl);
    ((ViewPager)container).addView(imageView, 0);
    imageView.setOnClickListener(new RecommendSealBannerClickListener(this, bannerData));

    return imageView;
  }

  public boolean isViewFromObject(View view, Object object)
  {
    return view == (AsyncImageView)object;
  }

  /**
   * A null list keeps the current banners; the pager is not notified here.
   */
  public void replaceItems(List list)
  {
    if (list != null)
    {
      this.items.clear();
      this.items.addAll(list);
    }
  }

  public void restoreState(Parcelable state, ClassLoader loader)
  {
  }

  /**
   * No state is saved or restored, so pages are rebuilt from items whenever the pager recreates
   * them.
   */
  public Parcelable saveState()
  {
    return null;
  }

  public void startUpdate(View container)
  {
  }

  public void destroyItem(View container, int position, Object object)
  {
    ((ViewPager)container).removeView((ImageView)object);
  }

  public void finishUpdate(View container)
  {
  }
}
