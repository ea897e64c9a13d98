/*
 * Shared base for the photo-wall album grid adapters: it holds the context and the list of
 * PhotoWall entries, sizes cells as a quarter of the usable screen width, and gives no-op defaults
 * for the header, loading, mask, selection, configuration and upload hooks that subclasses
 * override. Subclasses load data through setPhotoWalls and read the cell size from getColumnWidth.
 */
package com.syteria.cover.ui.activity;

import NS_MOBILE_MAIN_PAGE.PhotoWall;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.BaseAdapter;

import com.tencent.mobileqq.util.SizeMeasure;

import java.util.ArrayList;

public abstract class QZoneCoverPhotoWallAlbumBaseAdapter extends BaseAdapter
{
  public static final int LARGE_URL_KEY = 1000;
  public static final int VIEW_TYPE_HEADER = 2;
  public static final int VIEW_TYPE_ITEM = 0;
  public static final int VIEW_TYPE_MASK = 1;
  protected Context context;
  /**
   * The list object itself is kept for the adapter's life; setPhotoWalls clears and refills it
   * instead of replacing it, so getPhotoWalls hands out the live list.
   */
  protected ArrayList<PhotoWall> photoWalls = new ArrayList();

  public QZoneCoverPhotoWallAlbumBaseAdapter(Context context)
  {
    this.context = context;
  }

  protected void applyMask(QZoneCoverPhotoWallHostAlbumAdapter.ViewHolder paramViewHolder)
  {
  }

  // Splits the screen width, less two outer and three inner spacings, into four columns.
  protected int getColumnWidth()
  {
    return (SizeMeasure.getScreenWidth(this.context) - (int)(2.0F * this.context.getResources().getDimension(2131493936) + 3.0F * this.context.getResources().getDimension(2131493940))) / 4;
  }

  public ArrayList<PhotoWall> getPhotoWalls()
  {
    return this.photoWalls;
  }

  public boolean hasHeader()
  {
    return false;
  }

  public boolean isLoading()
  {
    return false;
  }

  public void onConfigurationChanged(Configuration newConfig)
  {
  }

  public synchronized void setPhotoWalls(ArrayList<PhotoWall> paramArrayList)
  {
    this.photoWalls.clear();
    // A null argument leaves the list empty, and the grid is still refreshed.
    if (paramArrayList != null)
      this.photoWalls.addAll(paramArrayList);
    notifyDataSetChanged();
  }

  public void setSelectedPosition(int position)
  {
  }

  public void updateHeader(String headerUrl, boolean redraw, boolean loading)
  {
  }

  public void addPhotoWall(boolean uploadSucceeded, PhotoWall photoWall)
  {
  }
}
