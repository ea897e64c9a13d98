/*
 * Supplies list cells for recommended seals. Each SealInfo is bound to one async image whose URL
 * comes from the feed picture, or from the big picture when the feed picture gives none. Every
 * cell is forced to the width passed in at construction and to a height derived from that width.
 */
package com.syteria.signin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.signin.business.model.SealInfo;
import com.syteria.signin.business.model.SealModelUtil;
import com.syteria.util.ViewUtils;
import com.syteria.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.RecommendSealViewHolder;

public class RecommendSealAdapter extends BaseAdapter
{
  private Context context;
  private ArrayList items = new ArrayList();
  private int width;

  public RecommendSealAdapter(Context context, int width)
  {
    this.context = context;
    this.width = width;
  }

  /**
   * A null list is ignored; no observers are notified, so callers refresh the view themselves.
   */
  public void addItems(List list)
  {
    if (list != null)
      this.items.addAll(list);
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
    RecommendSealViewHolder holder;

    if (convertView == null)
    {
      holder = new RecommendSealViewHolder(this);
      convertView = LayoutInflater.from(this.context).inflate(2130903929, parent, false);
      holder.image = ((AsyncImageView)convertView.findViewById(2131299823));
      convertView.setTag(holder);
    }
    else
    {
      holder = (RecommendSealViewHolder)convertView.getTag();
    }

    SealInfo sealInfo = (SealInfo)this.items.get(position);
    holder.image.setDefaultImage(2130840396);
    holder.image.setFailImage(2130840396);

    PictureUrl pictureUrl = SealModelUtil.choosePictureUrl(sealInfo.getFeedPicture());

    // fall back to the big picture when the feed picture has no URL
    if ((pictureUrl == null) || (pictureUrl.url == null) || (pictureUrl.url.equals("")))
      pictureUrl = SealModelUtil.choosePictureUrl(sealInfo.getBigPicture());

    holder.image.setAsyncPriority(false);
    // When neither picture yields a choice, null goes straight to the image view.
    holder.image.setAsyncImage(pictureUrl == null ? null : pictureUrl.url);
    // Height keeps a 140:600 ratio to the width minus a 20dp margin; for example width 640 with
    // dip2px(20) returning 40 gives round(140 * 600 / 600) = 140.
    convertView.setLayoutParams(new AbsListView.LayoutParams(this.width, Math.round(140.0F * (this.width - ViewUtils.dip2px(20.0F)) / 600.0F)));

    return convertView;
  }

  /**
   * Null leaves the current items in place rather than clearing them.
   */
  public void replaceItems(List list)
  {
    if (list != null)
    {
      this.items.clear();
      this.items.addAll(list);
    }
  }
}
