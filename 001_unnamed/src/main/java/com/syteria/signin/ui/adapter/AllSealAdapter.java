/*
 * Supplies ListView rows for seal groups: callers fill the items list through addItems or
 * replaceItems, and getView binds each SealGroupItem's group cover, name, seal count and two badge
 * flags into a row. Rows follow the view-holder pattern, so child views are looked up once per
 * inflated row, and every bind resets each field because rows are recycled.
 */
package com.syteria.signin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.signin.business.model.SealGroupItem;
import com.syteria.widget.AsyncImageView;

import java.util.ArrayList;

import unnamed.SealGroupViewHolder;

public class AllSealAdapter extends BaseAdapter
{
  private Context context;
  /**
   * Raw list of SealGroupItem objects; getView casts each entry, so any other type added here
   * fails at bind time with a ClassCastException.
   */
  ArrayList items;

  public AllSealAdapter(Context context)
  {
    this.items = new ArrayList();
    this.context = context;
  }

  /**
   * Appends without notifying observers, so the caller must call notifyDataSetChanged for the list
   * to refresh; the list must be non-null.
   */
  public void addItems(ArrayList list)
  {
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
    SealGroupItem item = (SealGroupItem)this.items.get(position);
    SealGroupViewHolder holder;

    // A null convertView means a fresh row: inflate it, look up the child views once and keep them
    // in the tag so recycled rows skip findViewById.
    if (convertView == null)
    {
      holder = new SealGroupViewHolder(this);
      convertView = LayoutInflater.from(this.context).inflate(2130903927, parent, false);
      holder.picture = ((AsyncImageView)convertView.findViewById(2131299825));
      holder.titleView = ((TextView)convertView.findViewById(2131299826));
      holder.countView = ((TextView)convertView.findViewById(2131299828));
      holder.newBadge = ((ImageView)convertView.findViewById(2131299827));
      holder.vipBadge = ((ImageView)convertView.findViewById(2131299824));
      convertView.setTag(holder);
    }
    else
    {
      holder = (SealGroupViewHolder)convertView.getTag();
    }

    holder.picture.setDefaultImage(2130840396);
    holder.picture.setFailImage(2130840396);
    holder.picture.setAsyncPriority(false);
    holder.picture.setAsyncImage(item.getGroup().getCoverUrl());
    holder.titleView.setText(item.getGroup().getGroupName());
    holder.countView.setText(item.getGroup().getSealCounts() + "个表情");

    // Both badges are set in each branch because a recycled row keeps the previous row's
    // visibility; any non-zero flag shows the new badge.
    if (item.getGroup().getShowNewIcon() == 0)
      holder.newBadge.setVisibility(View.INVISIBLE);
    else
      holder.newBadge.setVisibility(View.VISIBLE);

    if ((item.getGroup().isQzoneVip() || item.getGroup().isSuperQzoneVip()))
      holder.vipBadge.setVisibility(View.VISIBLE);
    else
      holder.vipBadge.setVisibility(View.INVISIBLE);

    return convertView;
  }

  public void replaceItems(ArrayList list)
  {
    this.items.clear();
    this.items.addAll(list);
  }
}
