/*
 * Visitor-side grid adapter that shows one square image cell per photo-wall entry, with no header
 * or extra cells, since hasHeader keeps the base value false. The constructor loads the entries
 * through setPhotoWalls and fixes the cell size from the base column width. getView then inflates
 * or recycles a cell, asks getItem for the entry's URL and loads it into the cell's image, falling
 * back to a fixed default image URL when none is found.
 */
package com.syteria.cover.ui.activity;

import NS_MOBILE_MAIN_PAGE.PhotoWall;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syteria.widget.AsyncImageView;
import com.tencent.widget.AbsListView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class QZoneCoverPhotoWallGuestAlbumAdapter extends QZoneCoverPhotoWallAlbumBaseAdapter
{
  private SoftReference<View.OnClickListener> itemClickRef;
  private int itemHeight;
  private int itemWidth;

  public QZoneCoverPhotoWallGuestAlbumAdapter(Context paramContext, ArrayList<PhotoWall> paramArrayList, SoftReference<View.OnClickListener> itemClickRef)
  {
    super(paramContext);
    setPhotoWalls(paramArrayList);
    // Cells are square, sized once here from the column width.
    this.itemWidth = getColumnWidth();
    this.itemHeight = this.itemWidth;
    this.itemClickRef = itemClickRef;
  }

  @Override
  public int getCount()
  {
    return this.photoWalls.size();
  }

  /**
   * Returns the URL under key 1000 (the LARGE_URL_KEY value), falling back to key 3 when that is
   * null or empty; an out-of-range position or a null URL map gives null.
   */
  @Override
  public Object getItem(int position)
  {
    int i = 0;
    String str;
    if (this.photoWalls != null)
      i = this.photoWalls.size();
    if ((position >= 0) && (position < i))
    {
      if (this.photoWalls.get(position).photoUrls != null)
      {
        str = this.photoWalls.get(position).photoUrls.get(Integer.valueOf(1000));
        if (TextUtils.isEmpty(str))
          str = this.photoWalls.get(position).photoUrls.get(Integer.valueOf(3));
      }
      else
      {
        str = null;
      }
    }
    else
      str = null;
    return str;
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    QZoneCoverPhotoWallGuestAlbumAdapter.ViewHolder localViewHolder;
    View localView;
    if (convertView == null)
    {
      localViewHolder = new QZoneCoverPhotoWallGuestAlbumAdapter.ViewHolder(this);
      localView = (RelativeLayout)LayoutInflater.from(this.context).inflate(2130904187, null);
      AbsListView.LayoutParams localLayoutParams = new AbsListView.LayoutParams(this.itemWidth, this.itemHeight);
      localView.setLayoutParams(localLayoutParams);
      localViewHolder.image = ((AsyncImageView)localView.findViewById(2131301206));
      localViewHolder.image.setDefaultImage(2130842238);
      localViewHolder.image.setFailImage(2130842239);
      localView.setTag(localViewHolder);
    }
    else
    {
      localViewHolder = (QZoneCoverPhotoWallGuestAlbumAdapter.ViewHolder)convertView.getTag();
      localView = convertView;
    }
    String str = (String)getItem(position);
    // The listener is held through a SoftReference, so get() may yield null once it is collected,
    // which clears the image's listener.
    if (this.itemClickRef != null)
      localViewHolder.image.setOnClickListener(this.itemClickRef.get());
    if (TextUtils.isEmpty(str))
      localViewHolder.image.setAsyncImage("https://images.example/cover/cover_default.jpg");
    else
      localViewHolder.image.setAsyncImage(str);
    // The tag is set on every bind, so a recycled image always carries its current position rather
    // than the one it was first created for.
    localViewHolder.image.setTag(Integer.valueOf(position));
    return localView;
  }

/**
 * Per-cell holder stored as the inflated view's tag, so recycled views reuse the image lookup
 * instead of calling findViewById again.
 */
public static class ViewHolder
{
  final QZoneCoverPhotoWallGuestAlbumAdapter adapter;
  AsyncImageView image;

  public ViewHolder(QZoneCoverPhotoWallGuestAlbumAdapter adapter)
  {
    this.adapter = adapter;
  }
}
}
