/*
 * Backs a grid of album tiles that has three kinds of cell: real albums, placeholder cells and
 * blank cells. Before each refresh, notifyDataSetChanged removes the padding items it added last
 * time from the shared list. It then tops up the last row with placeholders and appends one full
 * row of blanks. getItemViewType sends each position to the album, placeholder or blank builder in
 * getView. Album tiles keep their views in a holder stored in the row's tag, and bindAlbumData
 * fills them. The constructor sets the inflater and tile sizes only when it is given a non-null
 * context.
 */
package com.syteria.album.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.business.model.BusinessAlbumInfo.Privacy;
import com.syteria.widget.AsyncImageView;
import com.syteria.component.cache.image.processor.SpecifiedSizeCropByPivotProcessor;
import com.syteria.widget.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumClickListener;
import unnamed.AlbumPlaceholderItem;
import unnamed.BlankAlbumItem;
import unnamed.AlbumViewHolder;

public class QZonePersonalAlbumListAdapter extends BaseAdapter
{
  private static final int DEFAULT_COLUMNS = 3;
  private static final int TYPE_ALBUM = 0;
  private static final int TYPE_PLACEHOLDER = 1;
  private static final int TYPE_BLANK = 2;
  /**
   * Row length used both for padding the list and for spotting first-row tiles; nothing here
   * changes it, so it stays 3.
   */
  private int mColumns = DEFAULT_COLUMNS;

  /**
   * When true, bindAlbumData hides the rights text, and for anonymity 10 it blanks the count; it
   * takes effect on the next bind.
   */
  private boolean mHideStats;
  /**
   * Starts equal to mItemWidth; together they give the cover clip size, and mItemWidth alone gives
   * the placeholder's side.
   */
  private int mRowWidth;
  private int mItemWidth;
  /**
   * Holds the caller's list itself, so the placeholders and blanks that notifyDataSetChanged adds
   * are visible to the caller.
   */
  private List mList;
  private QZonePersonalAlbumListTab.ItemOnClickListenerCallback mItemOnClickListenerCallback;
  private PullToRefreshGridView mGridView;
  private LayoutInflater mInflater;
  private Context mContext;
  /**
   * Only the length is read, giving the three view types that getItemViewType returns.
   */
  private int[] mViewTypes = { 0, 1, 2 };

  /**
   * Static accessor that lets outside code read an instance's click callback.
   */
  public static QZonePersonalAlbumListTab.ItemOnClickListenerCallback getItemClickCallback(QZonePersonalAlbumListAdapter paramAdapter)
  {
    return paramAdapter.mItemOnClickListenerCallback;
  }

  public static PullToRefreshGridView getGridView(QZonePersonalAlbumListAdapter paramAdapter)
  {
    return paramAdapter.mGridView;
  }

  /**
   * A null list becomes an empty ArrayList, so every later size() and get() call has a list to
   * work on.
   */
  public QZonePersonalAlbumListAdapter(Context context, List list)
  {
    if (context != null)
    {
      this.mContext = context;
      loadDimens();
      this.mInflater = LayoutInflater.from(context);
    }
    if (list == null)
      this.mList = new ArrayList();
    else
      this.mList = list;
  }

  /**
   * A null observer is ignored instead of being passed to the base class.
   */
  public void unregisterDataSetObserver(DataSetObserver paramDataSetObserver)
  {
    if (paramDataSetObserver != null)
      super.unregisterDataSetObserver(paramDataSetObserver);
  }

  public void setItemClickCallback(QZonePersonalAlbumListTab.ItemOnClickListenerCallback itemOnClickListenerCallback)
  {
    this.mItemOnClickListenerCallback = itemOnClickListenerCallback;
  }

  public void setGridView(PullToRefreshGridView gridView)
  {
    this.mGridView = gridView;
  }

  /**
   * With 7 albums and 3 columns, 7 % 3 = 1, so 2 placeholders are added, then 3 blanks, giving 12
   * items. With 6 albums, 0 placeholders and 3 blanks give 9. An empty list gets no padding at
   * all.
   */
  public void notifyDataSetChanged()
  {
    int k;
    if (this.mList.size() > 0)
    {
      for (int i = 0; i < this.mList.size(); i++)
        if ((this.mList.get(i) instanceof AlbumPlaceholderItem) || ((this.mList.get(i) instanceof BlankAlbumItem)))
        {
          // Stepping i back after the removal re-checks the item that shifted into slot i, which
          // would otherwise be skipped.
          this.mList.remove(i);
          i--;
        }
      // fill the last row with placeholders, then append one blank row
      int j;
      if (this.mList.size() % this.mColumns == 0)
        j = 0;
      else
        j = this.mColumns - this.mList.size() % this.mColumns;
      for (k = 0; k < j; k++)
        this.mList.add(new AlbumPlaceholderItem(null));
      for (k = 0; k < this.mColumns; k++)
        this.mList.add(new BlankAlbumItem(null));
    }
    super.notifyDataSetChanged();
  }

  private void loadDimens()
  {
    Resources localResources = this.mContext.getResources();
    if (localResources != null)
    {
      // Row width and item width begin equal; only setItemWidth can make them differ.
      this.mRowWidth = localResources.getDimensionPixelSize(2131493918);
      this.mItemWidth = this.mRowWidth;
    }
  }

  public void setItemWidth(int itemWidth)
  {
    this.mItemWidth = itemWidth;
  }

  public int getViewTypeCount()
  {
    return this.mViewTypes.length;
  }

  /**
   * The returned 1, 2 and 0 are the same values as TYPE_PLACEHOLDER, TYPE_BLANK and TYPE_ALBUM.
   */
  public int getItemViewType(int position)
  {
    Object item = (AlbumCacheData)getItem(position);
    if ((item instanceof AlbumPlaceholderItem))
      return 1;
    if ((item instanceof BlankAlbumItem))
      return 2;
    return 0;
  }

  public int getCount()
  {
    return this.mList.size();
  }

  public Object getItem(int position)
  {
    return this.mList.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  /**
   * Only album cells reuse convertView; placeholder and blank cells are inflated fresh on every
   * call.
   */
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View localView = null;
    if (getItemViewType(position) == 0)
      localView = getAlbumView(position, convertView, parent);
    else if (getItemViewType(position) == 1)
      localView = createPlaceholderView(position);
    else if (getItemViewType(position) == 2)
      localView = this.mInflater.inflate(2130904234, null);
    return localView;
  }

  private View createPlaceholderView(int position)
  {
    View localView = this.mInflater.inflate(2130904206, null);
    // The inner view's layout params are changed in place so that the placeholder is a square
    // mItemWidth on each side.
    ViewGroup.MarginLayoutParams localMarginLayoutParams = (ViewGroup.MarginLayoutParams)localView.findViewById(2131301315).getLayoutParams();
    localMarginLayoutParams.width = this.mItemWidth;
    localMarginLayoutParams.height = this.mItemWidth;
    localView.requestLayout();
    return localView;
  }

  private View getAlbumView(int position, View paramView, ViewGroup parent)
  {
    AlbumViewHolder localAlbumViewHolder;
    if (paramView == null)
    {
      paramView = this.mInflater.inflate(2130904255, null);
      localAlbumViewHolder = new AlbumViewHolder();
      localAlbumViewHolder.albumLayout = ((RelativeLayout)paramView.findViewById(2131301503));
      localAlbumViewHolder.coverImage = ((AsyncImageView)paramView.findViewById(2131301504));
      localAlbumViewHolder.nameText = ((TextView)paramView.findViewById(2131301507));
      localAlbumViewHolder.countText = ((TextView)paramView.findViewById(2131301508));
      localAlbumViewHolder.rightsText = ((TextView)paramView.findViewById(2131301509));
      localAlbumViewHolder.anonymityIcon = ((ImageView)paramView.findViewById(2131301510));
      localAlbumViewHolder.markIcon = ((ImageView)paramView.findViewById(2131301506));
      paramView.setTag(localAlbumViewHolder);
    }
    else
    {
      localAlbumViewHolder = (AlbumViewHolder)paramView.getTag();
    }
    // The mark icon is reset on every bind because a recycled view may still show it from an
    // anonymity-10 album.
    localAlbumViewHolder.markIcon.setVisibility(View.GONE);
    AlbumCacheData album = (AlbumCacheData)getItem(position);
    if (album != null)
    {
      bindAlbumData(localAlbumViewHolder, album);
      updateTopMargin(album, localAlbumViewHolder);
    }
    paramView.setFocusable(true);
    if ((this.mItemOnClickListenerCallback != null) && (localAlbumViewHolder.coverImage != null))
      localAlbumViewHolder.coverImage.setOnClickListener(new AlbumClickListener(this, position));
    return paramView;
  }

  /**
   * indexOf finds the first equal entry. With 3 columns, index 2 gets the extra top margin and
   * index 3 gets 0. Setting 0 explicitly clears a margin left over on a recycled view.
   */
  private void updateTopMargin(AlbumCacheData paramAlbumCacheData, AlbumViewHolder paramAlbumViewHolder)
  {
    int i = this.mList.indexOf(paramAlbumCacheData);
    if (paramAlbumViewHolder.albumLayout != null)
    {
      if (i < this.mColumns)
      {
        ((ViewGroup.MarginLayoutParams)paramAlbumViewHolder.albumLayout.getLayoutParams()).topMargin = this.mContext.getResources().getDimensionPixelSize(2131493503);
        paramAlbumViewHolder.albumLayout.requestLayout();
      }
      else
      {
        ((ViewGroup.MarginLayoutParams)paramAlbumViewHolder.albumLayout.getLayoutParams()).topMargin = 0;
        paramAlbumViewHolder.albumLayout.requestLayout();
      }
    }
    else
      return;
  }

  private void bindAlbumData(AlbumViewHolder paramAlbumViewHolder, AlbumCacheData paramAlbumCacheData)
  {
    if ((paramAlbumViewHolder == null) || (paramAlbumCacheData == null))
      return;
    int i = 0;
    AsyncImageView localAsyncImageView = paramAlbumViewHolder.coverImage;
    localAsyncImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    localAsyncImageView.setAdjustViewBounds(false);
    // Album type 10 gets its own default image; every other type shares one.
    if (paramAlbumCacheData.albumtype == 10)
      localAsyncImageView.setDefaultImage(2130841486);
    else
      localAsyncImageView.setDefaultImage(2130841071);
    // The cover is cropped and clipped to mRowWidth by mItemWidth, so setItemWidth changes the
    // height used here.
    localAsyncImageView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(this.mRowWidth, this.mItemWidth));
    localAsyncImageView.setAsyncClipSize(this.mRowWidth, this.mItemWidth);
    localAsyncImageView.setAsyncImage(paramAlbumCacheData.getLloc());
    paramAlbumViewHolder.nameText.setText(paramAlbumCacheData.albumname);
    // Anonymity 5 and 6 each pick an icon and 10 shows the mark icon. For any other value, i stays
    // 0 and the anonymity icon is hidden.
    if (paramAlbumCacheData.anonymity == 5)
      i = 2130841300;
    else if (paramAlbumCacheData.anonymity == 6)
      i = 2130841302;
    else if (paramAlbumCacheData.anonymity == 10)
      paramAlbumViewHolder.markIcon.setVisibility(View.VISIBLE);
    if (i != 0)
    {
      paramAlbumViewHolder.anonymityIcon.setImageResource(i);
      paramAlbumViewHolder.anonymityIcon.setVisibility(View.VISIBLE);
    }
    else
    {
      paramAlbumViewHolder.anonymityIcon.setVisibility(View.GONE);
    }
    String str;
    // Album type 21 shows no count text and hides the rights view.
    if (paramAlbumCacheData.albumtype == 21)
    {
      paramAlbumViewHolder.countText.setText("");
      paramAlbumViewHolder.rightsText.setVisibility(View.GONE);
    }
    else if (paramAlbumCacheData.anonymity != 10)
      {
        str = String.format("%d张 ", new Object[] { Integer.valueOf(paramAlbumCacheData.albumnum) });
        paramAlbumViewHolder.countText.setText(str);
        paramAlbumViewHolder.countText.setVisibility(View.VISIBLE);
        str = BusinessAlbumInfo.Privacy.getRightsText(paramAlbumCacheData.albumrights);
        paramAlbumViewHolder.rightsText.setText(str);
        BusinessAlbumInfo.setPrivacyIcon(paramAlbumViewHolder.rightsText, paramAlbumCacheData.albumrights, 6);
        if ((!this.mHideStats) && (paramAlbumCacheData.albumrights != 1))
          paramAlbumViewHolder.rightsText.setVisibility(View.VISIBLE);
        else
          paramAlbumViewHolder.rightsText.setVisibility(View.GONE);
      }
      else
      {
        // Anonymity-10 albums use a different count suffix and never show rights.
        if (!this.mHideStats)
        {
          str = String.format("%d个", new Object[] { Integer.valueOf(paramAlbumCacheData.albumnum) });
          paramAlbumViewHolder.countText.setText(str);
        }
        else
        {
          paramAlbumViewHolder.countText.setText("");
        }
        paramAlbumViewHolder.rightsText.setVisibility(View.GONE);
      }
  }

  public void setHideStats(boolean hideStats)
  {
    this.mHideStats = hideStats;
  }
}
