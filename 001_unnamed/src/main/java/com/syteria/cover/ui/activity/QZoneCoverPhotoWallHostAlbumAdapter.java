/*
 * Owner-side grid adapter whose grid starts with a fixed cell drawn from a resource image, then an
 * optional header cell that shows an upload's URL under a progress overlay, then one cell per
 * photo-wall entry. getCount, getItem and getItemViewType share one position layout: 0 is the
 * fixed cell, 1 is the header while headerUrl is non-empty, and the remaining positions map to
 * photoWalls after subtracting 1 or 2. updateHeader, addPhotoWall and setSelectedPosition change
 * the header URL, loading flag and progress, then call notifyDataSetChanged so getView redraws the
 * cells.
 */
package com.syteria.cover.ui.activity;

import NS_MOBILE_MAIN_PAGE.PhotoWall;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syteria.util.QZLog;
import com.syteria.widget.AsyncImageView;
import com.tencent.mobileqq.customviews.MessageProgressTextView;
import com.tencent.mobileqq.util.SizeMeasure;
import com.tencent.widget.AbsListView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class QZoneCoverPhotoWallHostAlbumAdapter extends QZoneCoverPhotoWallAlbumBaseAdapter
{
  public static final String TAG = QZoneCoverPhotoWallHostAlbumAdapter.class.getSimpleName();
  private SoftReference<View.OnClickListener> headerClickRef;
  private String headerUrl;
  private int itemHeight;
  private SoftReference<View.OnClickListener> itemClickRef;
  private int itemWidth;
  /**
   * While true, the header cell shows zero progress plus a text message instead of the stored
   * progress value.
   */
  private boolean loading = false;
  private int progress = 0;
  private SoftReference<View.OnClickListener> progressClickRef;

  public QZoneCoverPhotoWallHostAlbumAdapter(Context paramContext, ArrayList<PhotoWall> paramArrayList, SoftReference<View.OnClickListener> headerClickRef, SoftReference<View.OnClickListener> itemClickRef, SoftReference<View.OnClickListener> progressClickRef)
  {
    super(paramContext);
    setPhotoWalls(paramArrayList);
    this.itemWidth = getColumnWidth();
    this.itemHeight = this.itemWidth;
    this.headerClickRef = headerClickRef;
    this.itemClickRef = itemClickRef;
    this.progressClickRef = progressClickRef;
  }

  @Override
  protected void applyMask(QZoneCoverPhotoWallHostAlbumAdapter.ViewHolder paramViewHolder)
  {
    // The scaled mask bitmap is decoded at most once per holder and cell size, because maskApplied
    // stays true even when decoding failed.
    if ((paramViewHolder != null) && (!paramViewHolder.maskApplied))
    {
      Bitmap localBitmap = null;
      try
      {
        SizeMeasure.prepareDecode(this.context);
        localBitmap = BitmapFactory.decodeResource(this.context.getResources(), 2130837584);
        // Scaled to the current cell size; getView clears maskApplied when that size changes, so
        // the mask is rebuilt to match.
        localBitmap = Bitmap.createScaledBitmap(localBitmap, this.itemWidth, this.itemHeight, false);
        SizeMeasure.finishDecode(this.context);
      }
      catch (OutOfMemoryError localOutOfMemoryError)
      {
        QZLog.e(TAG, "setMask  OOM ");
      }
      if (localBitmap != null)
        paramViewHolder.progressView.setBackgroundDrawable(new ClipDrawable(new BitmapDrawable(localBitmap), 48, 2));
      else
        paramViewHolder.progressView.setBackgroundDrawable(null);
      paramViewHolder.maskApplied = true;
    }
  }

  /**
   * The leading 1 is the fixed cell. Example: 5 entries with a header give 1 + 5 + 1 = 7 cells;
   * without a header, 6.
   */
  @Override
  public int getCount()
  {
    int i;
    if (this.photoWalls != null)
      i = this.photoWalls.size();
    else
      i = 0;
    if (hasHeader())
      i++;
    return 1 + i;
  }

  /**
   * Position 0 yields the fixed cell's resource id as an Integer, while every other position
   * yields a String or null; getView only casts the result for positions above 0. Example with a
   * header: position 1 is headerUrl and position 4 maps to entry 2.
   */
  @Override
  public Object getItem(int position)
  {
    Object item;
    if (position == 0)
      item = Integer.valueOf(2130841317);
    else if (hasHeader())
    {
      if (1 == position)
        item = this.headerUrl;
      else
        item = getPhotoUrl(position - 2);
    }
    else
      item = getPhotoUrl(position - 1);
    return item;
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  /**
   * Returns 2 (VIEW_TYPE_HEADER) for position 0, 1 (VIEW_TYPE_MASK) for the header cell and 0
   * (VIEW_TYPE_ITEM) for entries; getView branches on these values.
   */
  @Override
  public int getItemViewType(int position)
  {
    int i;
    if (position == 0)
      i = 2;
    else
      i = (hasHeader()) && (1 == position) ? 1 : 0;
    return i;
  }

  /**
   * Looks up key 1000, then key 3 when that is null or empty; an out-of-range index or a missing
   * URL map gives null.
   */
  public synchronized Object getPhotoUrl(int index)
  {
    String str = null;
    int i = 0;
    if (this.photoWalls != null)
      i = this.photoWalls.size();
    if ((index >= 0) && (index < i) && (this.photoWalls.get(index).photoUrls != null))
    {
      str = this.photoWalls.get(index).photoUrls.get(Integer.valueOf(1000));
      if (TextUtils.isEmpty(str))
        str = this.photoWalls.get(index).photoUrls.get(Integer.valueOf(3));
    }
    return str;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View localView;
    QZoneCoverPhotoWallHostAlbumAdapter.ViewHolder localViewHolder;
    if (convertView == null)
    {
      localViewHolder = new QZoneCoverPhotoWallHostAlbumAdapter.ViewHolder(this);
      localView = (RelativeLayout)LayoutInflater.from(this.context).inflate(2130904187, null);
      AbsListView.LayoutParams localLayoutParams = new AbsListView.LayoutParams(this.itemWidth, this.itemHeight);
      localView.setLayoutParams(localLayoutParams);
      localViewHolder.image = ((AsyncImageView)localView.findViewById(2131301206));
      localViewHolder.image.setDefaultImage(2130842238);
      localViewHolder.image.setFailImage(2130842239);
      localViewHolder.progressView = ((MessageProgressTextView)localView.findViewById(2131298857));
      localView.setTag(localViewHolder);
    }
    else
    {
      localViewHolder = (QZoneCoverPhotoWallHostAlbumAdapter.ViewHolder)convertView.getTag();
      // A recycled view may have been the position 0 cell, which swapped in its own default and
      // fail images, so the normal ones are restored.
      localViewHolder.image.setDefaultImage(2130842238);
      localViewHolder.image.setFailImage(2130842239);
      localView = convertView;
      ViewGroup.LayoutParams localParams = localView.getLayoutParams();
      // Re-applies the current square size when it differs, for example after
      // onConfigurationChanged, and clears maskApplied so applyMask rebuilds the mask bitmap at
      // the new size.
      if ((localParams == null) || (localParams.width != this.itemWidth) || (localParams.height != this.itemHeight))
      {
        localView.setLayoutParams(new AbsListView.LayoutParams(this.itemWidth, this.itemHeight));
        localViewHolder.maskApplied = false;
      }
    }
    // The fixed cell shows a local resource image with the header click listener, and its progress
    // overlay is hidden.
    if (position == 0)
    {
      localViewHolder.image.setDefaultImage(2130841317);
      localViewHolder.image.setFailImage(2130841317);
      localViewHolder.image.setImageResource(2130841317);
      if (this.headerClickRef != null)
        localViewHolder.image.setOnClickListener(this.headerClickRef.get());
      localViewHolder.image.setTag(Integer.valueOf(position));
      localViewHolder.progressView.setVisibility(View.GONE);
    }
    else
    {
      int i = getItemViewType(position);
      String str = (String)getItem(position);
      if (this.itemClickRef != null)
        localViewHolder.image.setOnClickListener(this.itemClickRef.get());
      if (this.progressClickRef != null)
        localViewHolder.progressView.setOnClickListener(this.progressClickRef.get());
      // A null URL is passed straight to the image view here; there is no default URL fallback in
      // this adapter.
      localViewHolder.image.setAsyncImage(str);
      localViewHolder.image.setTag(Integer.valueOf(position));
      if (i == 0)
      {
        localViewHolder.progressView.setVisibility(View.GONE);
      }
      else if (i == 1)
      {
        applyMask(localViewHolder);
        localViewHolder.progressView.setVisibility(View.VISIBLE);
        // Example: after setSelectedPosition(40) loading is false and the bar shows 40; after
        // updateHeader with loading true it shows 0 plus the text resource.
        if (!this.loading)
        {
          localViewHolder.progressView.setProgress(this.progress);
        }
        else
        {
          localViewHolder.progressView.setProgress(0);
          localViewHolder.progressView.setText(2131365411);
        }
      }
    }
    return localView;
  }

  @Override
  public boolean hasHeader()
  {
    // The header exists exactly while headerUrl is non-empty; updateHeader(null, ...) removes it
    // and shrinks getCount by one.
    return !TextUtils.isEmpty(this.headerUrl);
  }

  @Override
  public boolean isLoading()
  {
    return this.loading;
  }

  /**
   * Recomputes the square size from the new screen width; the refresh lets getView resize recycled
   * cells.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    this.itemWidth = getColumnWidth();
    this.itemHeight = this.itemWidth;
    notifyDataSetChanged();
  }

  /**
   * The argument is stored as the header's progress value; it is ignored when there is no header
   * or the value is unchanged, and a new value ends the loading state.
   */
  @Override
  public void setSelectedPosition(int progress)
  {
    if ((hasHeader()) && (progress != this.progress))
    {
      this.loading = false;
      this.progress = progress;
      notifyDataSetChanged();
    }
  }

  /**
   * Progress is reset to 0 on every call; with redraw false the new state only appears at the next
   * refresh.
   */
  @Override
  public void updateHeader(String headerUrl, boolean redraw, boolean loading)
  {
    this.headerUrl = headerUrl;
    this.progress = 0;
    this.loading = loading;
    if (redraw)
      notifyDataSetChanged();
  }

  /**
   * With an entry, it is put at the front of the list and the header is removed, so the new entry
   * now occupies position 1; without one the header URL stays. In both cases loading becomes the
   * inverse of uploadSucceeded and progress resets to 0.
   */
  @Override
  public void addPhotoWall(boolean uploadSucceeded, PhotoWall paramPhotoWall)
  {
    if (paramPhotoWall != null)
    {
      if (this.photoWalls == null)
        this.photoWalls = new ArrayList();
      PhotoWall localPhotoWall = paramPhotoWall;
      this.photoWalls.add(0, localPhotoWall);
      updateHeader(null, true, !uploadSucceeded);
    }
    else
    {
      String str = this.headerUrl;
      updateHeader(str, true, !uploadSucceeded);
    }
  }

/**
 * maskApplied records whether progressView already has its mask background for the current cell
 * size.
 */
public static class ViewHolder
{
  final QZoneCoverPhotoWallHostAlbumAdapter adapter;
  AsyncImageView image;
  boolean maskApplied;
  MessageProgressTextView progressView;

  public ViewHolder(QZoneCoverPhotoWallHostAlbumAdapter adapter)
  {
    this.adapter = adapter;
    this.maskApplied = false;
  }
}
}
