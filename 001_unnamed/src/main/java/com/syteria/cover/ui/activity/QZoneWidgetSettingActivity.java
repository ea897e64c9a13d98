/*
 * Shows a settings screen where the user picks one widget style from a grid and turns widget
 * display on or off with a switch. onCreate first reads the stored visibility flag and widget type
 * for the logged-in account from QzoneWidgetService, then builds the views. The type is mapped to
 * its position in the shared static item list, and that position becomes the adapter's checked
 * cell. The adapter reads the activity's shouldShowWidget each time a cell is bound, so the cell
 * frames follow the flag's value at bind time.
 */
package com.syteria.cover.ui.activity;

import android.os.Bundle;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.widget.ExtendGridView;
import com.tencent.widget.Switch;

import java.util.ArrayList;

import unnamed.WidgetItemClickListener;
import unnamed.WidgetSwitchChangeListener;
import unnamed.WidgetItem;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import unnamed.WidgetItemViewHolder;
import android.app.Activity;

public class QZoneWidgetSettingActivity extends QZoneTitleBarActivity
{
  private static final String WIDGET_NAME_CONSTELLATION = "星座";
  private static final String WIDGET_NAME_FLOWER = "花藤";
  private static final String WIDGET_NAME_LUNAR = "黄历";
  private static final String WIDGET_NAME_VISTOR = "访客";
  private static final String WIDGET_NAME_WEATHER = "天气";
  /**
   * Static and shared by every instance of the activity; the order of the static block below fixes
   * both the grid order and the indices that indexOfWidgetType returns.
   */
  public static ArrayList mWidgetItemList = new ArrayList();
  private ExtendGridView widgetGrid;
  public QZoneWidgetSettingActivity.WidgetListAdapter widgetAdapter;
  private Switch visibilitySwitch;
  public int widgetType = 0;
  public int selectedIndex = 0;
  /**
   * Stays true until loadSettings overwrites it with the stored value.
   */
  public boolean shouldShowWidget = true;

  /**
   * Does a linear scan comparing each item's type. With the static list, type 1 is found at index
   * 2. An unknown type gives -1, and since no grid position equals -1, no cell then shows the
   * check mark.
   */
  private int indexOfWidgetType(int type)
  {
    for (int i = 0; i < mWidgetItemList.size(); i++)
    {
      if (WidgetItem.getWidgetType((WidgetItem)mWidgetItemList.get(i)) == type)
        return i;
    }
    return -1;
  }

  private void initViews()
  {
    // Both listeners and the adapter hold this activity. The switch is set before the adapter is
    // built, so the first bind of the cells sees the loaded flag.
    setContentView(2130903873);
    setTitle(2131495127);
    this.widgetGrid = ((ExtendGridView)findViewById(2131299622));
    this.widgetGrid.setOnItemClickListener(new WidgetItemClickListener(this));
    this.visibilitySwitch = ((Switch)findViewById(2131299620));
    this.visibilitySwitch.setChecked(this.shouldShowWidget);
    this.visibilitySwitch.setOnCheckedChangeListener(new WidgetSwitchChangeListener(this));
    this.widgetAdapter = new QZoneWidgetSettingActivity.WidgetListAdapter(this, this, this.widgetGrid);
    // Items and selection are set before setAdapter, because setItems does not notify the grid of
    // changes itself.
    this.widgetAdapter.setItems(mWidgetItemList, this.selectedIndex);
    this.widgetGrid.setAdapter(this.widgetAdapter);
  }

  private void loadSettings()
  {
    // Both values are keyed by the current login's uin.
    this.shouldShowWidget = QzoneWidgetService.shouldShowWidget(this, LoginData.getInstance().getUin());
    this.widgetType = QzoneWidgetService.getWidgetType(this, LoginData.getInstance().getUin());
    this.selectedIndex = indexOfWidgetType(this.widgetType);
  }

  @Override
  public boolean onBackClicked()
  {
    // The back and close paths both end the screen with a cancelled result and return true.
    setResult(Activity.RESULT_CANCELED);
    finish();
    return true;
  }

  protected boolean onCloseClicked()
  {
    setResult(Activity.RESULT_CANCELED);
    finish();
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Must run before initViews, which reads shouldShowWidget and selectedIndex.
    loadSettings();
    initViews();
  }

  static
  {
    // The third constructor argument is the widget type and does not match the list position. For
    // example, type 2 sits at position 1 and type 4 at position 3.
    mWidgetItemList.add(new WidgetItem("天气", 2130840223, 0));
    mWidgetItemList.add(new WidgetItem("星座", 2130840219, 2));
    mWidgetItemList.add(new WidgetItem("黄历", 2130840221, 1));
    mWidgetItemList.add(new WidgetItem("访客", 2130840222, 4));
    mWidgetItemList.add(new WidgetItem("花藤", 2130840220, 3));
  }

public static class WidgetListAdapter extends BaseAdapter
{
  private ArrayList items;
  final QZoneWidgetSettingActivity activity;
  private LayoutInflater inflater;
  private ExtendGridView gridView;
  /**
   * The position that gets the visible check mark. It is compared directly with getView positions.
   */
  private int selectedPosition = 0;

  public WidgetListAdapter(QZoneWidgetSettingActivity activity, Context context, ExtendGridView gridView)
  {
    super();
    this.activity = activity;
    this.inflater = LayoutInflater.from(context);
    this.gridView = gridView;
  }

  @Override
  public int getCount()
  {
    // Reports zero cells until setItems supplies a list.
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
    // Recycled cells reuse the holder stored in the tag, so the findViewById lookups run only once
    // per inflated cell.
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
    // Each of the three views below is made a square with sides equal to the grid's item width. If
    // its existing params are not RelativeLayout params, they are replaced with fresh ones of that
    // size.
    int itemSize = this.gridView.getItemWidth();
    ViewGroup.LayoutParams containerParams = holder.container.getLayoutParams();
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
    if (this.activity.shouldShowWidget)
      holder.frameView.setBackgroundResource(2130840217);
    else
      holder.frameView.setBackgroundResource(2130840205);
    // Goes through getItem, so this relies on setItems having supplied a list that contains this
    // position.
    WidgetItem item = (WidgetItem)getItem(position);
    holder.titleView.setText(WidgetItem.getTitle(item));
    holder.iconView.setImageResource(WidgetItem.getIconRes(item));
    if (position == this.selectedPosition)
      holder.checkView.setVisibility(View.VISIBLE);
    else
      holder.checkView.setVisibility(View.INVISIBLE);
    return convertView;
  }

  public void setItems(ArrayList items, int selectedPosition)
  {
    this.items = items;
    this.selectedPosition = selectedPosition;
  }
}
}
