/*
 * Lays out cover thumbnails as list rows, where each row is an array of up to three cover items
 * drawn side by side. Screen-derived sizes are computed once in the constructor. Each newly
 * inflated row gets a holder whose three cells bindHolder wires to their views and sizes, and
 * getView reuses that holder to fill or hide each column. The caller supplies the row list,
 * current cover, corner scale and VIP flag through setters before the list draws, and the current
 * cover decides which cell shows its check icon.
 */
package com.syteria.cover.ui.activity;

import android.content.Context;

import com.syteria.cover.business.model.CoverCaregoryCacheData;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.config.BaseConfig;
import com.syteria.cover.business.model.CoverCaregoryCacheData.CoverItemCache;
import com.syteria.widget.QZonePullToRefreshListView;
import com.syteria.widget.RoundCornerImageView;

import cooperation.qzone.model.CoverCacheData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CoverImageClickListener;
import unnamed.CoverCell;

public class QZoneCoverListMoreAdapter extends BaseAdapter
{
  static final int NUM_COLUMS = 3;
  private Context context;
  private CoverCacheData currentCover;
  private List coverList;
  private float cornerScale = 1.5F;
  private int columnGap;
  private int itemHeight;
  private LayoutInflater inflater;
  private QZonePullToRefreshListView listView;
  private int itemWidth;
  private boolean vipEnabled = false;
  /**
   * One view id per column for each part of a cell: index i of all eight arrays belongs to column
   * i, so they must keep the same column order and hold at least three entries.
   */
  private final int[] containerIds = { 2131299403, 2131299411, 2131299419 };
  private final int[] frameIds = { 2131299402, 2131299410, 2131299418 };
  private final int[] coverImageIds = { 2131299404, 2131299412, 2131299420 };
  private final int[] typeIconIds = { 2131299405, 2131299413, 2131299421 };
  private final int[] countIconIds = { 2131299406, 2131299414, 2131299422 };
  private final int[] countTextIds = { 2131299407, 2131299415, 2131299423 };
  private final int[] checkIconIds = { 2131299408, 2131299416, 2131299424 };
  private final int[] titleTextIds = { 2131299409, 2131299417, 2131299425 };
  private int outerPadding;
  /**
   * A single listener instance is shared by every cover image, and getView sets it on each image
   * it binds.
   */
  private View.OnClickListener itemClickListener = new CoverImageClickListener(this);
  public QZoneCoverListMoreAdapter.OnCoverItemClickListener onCoverItemClickListener;

  public QZoneCoverListMoreAdapter(Context paramContext, QZonePullToRefreshListView listView)
  {
    // With a null context no inflater is created and the sizes stay 0, while getView relies on the
    // inflater created here.
    if (paramContext != null)
    {
      this.context = paramContext;
      this.inflater = LayoutInflater.from(paramContext);
      computeSizes();
    }
    this.listView = listView;
  }

  public void setCurrentCover(CoverCacheData currentCover)
  {
    this.currentCover = currentCover;
  }

  public void setCornerScale(float cornerScale)
  {
    this.cornerScale = cornerScale;
  }

  public void setVipEnabled(boolean vipEnabled)
  {
    this.vipEnabled = vipEnabled;
  }

  public void setCoverList(List coverList)
  {
    this.coverList = coverList;
  }

  // Square cells: three columns share the screen width minus outer padding and gaps.
  private void computeSizes()
  {
    // Example: a 1080 px screen with 24 px padding and a 12 px gap gives (1080 - 48 - 24) / 3 =
    // 336 px per cell, and integer division drops any remainder of at most 2 px.
    Resources localResources = this.context.getResources();
    if (localResources != null)
    {
      this.outerPadding = localResources.getDimensionPixelSize(2131427717);
      this.columnGap = localResources.getDimensionPixelSize(2131427718);
      this.itemWidth = ((BaseConfig.getScreenWidth() - this.outerPadding * 2 - this.columnGap * 2) / 3);
      this.itemHeight = this.itemWidth;
    }
  }

  public int getCount()
  {
    // Each list element is one row array, so this counts rows, not covers.
    return this.coverList != null ? this.coverList.size() : 0;
  }

  public Object getItem(int position)
  {
    return this.coverList != null ? this.coverList.get(position) : null;
  }

  public long getItemId(int position)
  {
    return this.coverList != null ? position : 0L;
  }

  /**
   * Looks up the three cells' views by their per-column ids and fixes their sizes. It runs once
   * per inflated row, so recycled rows keep these settings.
   */
  private void bindHolder(QZoneCoverListMoreAdapter.CoverItemHolder paramQZoneCoverListMoreAdapter$CoverItemHolder, View paramView)
  {
    for (int i = 0; i < 3; i++)
    {
      CoverCell localCoverCell = paramQZoneCoverListMoreAdapter$CoverItemHolder.columns[i];
      localCoverCell.frameLayout = ((RelativeLayout)paramView.findViewById(this.frameIds[i]));
      localCoverCell.containerLayout = ((RelativeLayout)paramView.findViewById(this.containerIds[i]));
      localCoverCell.coverImage = ((RoundCornerImageView)paramView.findViewById(this.coverImageIds[i]));
      // The radius scales with cornerScale: the default 1.5 gives 6 px and a scale of 3 gives 12
      // px. The scale must be set before rows are inflated, because recycled rows keep their
      // radius.
      localCoverCell.coverImage.setRoundCornerRadius((int)(4.0F * this.cornerScale));
      localCoverCell.coverImage.setDefaultImage(2130840237);
      localCoverCell.typeIcon = ((ImageView)paramView.findViewById(this.typeIconIds[i]));
      localCoverCell.countIcon = ((ImageView)paramView.findViewById(this.countIconIds[i]));
      localCoverCell.countText = ((TextView)paramView.findViewById(this.countTextIds[i]));
      localCoverCell.checkIcon = ((ImageView)paramView.findViewById(this.checkIconIds[i]));
      localCoverCell.titleText = ((TextView)paramView.findViewById(this.titleTextIds[i]));
    }
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // Every image container becomes a fixed itemWidth by itemHeight square.
    RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(this.itemWidth, this.itemHeight);
    paramQZoneCoverListMoreAdapter$CoverItemHolder.columns[0].containerLayout.setLayoutParams(localLayoutParams);
    for (int j = 0; j < 3; j++)
      paramQZoneCoverListMoreAdapter$CoverItemHolder.columns[j].containerLayout.setLayoutParams(localLayoutParams1);
    // The frames of columns 1 and 2 get a left margin of columnGap, which places the two gaps
    // between the three columns, while column 0 keeps the frame parameters from its layout.
    for (int k = 0; k < 3; k++)
      if (k > 0)
      {
        localLayoutParams.leftMargin = this.columnGap;
        paramQZoneCoverListMoreAdapter$CoverItemHolder.columns[k].frameLayout.setLayoutParams(localLayoutParams);
      }
  }

  public View getView(int position, View paramView, ViewGroup parent)
  {
    Object holder;
    // Only a freshly inflated row is bound; a recycled view carries its holder in its tag.
    if (paramView == null)
    {
      paramView = this.inflater.inflate(2130903850, null);
      holder = new QZoneCoverListMoreAdapter.CoverItemHolder(this);
      bindHolder((QZoneCoverListMoreAdapter.CoverItemHolder)holder, paramView);
      paramView.setTag(holder);
    }
    else
    {
      holder = (QZoneCoverListMoreAdapter.CoverItemHolder)paramView.getTag();
    }
    CoverCaregoryCacheData.CoverItemCache[] row = (CoverCaregoryCacheData.CoverItemCache[])getItem(position);
    for (int i = 0; i < 3; i++)
    {
      CoverCell localCoverCell = ((QZoneCoverListMoreAdapter.CoverItemHolder)holder).columns[i];
      // A short array or a null slot hides that column with INVISIBLE, which keeps its space, so a
      // partial last row still lines up with the full rows above.
      if (row.length < i + 1)
      {
        localCoverCell.frameLayout.setVisibility(View.INVISIBLE);
      }
      else
      {
        CoverCaregoryCacheData.CoverItemCache localCoverItemCache = row[i];
        if (localCoverItemCache == null)
        {
          localCoverCell.frameLayout.setVisibility(View.INVISIBLE);
        }
        else
        {
          localCoverCell.frameLayout.setVisibility(View.VISIBLE);
          // With an empty thumb url, a recycled cell shows the default image.
          if (!TextUtils.isEmpty(localCoverItemCache.thumbUrl))
            localCoverCell.coverImage.setAsyncImage(localCoverItemCache.thumbUrl);
          else
            localCoverCell.coverImage.setAsyncImage(null);
          // The type icon is hidden only when the item is neither free nor VIP. A VIP item shown
          // while vipEnabled is false gets a different icon from every other flagged item.
          if ((localCoverItemCache.isFree == 0) && (localCoverItemCache.isVip == 0))
            localCoverCell.typeIcon.setVisibility(View.INVISIBLE);
          else
          {
            if ((localCoverItemCache.isVip == 1) && (!this.vipEnabled))
              localCoverCell.typeIcon.setImageResource(2130840135);
            else
              localCoverCell.typeIcon.setImageResource(2130840138);
            localCoverCell.typeIcon.setVisibility(View.VISIBLE);
          }
          // The count badge appears only for items with two or more image urls, so four urls show
          // "4". Both branches set visibility because cells are recycled.
          if ((localCoverItemCache.imageUrls != null) && (localCoverItemCache.imageUrls.size() > 1))
          {
            localCoverCell.countIcon.setVisibility(View.VISIBLE);
            localCoverCell.countText.setVisibility(View.VISIBLE);
            localCoverCell.countText.setText("" + localCoverItemCache.imageUrls.size());
          }
          else
          {
            localCoverCell.countIcon.setVisibility(View.INVISIBLE);
            localCoverCell.countText.setVisibility(View.INVISIBLE);
          }
          // The check icon follows currentCover, so calling setCurrentCover and then
          // notifyDataSetChanged moves it.
          boolean isCurrent = isCurrentCover(this.currentCover, localCoverItemCache.imageUrls);
          localCoverCell.checkIcon.setVisibility(isCurrent ? View.VISIBLE : View.INVISIBLE);
          // The item is stored in the image's tag on every bind, so a recycled image never keeps a
          // previous row's item.
          localCoverCell.coverImage.setTag(localCoverItemCache);
          localCoverCell.coverImage.setOnClickListener(this.itemClickListener);
          localCoverCell.titleText.setText(localCoverItemCache.name != null ? localCoverItemCache.name : "");
        }
      }
    }
    // Only the last row gets outerPadding below it. Other rows are reset to 0 so that a recycled
    // former last row drops the extra space.
    if (position == this.coverList.size() - 1)
      paramView.setPadding(paramView.getPaddingLeft(), paramView.getPaddingTop(), paramView.getPaddingRight(), this.outerPadding);
    else
      paramView.setPadding(paramView.getPaddingLeft(), paramView.getPaddingTop(), paramView.getPaddingRight(), 0);
    paramView.setVisibility(View.VISIBLE);
    return paramView;
  }

  // True when any of the item's urls matches the current cover's high or low resolution url.
  private boolean isCurrentCover(CoverCacheData paramCoverCacheData, ArrayList paramArrayList)
  {
    // A null cover, url map or item list returns false, and null urls in the list are skipped.
    if ((paramCoverCacheData != null) && (paramCoverCacheData.urls != null) && (paramArrayList != null))
    {
      String str1 = (String)paramCoverCacheData.urls.get("HigeResolutionCover");
      String str2 = (String)paramCoverCacheData.urls.get("LowResolutionCover");
      Iterator localIterator = paramArrayList.iterator();
      while (localIterator.hasNext())
      {
        String str3 = (String)localIterator.next();
        if ((str3 != null) && (str1 != null) && (str3.equals(str1)))
          return true;
        if ((str3 != null) && (str2 != null) && (str3.equals(str2)))
          return true;
      }
    }
    return false;
  }

  public void setOnCoverItemClickListener(QZoneCoverListMoreAdapter.OnCoverItemClickListener onCoverItemClickListener)
  {
    // A null listener is ignored, leaving any earlier one in place.
    if (onCoverItemClickListener != null)
      this.onCoverItemClickListener = onCoverItemClickListener;
  }

/**
 * Holds the three per-column cells of one inflated row. They are created empty here, get their
 * views in bindHolder, and the holder is kept as the row view's tag.
 */
public static class CoverItemHolder
{
  CoverCell[] columns;
  final QZoneCoverListMoreAdapter adapter;

  public CoverItemHolder(QZoneCoverListMoreAdapter paramQZoneCoverListMoreAdapter)
  {
    this.adapter = paramQZoneCoverListMoreAdapter;
    this.columns = new CoverCell[3];
    for (int i = 0; i < this.columns.length; i++)
      this.columns[i] = new CoverCell(paramQZoneCoverListMoreAdapter);
  }
}

public abstract interface OnCoverItemClickListener
{
  public abstract void onCoverItemClick(View paramView);
}
}
