/*
 * Shows a travel album as a vertical timeline of places, inside a pull-to-refresh list with
 * pull-down turned off. setData takes the album's list of photo areas, and the inner adapter
 * flattens it into display entries. These are a date entry for the first area, one scenery entry
 * per area, and a spacer plus a date entry wherever the next area starts on another day, then an
 * end entry and a footer. getView sizes each row from its type and fills it from its style.
 * Selection is a flag on each entry: setSelection marks the scenery entries whose time range holds
 * a photo's shoot time, and a tap marks the tapped entry and passes its area to the
 * QZonePhotoTimeLineListener. setSelection only affects entries that setData has already built, so
 * setData must come first.
 */
package com.syteria.proxy.albumcomponent.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.album.business.model.PhotoPoiArea;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.proxy.albumcomponent.ui.adapter.PhotoListAdapter;
import com.syteria.widget.util.DateUtil;
import com.syteria.proxy.feedcomponent.model.SafeTextView;
import com.syteria.widget.CommonLine;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.widget.AdapterView;

import java.util.ArrayList;

import mqq.app.MobileQQ;
import java.util.Iterator;

public class TravelPhotoTimeLineView extends RelativeLayout
{
  /**
   * Row heights are in dp and are converted to pixels by AlbumEnv.dpToPx in getView. Start and end
   * entries use EDGE_HEIGHT, scenery entries use ITEM_HEIGHT, and footers and spacers use
   * FOOTER_HEIGHT and SPACER_HEIGHT. These fields are public and not final, so changing one
   * changes every row bound afterwards.
   */
  public static int EDGE_HEIGHT = 46;
  public static int FOOTER_HEIGHT = 50;
  public static int ITEM_HEIGHT;
  private static String LOG_TAG = "TravelPhotoTimeLineView";
  public static int SPACER_HEIGHT = 10;
  /**
   * STYLE values decide what a row shows and TYPE values decide its height. The two sets use the
   * same numbers 1 to 5; scenery entries are style 3 and type 3.
   */
  public static int STYLE_BLANK = 4;
  public static int STYLE_DATE = 1;
  public static int STYLE_END = 2;
  public static int STYLE_SCENERY = 3;
  public static int STYLE_SPACER = 5;
  public static int TYPE_END = 2;
  public static int TYPE_FOOTER;
  public static int TYPE_ITEM;
  public static int TYPE_SPACER;
  public static int TYPE_START = 1;
  private TravelTimeLineAdapter adapter;
  private AlbumCacheData albumData;
  private RelativeLayout contentLayout;
  /**
   * Starts empty and is replaced in setData by the album's own travel list, not a copy.
   * createDividerItem reads this field while setPoiAreas walks its argument; the two are the same
   * list when setPoiAreas is reached through setData.
   */
  private ArrayList<PhotoPoiArea> poiAreas = new ArrayList();
  private View rootView;
  private PhotoCacheData selectedPhoto;
  private QZonePullToRefreshListView listView;
  private QZonePhotoTimeLineListener timeLineListener;

  public TravelPhotoTimeLineView(Context paramContext)
  {
    super(paramContext);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    initView();
  }

  public TravelPhotoTimeLineView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);

    initView();
  }

  public TravelPhotoTimeLineView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);

    initView();
  }

  public void initView()
  {
    // Passing this as the root attaches the inflated layout to this view and returns this view, so
    // rootView and this give the same findViewById results.
    this.rootView = LayoutInflater.from(getContext()).inflate(2130905103, this);
    this.listView = ((QZonePullToRefreshListView)findViewById(2131370794));
    this.contentLayout = ((RelativeLayout)this.rootView.findViewById(2131370793));
    AlbumEnv.getInstance().scaleView(this.contentLayout, 0.9F);
    // The click listener and the adapter go on the ListView held inside the pull-to-refresh view,
    // not on the wrapper itself.
    this.listView.getListView().setOnItemClickListener(new TravelItemClickListener());
    this.adapter = new TravelTimeLineAdapter(getContext());
    this.listView.getListView().setAdapter(this.adapter);
    this.listView.setBackgroundResource(0);
    this.listView.setSupportPullDown(false);
  }

  public void refreshList()
  {
    if (this.adapter != null)
      this.adapter.notifyDataSetChanged();
  }

  /**
   * If albumData or its travelData is null, poiAreas keeps its previous list. The adapter rebuild
   * still runs, but it checks albumData.travelData itself, clears its entries and leaves the
   * timeline empty.
   */
  public void setData(AlbumCacheData albumData)
  {
    this.albumData = albumData;
    if ((albumData != null) && (albumData.travelData != null))
      this.poiAreas = albumData.travelData.photoList;
    if (this.adapter != null)
      this.adapter.setPoiAreas(this.poiAreas);
  }

  /**
   * A null photo is stored but changes no highlight. A shoot time of 0 or less is ignored by
   * highlightByShootTime, so earlier highlights stay.
   */
  public void setSelection(PhotoCacheData selectedPhoto)
  {
    this.selectedPhoto = selectedPhoto;
    if ((this.adapter != null) && (this.selectedPhoto != null))
      this.adapter.highlightByShootTime(this.selectedPhoto.shoottime);
  }

  public void setTimeLineListener(QZonePhotoTimeLineListener timeLineListener)
  {
    this.timeLineListener = timeLineListener;
  }

  /** Accessors for the item click listener outside this package. */
  public static TravelTimeLineAdapter getAdapter(TravelPhotoTimeLineView view)
  {
    return view.adapter;
  }

  public static QZonePhotoTimeLineListener getTimeLineListener(TravelPhotoTimeLineView view)
  {
    return view.timeLineListener;
  }

  public static PhotoPoiArea getPoiArea(TravelTimeLineAdapter.TravelTimeLineItemData data)
  {
    return data.poiArea;
  }

  /**
   * These four fields have no initializer in their declarations and get their values here, when
   * the class is first initialized and before any adapter or row exists.
   */
  static
  {
    TYPE_ITEM = 3;
    TYPE_FOOTER = 4;
    TYPE_SPACER = 5;
    ITEM_HEIGHT = 36;
  }

  class TravelItemClickListener
    implements AdapterView.OnItemClickListener
  {
    private TravelItemClickListener()
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
      // The instanceof check drops null and any object that is not an entry, so such a tap does
      // nothing.
      TravelPhotoTimeLineView.TravelTimeLineAdapter.TravelTimeLineItemData localTravelTimeLineItemData = null;
      Object localObject = parent.getItemAtPosition(position);
      if ((localObject != null) && ((localObject instanceof TravelPhotoTimeLineView.TravelTimeLineAdapter.TravelTimeLineItemData)))
        localTravelTimeLineItemData = (TravelPhotoTimeLineView.TravelTimeLineAdapter.TravelTimeLineItemData)localObject;
      if (localTravelTimeLineItemData != null)
      {
        // The flags are updated before the listener is called. For a spacer or footer entry
        // poiArea is null, so selectItem changes no flag and the listener receives a null area.
        TravelPhotoTimeLineView.this.adapter.selectItem(localTravelTimeLineItemData);
        TravelPhotoTimeLineView.this.timeLineListener.onPoiAreaSelected(localTravelTimeLineItemData.poiArea);
      }
    }
  }

  /**
   * Turns the view's photo-area list into a flat list of entries and renders them. It reads the
   * enclosing view's poiAreas and albumData directly, so it works only as an inner instance of a
   * TravelPhotoTimeLineView.
   */
  public class TravelTimeLineAdapter extends BaseAdapter
  {
    private Context context;
    private ArrayList<TravelTimeLineItemData> items = new ArrayList();
    /**
     * Name of the last scenery entry added, used to collapse runs of the placeholder name. It is
     * reset to empty at each rebuild and after each day divider.
     */
    private String lastSceneryName = "";
    /**
     * Start of the trip's first day in milliseconds. It is set in setPoiAreas and used by
     * formatDayLabel to count days.
     */
    private long startTime;

    public TravelTimeLineAdapter(Context context)
    {
      // timeLineView is final, so each constructor must assign it; this one ties it to the
      // enclosing view.
      this.timeLineView = TravelPhotoTimeLineView.this;
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
      this.context = context;
    }

    @Override
    public Object getItem(int position)
    {
      return getItemData(position);
    }

    // Day number counted from the trip start; times before the start give the days left until departure.
    private String formatDayLabel(long paramLong)
    {
      // Example: a time 36 hours after startTime gives d = 1.5, floor 1, so "DAY 2". A time
      // exactly at startTime gives d = 0 and "DAY 1". A time 12 hours before gives d = -0.5, floor
      // -1, and the pre-departure label with count 1.
      double d = (paramLong - this.startTime) / 86400000.0D;
      String str1;
      if (d >= 0.0D)
      {
        int j = 1 + (int)Math.floor(d);
        if (j == 0)
          str1 = "DAY 1";
        else
          str1 = "DAY " + j;
      }
      else
      {
        int i = (int)Math.floor(d);
        str1 = "启程前" + -i + "天";
      }
      return str1;
    }

    // Returns a date entry for the next area when it starts on another day, otherwise null.
    private TravelPhotoTimeLineView.TravelTimeLineAdapter.TravelTimeLineItemData createDividerItem(int paramInt)
    {
      // The index needs a following area, both areas must be non-null, and album data must exist.
      // With 3 areas, indexes 0 and 1 can yield an entry and index 2 returns null.
      if ((paramInt < 0) || (-1 + TravelPhotoTimeLineView.this.poiAreas.size() <= paramInt) || (TravelPhotoTimeLineView.this.poiAreas.get(paramInt) == null) || (TravelPhotoTimeLineView.this.poiAreas.get(paramInt + 1) == null) || (TravelPhotoTimeLineView.this.albumData == null))
        return null;
      // Area times are multiplied by 1000 before isSameDay and formatDayLabel, matching startTime
      // in milliseconds and the 86,400,000 ms day used in formatDayLabel.
      long l1 = 1000L * TravelPhotoTimeLineView.this.poiAreas.get(paramInt).startShootTime;
      long l2 = 1000L * TravelPhotoTimeLineView.this.poiAreas.get(paramInt + 1).startShootTime;
      if (DateUtil.isSameDay(l1, l2))
        return null;
      TravelTimeLineItemData localTravelTimeLineItemData = new TravelTimeLineItemData();
      // The new entry belongs to the next area, so its day and date labels describe the day on
      // which that area begins.
      localTravelTimeLineItemData.poiArea = TravelPhotoTimeLineView.this.poiAreas.get(paramInt + 1);
      localTravelTimeLineItemData.style = TravelPhotoTimeLineView.STYLE_DATE;
      localTravelTimeLineItemData.type = TravelPhotoTimeLineView.TYPE_START;
      localTravelTimeLineItemData.sceneryName = "";
      localTravelTimeLineItemData.dateLabel = formatDayLabel(l2);
      localTravelTimeLineItemData.infoLabel = QZoneAlbumUtil.formatDateDotted(l2);
      localTravelTimeLineItemData.selected = false;
      return localTravelTimeLineItemData;
    }

    @Override
    public int getCount()
    {
      if (this.items != null)
        return this.items.size();
      return 0;
    }

    /**
     * An out-of-range position throws from ArrayList.get; null comes back only when items is null.
     */
    public TravelTimeLineItemData getItemData(int paramInt)
    {
      if (this.items != null)
        return this.items.get(paramInt);
      return null;
    }

    @Override
    public long getItemId(int position)
    {
      return 0L;
    }

    @Override
    public View getView(int position, View paramView, ViewGroup parent)
    {
      // Rows are recycled. A new row is inflated once and its child views are cached in a Holder
      // stored as the tag; a reused row gets its Holder back from that tag.
      Holder localHolder;
      if (paramView == null)
      {
        paramView = LayoutInflater.from(this.context).inflate(2130905104, null);
        localHolder = new Holder();
        localHolder.itemContainer = ((RelativeLayout)paramView.findViewById(2131362439));
        localHolder.timeColumn = ((RelativeLayout)paramView.findViewById(2131370799));
        localHolder.dotColumn = ((RelativeLayout)paramView.findViewById(2131370795));
        localHolder.dotImage = ((ImageView)paramView.findViewById(2131370797));
        localHolder.topLine = ((CommonLine)paramView.findViewById(2131370796));
        localHolder.bottomLine = ((CommonLine)paramView.findViewById(2131370798));
        localHolder.titleText = ((SafeTextView)paramView.findViewById(2131370803));
        localHolder.subtitleText = ((SafeTextView)paramView.findViewById(2131370804));
        localHolder.infoText = ((SafeTextView)paramView.findViewById(2131370802));
        paramView.setTag(localHolder);
      }
      else
      {
        localHolder = (Holder)paramView.getTag();
      }
      TravelTimeLineItemData localTravelTimeLineItemData = getItemData(position);
      if (localTravelTimeLineItemData != null)
      {
        // Both columns are made visible first because blank and spacer entries hide them, and a
        // recycled row would otherwise keep them hidden.
        localHolder.timeColumn.setVisibility(View.VISIBLE);
        localHolder.dotColumn.setVisibility(View.VISIBLE);
        if (localHolder.itemContainer != null)
        {
          ViewGroup.LayoutParams localLayoutParams = localHolder.itemContainer.getLayoutParams();
          if (localLayoutParams != null)
          {
            // Start and end entries get EDGE_HEIGHT and the other known types get their own
            // height. A type outside this set keeps whatever height the recycled row already had.
            if ((localTravelTimeLineItemData.type != TravelPhotoTimeLineView.TYPE_START) && (localTravelTimeLineItemData.type != TravelPhotoTimeLineView.TYPE_END))
            {
              if (localTravelTimeLineItemData.type == TravelPhotoTimeLineView.TYPE_ITEM)
                localLayoutParams.height = AlbumEnv.getInstance().dpToPx((float)TravelPhotoTimeLineView.ITEM_HEIGHT);
              else if (localTravelTimeLineItemData.type == TravelPhotoTimeLineView.TYPE_FOOTER)
                localLayoutParams.height = AlbumEnv.getInstance().dpToPx((float)TravelPhotoTimeLineView.FOOTER_HEIGHT);
              else if (localTravelTimeLineItemData.type == TravelPhotoTimeLineView.TYPE_SPACER)
                localLayoutParams.height = AlbumEnv.getInstance().dpToPx((float)TravelPhotoTimeLineView.SPACER_HEIGHT);
            }
            else
            {
              localLayoutParams.height = AlbumEnv.getInstance().dpToPx((float)TravelPhotoTimeLineView.EDGE_HEIGHT);
            }
            localHolder.itemContainer.setLayoutParams(localLayoutParams);
          }
        }
        // All three text colours are set on every bind, so a recycled row never keeps the selected
        // colour of its former entry.
        if (localTravelTimeLineItemData.selected)
        {
          localHolder.titleText.setTextColor(TravelPhotoTimeLineView.this.getResources().getColor(2131297214));
          localHolder.subtitleText.setTextColor(TravelPhotoTimeLineView.this.getResources().getColor(2131297214));
          localHolder.infoText.setTextColor(TravelPhotoTimeLineView.this.getResources().getColor(2131297214));
        }
        else
        {
          localHolder.titleText.setTextColor(TravelPhotoTimeLineView.this.getResources().getColorStateList(2131297358));
          localHolder.subtitleText.setTextColor(TravelPhotoTimeLineView.this.getResources().getColorStateList(2131297358));
          localHolder.infoText.setTextColor(TravelPhotoTimeLineView.this.getResources().getColorStateList(2131297358));
        }
        // Scenery rows show only the name, with a dot image that depends on selection. Date and
        // end rows hide the name and show dateLabel and infoLabel.
        if (localTravelTimeLineItemData.style == TravelPhotoTimeLineView.STYLE_SCENERY)
        {
          if (localTravelTimeLineItemData.selected)
            localHolder.dotImage.setBackgroundResource(2130843350);
          else
            localHolder.dotImage.setBackgroundResource(2130843345);
          localHolder.titleText.setText(localTravelTimeLineItemData.sceneryName);
          localHolder.titleText.setVisibility(View.VISIBLE);
          localHolder.subtitleText.setVisibility(View.GONE);
          localHolder.infoText.setVisibility(View.GONE);
        }
        else if (localTravelTimeLineItemData.style == TravelPhotoTimeLineView.STYLE_DATE)
        {
          localHolder.dotImage.setBackgroundResource(2130842238);
          localHolder.titleText.setText(localTravelTimeLineItemData.sceneryName);
          localHolder.titleText.setVisibility(View.GONE);
          localHolder.subtitleText.setText(localTravelTimeLineItemData.dateLabel);
          localHolder.subtitleText.setVisibility(View.VISIBLE);
          localHolder.infoText.setText(localTravelTimeLineItemData.infoLabel);
          localHolder.infoText.setVisibility(View.VISIBLE);
        }
        else if (localTravelTimeLineItemData.style == TravelPhotoTimeLineView.STYLE_END)
        {
          localHolder.dotImage.setBackgroundResource(2130842239);
          localHolder.titleText.setText(localTravelTimeLineItemData.sceneryName);
          localHolder.titleText.setVisibility(View.GONE);
          localHolder.subtitleText.setText(localTravelTimeLineItemData.dateLabel);
          localHolder.subtitleText.setVisibility(View.VISIBLE);
          localHolder.infoText.setText(localTravelTimeLineItemData.infoLabel);
          localHolder.infoText.setVisibility(View.VISIBLE);
        }
        else if ((localTravelTimeLineItemData.style == TravelPhotoTimeLineView.STYLE_BLANK) || (localTravelTimeLineItemData.style == TravelPhotoTimeLineView.STYLE_SPACER))
        {
          // Blank and spacer rows hide both columns and set no text or image.
          localHolder.timeColumn.setVisibility(View.GONE);
          localHolder.dotColumn.setVisibility(View.GONE);
        }
      }
      return paramView;
    }

    public void highlightByShootTime(long paramLong)
    {
      // The shoot time is compared with the area times without scaling, so it must be in the same
      // unit as startShootTime and endShootTime. Both ends of the range are inclusive.
      if ((this.items != null) && (paramLong > 0L))
      {
        for (TravelTimeLineItemData localTravelTimeLineItemData : this.items)
        {
          if ((localTravelTimeLineItemData == null) || (localTravelTimeLineItemData.poiArea == null))
            continue;
          // The type is tested against STYLE_SCENERY, which is 3 like TYPE_ITEM, so only scenery
          // entries can end up selected. Every other entry with an area is cleared, and entries
          // without an area keep their flag.
          localTravelTimeLineItemData.selected = ((localTravelTimeLineItemData.poiArea.startShootTime <= paramLong) && (localTravelTimeLineItemData.poiArea.endShootTime >= paramLong) && (localTravelTimeLineItemData.type == TravelPhotoTimeLineView.STYLE_SCENERY));
        }
        notifyDataSetChanged();
      }
    }

    /**
     * An entry is selected when its area has the same start and end times and it has the same type
     * as the argument, so scenery entries with identical time ranges light up together. If the
     * argument has no area, no flag changes.
     */
    public void selectItem(TravelTimeLineItemData paramTravelTimeLineItemData)
    {
      if ((this.items != null) && (paramTravelTimeLineItemData != null))
      {
        for (TravelTimeLineItemData localTravelTimeLineItemData : this.items)
        {
          if ((localTravelTimeLineItemData == null) || (localTravelTimeLineItemData.poiArea == null) || (paramTravelTimeLineItemData.poiArea == null))
            continue;
          localTravelTimeLineItemData.selected = ((localTravelTimeLineItemData.poiArea.startShootTime == paramTravelTimeLineItemData.poiArea.startShootTime) && (localTravelTimeLineItemData.poiArea.endShootTime == paramTravelTimeLineItemData.poiArea.endShootTime) && (localTravelTimeLineItemData.type == paramTravelTimeLineItemData.type));
        }
        notifyDataSetChanged();
      }
    }

    /**
     * Rebuilds the entries from scratch; a null list changes nothing and does not notify. Example:
     * areas A and B on one day and C on the next give date(A), A, B, spacer, date(C), C, end(C),
     * footer. An empty list gives only the footer. Without an album, travel data or area list, the
     * entries stay empty.
     */
    public void setPoiAreas(ArrayList<PhotoPoiArea> paramArrayList)
    {
      if (paramArrayList != null)
      {
        this.items.clear();
        this.lastSceneryName = "";
        if ((TravelPhotoTimeLineView.this.albumData != null) && (TravelPhotoTimeLineView.this.albumData.travelData != null) && (TravelPhotoTimeLineView.this.poiAreas != null))
        {
          // A travel start time of 0 falls back to the first area's start. If there is no first
          // area, or it is null, startTime keeps its value from the previous build.
          if (TravelPhotoTimeLineView.this.albumData.travelData.startShootTime == 0L)
          {
            if ((TravelPhotoTimeLineView.this.poiAreas.size() > 0) && (TravelPhotoTimeLineView.this.poiAreas.get(0) != null))
              this.startTime = (1000L * TravelPhotoTimeLineView.this.poiAreas.get(0).startShootTime);
          }
          else
          {
            this.startTime = (1000L * TravelPhotoTimeLineView.this.albumData.travelData.startShootTime);
          }
          // A start later than PhotoListAdapter.MAX_SHOOT_TIME is replaced by 1 ms. The result
          // then goes through getDayStartTime, and formatDayLabel counts days from that value.
          if (this.startTime > PhotoListAdapter.MAX_SHOOT_TIME)
            this.startTime = 1L;
          this.startTime = QZoneAlbumUtil.getDayStartTime(this.startTime);
          if ((paramArrayList.size() > 0) && (paramArrayList.get(0) != null))
          {
            TravelTimeLineItemData localTravelTimeLineItemData3 = new TravelTimeLineItemData();
            localTravelTimeLineItemData3.poiArea = paramArrayList.get(0);
            localTravelTimeLineItemData3.type = TravelPhotoTimeLineView.TYPE_START;
            localTravelTimeLineItemData3.style = TravelPhotoTimeLineView.STYLE_DATE;
            localTravelTimeLineItemData3.sceneryName = "";
            localTravelTimeLineItemData3.dateLabel = formatDayLabel(1000L * paramArrayList.get(0).startShootTime);
            localTravelTimeLineItemData3.infoLabel = QZoneAlbumUtil.formatDateDotted(1000L * paramArrayList.get(0).startShootTime);
            localTravelTimeLineItemData3.selected = false;
            this.items.add(localTravelTimeLineItemData3);
          }
          int j = paramArrayList.size();
          for (int i = 0; i < j; i++)
          {
            TravelTimeLineItemData localTravelTimeLineItemData1 = new TravelTimeLineItemData();
            localTravelTimeLineItemData1.poiArea = paramArrayList.get(i);
            localTravelTimeLineItemData1.type = TravelPhotoTimeLineView.TYPE_ITEM;
            localTravelTimeLineItemData1.style = TravelPhotoTimeLineView.STYLE_SCENERY;
            localTravelTimeLineItemData1.sceneryName = paramArrayList.get(i).sceneryName;
            localTravelTimeLineItemData1.dateLabel = "";
            localTravelTimeLineItemData1.infoLabel = "";
            localTravelTimeLineItemData1.selected = false;
            // Consecutive unnamed places are shown as a single entry.
            if ((!localTravelTimeLineItemData1.sceneryName.equals("待命名地点")) || (!this.lastSceneryName.equals(localTravelTimeLineItemData1.sceneryName)))
            {
              this.items.add(localTravelTimeLineItemData1);
              this.lastSceneryName = localTravelTimeLineItemData1.sceneryName;
            }
            // createDividerItem is called twice, once to test and once for the entry actually
            // added. The second call returns a fresh object with the same content.
            if (createDividerItem(i) != null)
            {
              TravelTimeLineItemData localTravelTimeLineItemData5 = new TravelTimeLineItemData();
              localTravelTimeLineItemData5.type = TravelPhotoTimeLineView.TYPE_SPACER;
              localTravelTimeLineItemData5.style = TravelPhotoTimeLineView.STYLE_SPACER;
              localTravelTimeLineItemData5.sceneryName = "";
              localTravelTimeLineItemData5.dateLabel = "";
              localTravelTimeLineItemData5.infoLabel = "";
              localTravelTimeLineItemData5.selected = false;
              this.items.add(localTravelTimeLineItemData5);
              this.items.add(createDividerItem(i));
              // Clearing the last name after a day break lets the placeholder name appear again as
              // the first scenery entry of the new day.
              this.lastSceneryName = "";
            }
          }
          // The end entry carries the last area and the fixed day label THE END; its info label
          // stays empty.
          if (paramArrayList.size() > 0)
          {
            TravelTimeLineItemData localTravelTimeLineItemData2 = new TravelTimeLineItemData();
            localTravelTimeLineItemData2.poiArea = paramArrayList.get(-1 + paramArrayList.size());
            localTravelTimeLineItemData2.type = TravelPhotoTimeLineView.TYPE_END;
            localTravelTimeLineItemData2.style = TravelPhotoTimeLineView.STYLE_END;
            localTravelTimeLineItemData2.sceneryName = "";
            localTravelTimeLineItemData2.dateLabel = "THE END";
            localTravelTimeLineItemData2.infoLabel = "";
            localTravelTimeLineItemData2.selected = false;
            this.items.add(localTravelTimeLineItemData2);
          }
          // The footer is added whenever the album, travel data and area list exist, even with no
          // areas. It has no area, so a tap on it selects nothing.
          TravelTimeLineItemData localTravelTimeLineItemData4 = new TravelTimeLineItemData();
          localTravelTimeLineItemData4.type = TravelPhotoTimeLineView.TYPE_FOOTER;
          localTravelTimeLineItemData4.style = TravelPhotoTimeLineView.STYLE_BLANK;
          localTravelTimeLineItemData4.sceneryName = "";
          localTravelTimeLineItemData4.dateLabel = "";
          localTravelTimeLineItemData4.infoLabel = "";
          localTravelTimeLineItemData4.selected = false;
          this.items.add(localTravelTimeLineItemData4);
        }
        // The adapter notifies for any non-null list, including when the entries were left empty.
        notifyDataSetChanged();
      }
    }

    /**
     * Caches a row's child views. Each Holder also keeps the adapter that created it in its final
     * field, set by whichever constructor runs.
     */
    public class Holder
    {

      public Holder()
      {
        this.adapter = TravelTimeLineAdapter.this;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
          MobileQQ.class.getName();
      }

      RelativeLayout itemContainer;
      RelativeLayout timeColumn;
      RelativeLayout dotColumn;
      ImageView dotImage;
      CommonLine topLine;
      CommonLine bottomLine;
      SafeTextView titleText;
      SafeTextView subtitleText;
      SafeTextView infoText;

      final TravelPhotoTimeLineView.TravelTimeLineAdapter adapter;

      public Holder(TravelPhotoTimeLineView.TravelTimeLineAdapter adapter)
      {
        this.adapter = adapter;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
          MobileQQ.class.getName();
      }
    }

    /**
     * One timeline row. style picks the content and type the height; poiArea links the row to its
     * area and is null for spacers and the footer; selected drives the highlight.
     */
    public class TravelTimeLineItemData
    {
      int style;
      String sceneryName;
      String dateLabel;
      String infoLabel;
      int type;
      PhotoPoiArea poiArea;
      boolean selected;

      public TravelTimeLineItemData()
      {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
          MobileQQ.class.getName();
        sceneryName = "";
        dateLabel = "";
        infoLabel = "";
        selected = false;
      }
    }

    final TravelPhotoTimeLineView timeLineView;

    /**
     * Builds an adapter bound to a given view rather than the enclosing one. As an inner class it
     * still needs an enclosing instance, and initView uses the one-argument form.
     */
    public TravelTimeLineAdapter(TravelPhotoTimeLineView timeLineView, Context context)
    {
      this.timeLineView = timeLineView;
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
      this.items = new ArrayList();
      this.lastSceneryName = "";
      this.context = context;
    }

    /**
     * Same checks and resulting entry as createDividerItem, but it reads the areas and album
     * through timeLineView instead of the enclosing instance.
     */
    private TravelPhotoTimeLineView.TravelTimeLineAdapter.TravelTimeLineItemData createDayItem(int paramInt)
    {
      if (paramInt < 0)
        return null;
      if (this.timeLineView.poiAreas.size() - 1 <= paramInt)
        return null;
      if ((this.timeLineView.poiAreas.get(paramInt) == null) || (this.timeLineView.poiAreas.get(paramInt + 1) == null))
        return null;
      if (this.timeLineView.albumData == null)
        return null;
      long l1 = 1000L * this.timeLineView.poiAreas.get(paramInt).startShootTime;
      long l2 = 1000L * this.timeLineView.poiAreas.get(paramInt + 1).startShootTime;
      if (!DateUtil.isSameDay(l1, l2))
      {
        TravelPhotoTimeLineView.TravelTimeLineAdapter.TravelTimeLineItemData localTravelTimeLineItemData = new TravelPhotoTimeLineView.TravelTimeLineAdapter.TravelTimeLineItemData();
        localTravelTimeLineItemData.poiArea = this.timeLineView.poiAreas.get(paramInt + 1);
        localTravelTimeLineItemData.type = TravelPhotoTimeLineView.TYPE_START;
        localTravelTimeLineItemData.style = TravelPhotoTimeLineView.STYLE_DATE;
        localTravelTimeLineItemData.sceneryName = "";
        localTravelTimeLineItemData.dateLabel = formatDayLabel(l2);
        localTravelTimeLineItemData.infoLabel = QZoneAlbumUtil.formatDateDotted(l2);
        localTravelTimeLineItemData.selected = false;
        return localTravelTimeLineItemData;
      }
      return null;
    }

    /**
     * Matches on style instead of type, unlike selectItem. Entries with a null area keep their
     * flag, as does every entry when the argument has no area.
     */
    public void setSelectedItem(TravelPhotoTimeLineView.TravelTimeLineAdapter.TravelTimeLineItemData paramTravelTimeLineItemData)
    {
      if ((this.items == null) || (paramTravelTimeLineItemData == null))
        return;
      Iterator localIterator = this.items.iterator();
      while (localIterator.hasNext())
      {
        TravelPhotoTimeLineView.TravelTimeLineAdapter.TravelTimeLineItemData localTravelTimeLineItemData = (TravelPhotoTimeLineView.TravelTimeLineAdapter.TravelTimeLineItemData)localIterator.next();
        if ((localTravelTimeLineItemData != null) && (localTravelTimeLineItemData.poiArea != null) && (paramTravelTimeLineItemData.poiArea != null))
          if ((localTravelTimeLineItemData.poiArea.startShootTime == paramTravelTimeLineItemData.poiArea.startShootTime) && (localTravelTimeLineItemData.poiArea.endShootTime == paramTravelTimeLineItemData.poiArea.endShootTime) && (localTravelTimeLineItemData.style == paramTravelTimeLineItemData.style))
            localTravelTimeLineItemData.selected = true;
          else
            localTravelTimeLineItemData.selected = false;
      }
      notifyDataSetChanged();
    }

    /**
     * Same test as highlightByShootTime, but written against the entry's style. A time of 0 or
     * less returns without notifying.
     */
    public void selectByTime(long paramLong)
    {
      if ((this.items == null) || (paramLong <= 0L))
        return;
      Iterator localIterator = this.items.iterator();
      while (localIterator.hasNext())
      {
        TravelPhotoTimeLineView.TravelTimeLineAdapter.TravelTimeLineItemData localTravelTimeLineItemData = (TravelPhotoTimeLineView.TravelTimeLineAdapter.TravelTimeLineItemData)localIterator.next();
        if ((localTravelTimeLineItemData != null) && (localTravelTimeLineItemData.poiArea != null))
          if ((localTravelTimeLineItemData.poiArea.startShootTime <= paramLong) && (localTravelTimeLineItemData.poiArea.endShootTime >= paramLong) && (localTravelTimeLineItemData.style == TravelPhotoTimeLineView.STYLE_SCENERY))
            localTravelTimeLineItemData.selected = true;
          else
            localTravelTimeLineItemData.selected = false;
      }
      notifyDataSetChanged();
    }

    /**
     * Same lookup as getItemData; ArrayList.get throws for a position outside the entries.
     */
    public TravelPhotoTimeLineView.TravelTimeLineAdapter.TravelTimeLineItemData getItemAt(int paramInt)
    {
      TravelPhotoTimeLineView.TravelTimeLineAdapter.TravelTimeLineItemData localTravelTimeLineItemData = null;
      if (this.items != null)
        localTravelTimeLineItemData = this.items.get(paramInt);
      return localTravelTimeLineItemData;
    }
  }
}
