/*
 * Supplies list cells for ad banners: each BusinessADBannerData becomes one async image with
 * rounded corners, sized to the width given at construction. Items enter only through
 * replaceItems, and rows are recycled through a view holder that caches the image view.
 */
package com.syteria.signin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.syteria.adbanner.business.BusinessADBannerData;
import com.syteria.component.cache.image.processor.RoundCornerProcessor;
import com.syteria.util.ViewUtils;
import com.syteria.widget.AsyncImageView;

import java.util.ArrayList;

import unnamed.SealAdViewHolder;

public class SealAdAdapter extends BaseAdapter
{
  private Context context;
  private ArrayList items = new ArrayList();
  private int width;

  public SealAdAdapter(Context context, int width)
  {
    this.context = context;
    this.width = width;
  }

  public int getCount()
  {
    return this.items.size();
  }

  public Object getItem(int position)
  {
    return this.items.get(position);
  }

  public long getItemId(int position)
  {
    return 0L;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    SealAdViewHolder holder;

    // Inflate and look up the image only for a fresh row; recycled rows reuse the holder from the
    // tag.
    if (convertView == null)
    {
      holder = new SealAdViewHolder(this);
      convertView = LayoutInflater.from(this.context).inflate(2130903926, parent, false);
      holder.image = ((AsyncImageView)convertView.findViewById(2131299823));
      convertView.setTag(holder);
    }
    else
    {
      holder = (SealAdViewHolder)convertView.getTag();
    }

    BusinessADBannerData bannerData = (BusinessADBannerData)this.items.get(position);
    holder.image.setDefaultImage(2130840396);
    holder.image.setFailImage(2130840396);
    // A new processor is made on every bind, with a 6dp radius converted to pixels.
    RoundCornerProcessor roundCornerProcessor = new RoundCornerProcessor(ViewUtils.dip2px(6.0F));
    holder.image.setAsyncImageProcessor(roundCornerProcessor);
    holder.image.setAsyncPriority(false);
    holder.image.setAsyncImage(bannerData.imageUrl);
    // Height is 240/600 of the width, rounded: width 600 gives 240 and width 1080 gives
    // round(432.0) = 432.
    convertView.setLayoutParams(new AbsListView.LayoutParams(this.width, Math.round(240.0F * this.width / 600.0F)));

    return convertView;
  }

  /**
   * A null list keeps the current items; observers are not notified, so the caller refreshes the
   * list.
   */
  public void replaceItems(ArrayList list)
  {
    if (list != null)
    {
      this.items.clear();
      this.items.addAll(list);
    }
  }
}
