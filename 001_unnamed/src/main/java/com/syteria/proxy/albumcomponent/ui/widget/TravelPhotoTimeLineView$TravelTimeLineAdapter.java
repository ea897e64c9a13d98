package com.syteria.proxy.albumcomponent.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.proxy.albumcomponent.model.PhotoPoiArea;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.proxy.albumcomponent.ui.adapter.PhotoListAdapter;
import com.syteria.proxy.albumcomponent.util.DateUtil;
import com.syteria.proxy.feedcomponent.model.SafeTextView;
import com.syteria.widget.CommonLine;

import java.util.ArrayList;
import java.util.Iterator;

import mqq.app.MobileQQ;

/**
 * The items list is built only in setPoiAreas. Rows run from the first start row, through scenery
 * rows with a divider and start row at each day change, to an end row and then a footer row.
 */
public class TravelPhotoTimeLineView$TravelTimeLineAdapter extends BaseAdapter
{
  private Context context;
  private ArrayList<TravelPhotoTimeLineView$TravelTimeLineAdapter$TravelTimeLineItemData> items;
  private String lastScenery;
  private long startTime;
  final TravelPhotoTimeLineView timeLineView;

  public TravelPhotoTimeLineView$TravelTimeLineAdapter(TravelPhotoTimeLineView paramTravelPhotoTimeLineView, Context paramContext)
  {
    this.timeLineView = paramTravelPhotoTimeLineView;
    if (NotDoVerifyClasses.ENABLED)
      MobileQQ.class.getName();
    this.items = new ArrayList();
    this.lastScenery = "";
    this.context = paramContext;
  }

  /**
   * A null list leaves the rows as they are. Once the list is non-null, the rows are cleared
   * first, so a missing album or travelData leaves the adapter empty without notifying the list.
   */
  public void setPoiAreas(ArrayList paramArrayList)
  {
    if (paramArrayList == null)
      return;
    this.items.clear();
    this.lastScenery = "";
    if ((this.timeLineView.albumCacheData == null) || (this.timeLineView.albumCacheData.travelData == null) || (this.timeLineView.photoPoiAreas == null))
      return;
    TravelPhotoTimeLineView$TravelTimeLineAdapter$TravelTimeLineItemData localTravelTimeLineItemData1;
    // The trip start comes from travelData when it is non-zero, otherwise from the first area.
    // Both are in seconds and are scaled to milliseconds.
    if (this.timeLineView.albumCacheData.travelData.startShootTime == 0L)
    {
      if ((this.timeLineView.photoPoiAreas.size() > 0) && (this.timeLineView.photoPoiAreas.get(0) != null))
        this.startTime = (1000L * ((PhotoPoiArea)this.timeLineView.photoPoiAreas.get(0)).startShootTime);
    }
    else
      this.startTime = (1000L * this.timeLineView.albumCacheData.travelData.startShootTime);
    if (this.startTime > PhotoListAdapter.MIN_UPLOAD_TIME)
      this.startTime = 1L;
    // Day numbering counts from the start of the trip's first day, so a photo later that same day
    // still falls in "DAY 1".
    this.startTime = QZoneAlbumUtil.toDayStart(this.startTime);
    // The leading start row labels the first area's day relative to startTime, usually "DAY 1".
    if ((paramArrayList.size() > 0) && (paramArrayList.get(0) != null))
    {
      localTravelTimeLineItemData1 = new TravelPhotoTimeLineView$TravelTimeLineAdapter$TravelTimeLineItemData(this);
      localTravelTimeLineItemData1.poiArea = ((PhotoPoiArea)paramArrayList.get(0));
      localTravelTimeLineItemData1.layoutType = TravelPhotoTimeLineView.LAYOUT_START;
      localTravelTimeLineItemData1.type = TravelPhotoTimeLineView.TYPE_START;
      localTravelTimeLineItemData1.text = "";
      localTravelTimeLineItemData1.dayLabel = formatDayLabel(1000L * ((PhotoPoiArea)paramArrayList.get(0)).startShootTime);
      localTravelTimeLineItemData1.dateLabel = QZoneAlbumUtil.formatDate(1000L * ((PhotoPoiArea)paramArrayList.get(0)).startShootTime);
      localTravelTimeLineItemData1.selected = false;
      this.items.add(localTravelTimeLineItemData1);
    }
    int i = paramArrayList.size();
    for (int j = 0; j < i; j++)
    {
      TravelPhotoTimeLineView$TravelTimeLineAdapter$TravelTimeLineItemData localTravelTimeLineItemData2 = new TravelPhotoTimeLineView$TravelTimeLineAdapter$TravelTimeLineItemData(this);
      localTravelTimeLineItemData2.poiArea = ((PhotoPoiArea)paramArrayList.get(j));
      localTravelTimeLineItemData2.layoutType = TravelPhotoTimeLineView.LAYOUT_SCENERY;
      localTravelTimeLineItemData2.type = TravelPhotoTimeLineView.TYPE_SCENERY;
      localTravelTimeLineItemData2.text = ((PhotoPoiArea)paramArrayList.get(j)).toSceneryStr();
      localTravelTimeLineItemData2.dayLabel = "";
      localTravelTimeLineItemData2.dateLabel = "";
      localTravelTimeLineItemData2.selected = false;
      // A scenery row is dropped only when its text equals this specific string and repeats the
      // previous scenery text. All other repeats are kept.
      if ((!localTravelTimeLineItemData2.text.equals("\u5f85\u547d\u540d\u5730\u70b9")) || (!this.lastScenery.equals(localTravelTimeLineItemData2.text)))
      {
        this.items.add(localTravelTimeLineItemData2);
        this.lastScenery = localTravelTimeLineItemData2.text;
      }
      // createDayItem returns a fresh row on each call, so the row added here is a second
      // instance, not the one tested. Resetting lastScenery lets the first scenery of the new day
      // show even if it repeats.
      if (createDayItem(j) != null)
      {
        TravelPhotoTimeLineView$TravelTimeLineAdapter$TravelTimeLineItemData localTravelTimeLineItemData3 = new TravelPhotoTimeLineView$TravelTimeLineAdapter$TravelTimeLineItemData(this);
        localTravelTimeLineItemData3.layoutType = TravelPhotoTimeLineView.LAYOUT_DIVIDER;
        localTravelTimeLineItemData3.type = TravelPhotoTimeLineView.TYPE_DIVIDER;
        localTravelTimeLineItemData3.text = "";
        localTravelTimeLineItemData3.dayLabel = "";
        localTravelTimeLineItemData3.dateLabel = "";
        localTravelTimeLineItemData3.selected = false;
        this.items.add(localTravelTimeLineItemData3);
        this.items.add(createDayItem(j));
        this.lastScenery = "";
      }
    }
    // The end row exists only when there is at least one area. The footer row below is always
    // added, so an empty list still yields one row.
    if (paramArrayList.size() > 0)
    {
      localTravelTimeLineItemData1 = new TravelPhotoTimeLineView$TravelTimeLineAdapter$TravelTimeLineItemData(this);
      localTravelTimeLineItemData1.poiArea = ((PhotoPoiArea)paramArrayList.get(paramArrayList.size() - 1));
      localTravelTimeLineItemData1.layoutType = TravelPhotoTimeLineView.LAYOUT_END;
      localTravelTimeLineItemData1.type = TravelPhotoTimeLineView.TYPE_END;
      localTravelTimeLineItemData1.text = "";
      localTravelTimeLineItemData1.dayLabel = "THE END";
      localTravelTimeLineItemData1.dateLabel = "";
      localTravelTimeLineItemData1.selected = false;
      this.items.add(localTravelTimeLineItemData1);
    }
    localTravelTimeLineItemData1 = new TravelPhotoTimeLineView$TravelTimeLineAdapter$TravelTimeLineItemData(this);
    localTravelTimeLineItemData1.layoutType = TravelPhotoTimeLineView.LAYOUT_FOOTER;
    localTravelTimeLineItemData1.type = TravelPhotoTimeLineView.TYPE_FOOTER;
    localTravelTimeLineItemData1.text = "";
    localTravelTimeLineItemData1.dayLabel = "";
    localTravelTimeLineItemData1.dateLabel = "";
    localTravelTimeLineItemData1.selected = false;
    this.items.add(localTravelTimeLineItemData1);
    notifyDataSetChanged();
  }

  /**
   * Returns a start row for area i+1 when it falls on a different calendar day from area i.
   * Otherwise, and for a negative index, the last index, null neighbours or a missing album, it
   * returns null.
   */
  private TravelPhotoTimeLineView$TravelTimeLineAdapter$TravelTimeLineItemData createDayItem(int paramInt)
  {
    if (paramInt < 0)
      return null;
    if (this.timeLineView.photoPoiAreas.size() - 1 <= paramInt)
      return null;
    if ((this.timeLineView.photoPoiAreas.get(paramInt) == null) || (this.timeLineView.photoPoiAreas.get(paramInt + 1) == null))
      return null;
    if (this.timeLineView.albumCacheData == null)
      return null;
    long l1 = 1000L * ((PhotoPoiArea)this.timeLineView.photoPoiAreas.get(paramInt)).startShootTime;
    long l2 = 1000L * ((PhotoPoiArea)this.timeLineView.photoPoiAreas.get(paramInt + 1)).startShootTime;
    if (!DateUtil.isSameDay(l1, l2))
    {
      TravelPhotoTimeLineView$TravelTimeLineAdapter$TravelTimeLineItemData localTravelTimeLineItemData = new TravelPhotoTimeLineView$TravelTimeLineAdapter$TravelTimeLineItemData(this);
      localTravelTimeLineItemData.poiArea = ((PhotoPoiArea)this.timeLineView.photoPoiAreas.get(paramInt + 1));
      localTravelTimeLineItemData.type = TravelPhotoTimeLineView.TYPE_START;
      localTravelTimeLineItemData.layoutType = TravelPhotoTimeLineView.LAYOUT_START;
      localTravelTimeLineItemData.text = "";
      localTravelTimeLineItemData.dayLabel = formatDayLabel(l2);
      localTravelTimeLineItemData.dateLabel = QZoneAlbumUtil.formatDate(l2);
      localTravelTimeLineItemData.selected = false;
      return localTravelTimeLineItemData;
    }
    return null;
  }

  /**
   * Turns a millisecond time into a day label relative to startTime, using fractional days. For
   * example, 1.5 days after startTime gives ceil 2, so "DAY 2". Exactly 0 gives "DAY 1". Any time
   * up to 1 day after also gives "DAY 1".
   */
  private String formatDayLabel(long paramLong)
  {
    double d = (paramLong - this.startTime) / 86400000.0D;
    String str;
    if (d >= 0.0D)
    {
      int i = (int)Math.ceil(d);
      str = i == 0 ? "DAY 1" : "DAY " + i;
      return str;
    }
    // Before startTime the count uses floor, so -0.5 days gives 1 and -1.2 days gives 2.
    int j = -(int)Math.floor(d);
    str = "\u542f\u7a0b\u524d" + j + "\u5929";
    return str;
  }

  /**
   * Exactly the rows that match the given row's area start time, end time and layout type become
   * selected; every other row with an area is cleared. Rows without an area keep their flag.
   */
  public void setSelectedItem(TravelPhotoTimeLineView$TravelTimeLineAdapter$TravelTimeLineItemData paramTravelTimeLineItemData)
  {
    if ((this.items == null) || (paramTravelTimeLineItemData == null))
      return;
    Iterator localIterator = this.items.iterator();
    while (localIterator.hasNext())
    {
      TravelPhotoTimeLineView$TravelTimeLineAdapter$TravelTimeLineItemData localTravelTimeLineItemData = (TravelPhotoTimeLineView$TravelTimeLineAdapter$TravelTimeLineItemData)localIterator.next();
      if ((localTravelTimeLineItemData != null) && (localTravelTimeLineItemData.poiArea != null) && (paramTravelTimeLineItemData.poiArea != null))
        if ((localTravelTimeLineItemData.poiArea.startShootTime == paramTravelTimeLineItemData.poiArea.startShootTime) && (localTravelTimeLineItemData.poiArea.endShootTime == paramTravelTimeLineItemData.poiArea.endShootTime) && (localTravelTimeLineItemData.layoutType == paramTravelTimeLineItemData.layoutType))
          localTravelTimeLineItemData.selected = true;
        else
          localTravelTimeLineItemData.selected = false;
    }
    notifyDataSetChanged();
  }

  /**
   * Only scenery rows whose area spans the given time become selected, and several can match at
   * once. A time of zero or below leaves selection unchanged.
   */
  public void selectByTime(long paramLong)
  {
    if ((this.items == null) || (paramLong <= 0L))
      return;
    Iterator localIterator = this.items.iterator();
    while (localIterator.hasNext())
    {
      TravelPhotoTimeLineView$TravelTimeLineAdapter$TravelTimeLineItemData localTravelTimeLineItemData = (TravelPhotoTimeLineView$TravelTimeLineAdapter$TravelTimeLineItemData)localIterator.next();
      if ((localTravelTimeLineItemData != null) && (localTravelTimeLineItemData.poiArea != null))
        if ((localTravelTimeLineItemData.poiArea.startShootTime <= paramLong) && (localTravelTimeLineItemData.poiArea.endShootTime >= paramLong) && (localTravelTimeLineItemData.layoutType == TravelPhotoTimeLineView.TYPE_SCENERY))
          localTravelTimeLineItemData.selected = true;
        else
          localTravelTimeLineItemData.selected = false;
    }
    notifyDataSetChanged();
  }

  @Override
  public int getCount()
  {
    if (this.items != null)
      return this.items.size();
    return 0;
  }

  @Override
  public Object getItem(int paramInt)
  {
    return getItemAt(paramInt);
  }

  /**
   * No bounds check, so an out-of-range position throws from ArrayList.get.
   */
  public TravelPhotoTimeLineView$TravelTimeLineAdapter$TravelTimeLineItemData getItemAt(int paramInt)
  {
    TravelPhotoTimeLineView$TravelTimeLineAdapter$TravelTimeLineItemData localTravelTimeLineItemData = null;
    if (this.items != null)
      localTravelTimeLineItemData = (TravelPhotoTimeLineView$TravelTimeLineAdapter$TravelTimeLineItemData)this.items.get(paramInt);
    return localTravelTimeLineItemData;
  }

  @Override
  public long getItemId(int paramInt)
  {
    // Every row shares id 0, so ids cannot tell rows apart.
    return 0L;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    TravelPhotoTimeLineView$TravelTimeLineAdapter$Holder localHolder;
    if (paramView == null)
    {
      // Each row inflates one layout for every type, and a recycled view may come from any type.
      // Every branch below must therefore reset the visibility, height and colours it depends on.
      paramView = LayoutInflater.from(this.context).inflate(2130904830, null);
      localHolder = new TravelPhotoTimeLineView$TravelTimeLineAdapter$Holder(this);
      localHolder.topLayout = ((RelativeLayout)paramView.findViewById(2131296780));
      localHolder.leftLayout = ((RelativeLayout)paramView.findViewById(2131304438));
      localHolder.rightLayout = ((RelativeLayout)paramView.findViewById(2131304434));
      localHolder.icon = ((ImageView)paramView.findViewById(2131304436));
      localHolder.topLine = ((CommonLine)paramView.findViewById(2131304435));
      localHolder.bottomLine = ((CommonLine)paramView.findViewById(2131304437));
      localHolder.titleText = ((SafeTextView)paramView.findViewById(2131304442));
      localHolder.dateText = ((SafeTextView)paramView.findViewById(2131304443));
      localHolder.subText = ((SafeTextView)paramView.findViewById(2131304441));
      paramView.setTag(localHolder);
    }
    else
      localHolder = (TravelPhotoTimeLineView$TravelTimeLineAdapter$Holder)paramView.getTag();
    TravelPhotoTimeLineView$TravelTimeLineAdapter$TravelTimeLineItemData localTravelTimeLineItemData = getItemAt(paramInt);
    if (localTravelTimeLineItemData != null)
    {
      // Both side layouts are made visible again first because footer and divider rows hide them.
      localHolder.leftLayout.setVisibility(0);
      localHolder.rightLayout.setVisibility(0);
      if (localHolder.topLayout != null)
      {
        ViewGroup.LayoutParams localLayoutParams = localHolder.topLayout.getLayoutParams();
        if (localLayoutParams != null)
        {
          // An unknown layout type keeps whatever height the recycled view last had.
          if ((localTravelTimeLineItemData.layoutType == TravelPhotoTimeLineView.LAYOUT_START) || (localTravelTimeLineItemData.layoutType == TravelPhotoTimeLineView.LAYOUT_END))
            localLayoutParams.height = AlbumEnv.getInstance().dpToPx(TravelPhotoTimeLineView.EDGE_ROW_HEIGHT);
          else if (localTravelTimeLineItemData.layoutType == TravelPhotoTimeLineView.LAYOUT_SCENERY)
            localLayoutParams.height = AlbumEnv.getInstance().dpToPx(TravelPhotoTimeLineView.SCENERY_ROW_HEIGHT);
          else if (localTravelTimeLineItemData.layoutType == TravelPhotoTimeLineView.LAYOUT_FOOTER)
            localLayoutParams.height = AlbumEnv.getInstance().dpToPx(TravelPhotoTimeLineView.FOOTER_ROW_HEIGHT);
          else if (localTravelTimeLineItemData.layoutType == TravelPhotoTimeLineView.LAYOUT_DIVIDER)
            localLayoutParams.height = AlbumEnv.getInstance().dpToPx(TravelPhotoTimeLineView.DIVIDER_ROW_HEIGHT);
          localHolder.topLayout.setLayoutParams(localLayoutParams);
        }
      }
      // Text colours are set on every bind so a recycled selected row does not keep its highlight.
      if (localTravelTimeLineItemData.selected)
      {
        localHolder.titleText.setTextColor(this.timeLineView.getResources().getColor(2131428081));
        localHolder.dateText.setTextColor(this.timeLineView.getResources().getColor(2131428081));
        localHolder.subText.setTextColor(this.timeLineView.getResources().getColor(2131428081));
      }
      else
      {
        localHolder.titleText.setTextColor(this.timeLineView.getResources().getColorStateList(2131428214));
        localHolder.dateText.setTextColor(this.timeLineView.getResources().getColorStateList(2131428214));
        localHolder.subText.setTextColor(this.timeLineView.getResources().getColorStateList(2131428214));
      }
      if (localTravelTimeLineItemData.type == TravelPhotoTimeLineView.TYPE_SCENERY)
      {
        if (localTravelTimeLineItemData.selected)
          localHolder.icon.setBackgroundResource(2130842850);
        else
          localHolder.icon.setBackgroundResource(2130842845);
        localHolder.titleText.setText(localTravelTimeLineItemData.text);
        localHolder.titleText.setVisibility(0);
        localHolder.dateText.setVisibility(8);
        localHolder.subText.setVisibility(8);
      }
      else if (localTravelTimeLineItemData.type == TravelPhotoTimeLineView.TYPE_START)
      {
        localHolder.icon.setBackgroundResource(2130841705);
        localHolder.titleText.setText(localTravelTimeLineItemData.text);
        localHolder.titleText.setVisibility(8);
        localHolder.dateText.setText(localTravelTimeLineItemData.dayLabel);
        localHolder.dateText.setVisibility(0);
        localHolder.subText.setText(localTravelTimeLineItemData.dateLabel);
        localHolder.subText.setVisibility(0);
      }
      else if (localTravelTimeLineItemData.type == TravelPhotoTimeLineView.TYPE_END)
      {
        localHolder.icon.setBackgroundResource(2130841706);
        localHolder.titleText.setText(localTravelTimeLineItemData.text);
        localHolder.titleText.setVisibility(8);
        localHolder.dateText.setText(localTravelTimeLineItemData.dayLabel);
        localHolder.dateText.setVisibility(0);
        localHolder.subText.setText(localTravelTimeLineItemData.dateLabel);
        localHolder.subText.setVisibility(0);
      }
      else if ((localTravelTimeLineItemData.type == TravelPhotoTimeLineView.TYPE_FOOTER) || (localTravelTimeLineItemData.type == TravelPhotoTimeLineView.TYPE_DIVIDER))
      {
        localHolder.leftLayout.setVisibility(8);
        localHolder.rightLayout.setVisibility(8);
      }
    }
    return paramView;
  }
}
