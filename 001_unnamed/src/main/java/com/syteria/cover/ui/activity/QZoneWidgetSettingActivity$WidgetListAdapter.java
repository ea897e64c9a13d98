package com.syteria.cover.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.widget.ExtendGridView;

import java.util.ArrayList;

import unnamed.WidgetItem;
import unnamed.WidgetItemViewHolder;

/**
 * Grid adapter that draws square widget tiles and puts a check mark on the selected position.
 */
public class QZoneWidgetSettingActivity$WidgetListAdapter extends BaseAdapter
{
  private ArrayList items;
  final QZoneWidgetSettingActivity activity;
  private LayoutInflater inflater;
  private ExtendGridView gridView;
  private int selectedPosition = 0;

  public QZoneWidgetSettingActivity$WidgetListAdapter(QZoneWidgetSettingActivity activity, Context context, ExtendGridView gridView)
  {
    super();
    this.activity = activity;
    this.inflater = LayoutInflater.from(context);
    this.gridView = gridView;
  }

  @Override
  public int getCount()
  {
    // Before setItems is called, the grid is empty and getItem returns null.
    return this.items != null ? this.items.size() : 0;
  }

  @Override
  public Object getItem(int position)
  {
    return this.items != null ? this.items.get(position) : null;
  }

  @Override
  public long getItemId(int position)
  {
    return this.items != null ? position : 0L;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    WidgetItemViewHolder holder;
    if (convertView == null)
    {
      convertView = this.inflater.inflate(2130903870, null);
      holder = new WidgetItemViewHolder(this);
      holder.iconView = ((ImageView)convertView.findViewById(2131299600));
      holder.frameView = ((ImageView)convertView.findViewById(2131299603));
      holder.borderView = ((ImageView)convertView.findViewById(2131299602));
      holder.container = convertView.findViewById(2131299599);
      holder.titleView = ((TextView)convertView.findViewById(2131299604));
      holder.checkView = ((ImageView)convertView.findViewById(2131299601));
      convertView.setTag(holder);
    }
    else
    {
      holder = (WidgetItemViewHolder)convertView.getTag();
    }
    // Every tile is sized from the grid's item width, so the container, frame and border stay
    // square and equal. For example, a width of 200 gives 200 by 200 for all three.
    int itemSize = this.gridView.getItemWidth();
    ViewGroup.LayoutParams containerParams = holder.container.getLayoutParams();
    // Layout params that are missing or of another type are replaced with new RelativeLayout
    // params of the same size.
    if ((containerParams != null) && (containerParams instanceof RelativeLayout.LayoutParams))
    {
      containerParams.width = itemSize;
      containerParams.height = itemSize;
    }
    else
    {
      containerParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
    }
    holder.container.setLayoutParams(containerParams);
    ViewGroup.LayoutParams frameParams = holder.frameView.getLayoutParams();
    if ((frameParams != null) && (frameParams instanceof RelativeLayout.LayoutParams))
    {
      frameParams.width = itemSize;
      frameParams.height = itemSize;
    }
    else
    {
      frameParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
    }
    holder.frameView.setLayoutParams(frameParams);
    ViewGroup.LayoutParams borderParams = holder.borderView.getLayoutParams();
    if ((borderParams != null) && (borderParams instanceof RelativeLayout.LayoutParams))
    {
      borderParams.width = itemSize;
      borderParams.height = itemSize;
    }
    else
    {
      borderParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
    }
    holder.borderView.setLayoutParams(borderParams);
    // The frame background follows the activity's current show setting, so changing that switch
    // needs a redraw to take effect.
    if (this.activity.shouldShowWidget)
      holder.frameView.setBackgroundResource(2130840217);
    else
      holder.frameView.setBackgroundResource(2130840205);
    WidgetItem item = (WidgetItem)getItem(position);
    holder.titleView.setText(WidgetItem.getTitle(item));
    holder.iconView.setImageResource(WidgetItem.getIconRes(item));
    if (position == this.selectedPosition)
      holder.checkView.setVisibility(0);
    else
      holder.checkView.setVisibility(4);
    return convertView;
  }

  /**
   * Stores the list reference as given and does not notify the grid, so callers must refresh it
   * themselves.
   */
  public void setItems(ArrayList items, int selectedPosition)
  {
    this.items = items;
    this.selectedPosition = selectedPosition;
  }
}
