/*
 * Lists an album's photos that have no shooting time, with rows built by
 * NoShootTimePhotoListAdapter. Callers pass in the album, the count parameters and the photos
 * through setters. setPhotoData and setStatus have the adapter split the photos into rows.
 * refreshData hands the album and parameters to the adapter, redraws it and then sets the
 * ListView's height to the sum of its rows. setStatus calls refreshData itself, but the plain
 * setters only store values, so refreshData must follow them. Every method that touches the
 * adapter or list checks it for null, because initView builds neither when the context is null.
 */
package com.syteria.proxy.albumcomponent.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;
import com.syteria.proxy.albumcomponent.ui.PhotoListHelper;
import com.syteria.proxy.albumcomponent.ui.adapter.NoShootTimePhotoListAdapter;
import com.tencent.widget.AdapterView;
import com.tencent.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mqq.app.MobileQQ;

public class QZoneAlbumNoShootTimeView extends RelativeLayout
{
  private AlbumCacheData albumData;
  private NoShootTimePhotoListAdapter adapter;
  private Context context;
  private View contentView;
  protected List<PhotoCacheData[]> groupedPhotos;
  private ListView listView;
  private List<PhotoCacheData> photoData;
  private PhotoListHelper photoListHelper;
  private View.OnClickListener clickListener;
  private HashMap<Integer, String> busiParams;

  public QZoneAlbumNoShootTimeView(Context context)
  {
    super(context);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    // Both lists start empty, so the getters return empty lists rather than null until
    // setPhotoData or setStatus replaces them.
    this.photoData = new ArrayList();
    this.groupedPhotos = new ArrayList();
    this.context = context;
    initView();
  }

  public QZoneAlbumNoShootTimeView(Context context, AttributeSet paramAttributeSet)
  {
    super(context, paramAttributeSet);
    this.photoData = new ArrayList();
    this.groupedPhotos = new ArrayList();
    this.context = context;
    initView();
  }

  public QZoneAlbumNoShootTimeView(Context context, AttributeSet paramAttributeSet, int paramInt)
  {
    super(context, paramAttributeSet, paramInt);
    this.photoData = new ArrayList();
    this.groupedPhotos = new ArrayList();
    this.context = context;
    initView();
  }

  /**
   * The only constructor that sets the helper and click listener; the other constructors leave
   * photoListHelper null, and initView then leaves the owner flag unset.
   */
  public QZoneAlbumNoShootTimeView(Context context, PhotoListHelper photoListHelper, View.OnClickListener clickListener)
  {
    super(context);
    this.photoData = new ArrayList();
    this.groupedPhotos = new ArrayList();
    this.context = context;
    this.photoListHelper = photoListHelper;
    this.clickListener = clickListener;
    initView();
  }

  private void initView()
  {
    if (this.context != null)
    {
      // Passing this as the root attaches the inflated layout to this view and returns this view,
      // so contentView is this RelativeLayout and findViewById searches the newly added children.
      this.contentView = LayoutInflater.from(this.context).inflate(2130904887, this);
      this.listView = ((ListView)this.contentView.findViewById(2131369770));
      this.adapter = new NoShootTimePhotoListAdapter(this.photoListHelper, this.clickListener);
      // The ownership flag compares the current uin with the helper's getAlbumId(); a null helper
      // leaves it false.
      this.adapter.setIsOwner(this.photoListHelper != null && AlbumEnvCommon.getInstance().getUin() == this.photoListHelper.getAlbumId());
      this.listView.setAdapter(this.adapter);
      this.listView.setOnItemClickListener(new NoShootTimeItemClickListener());
    }
  }

  public ListView getListView()
  {
    return this.listView;
  }

  public void setAlbumData(AlbumCacheData albumData)
  {
    this.albumData = albumData;
  }

  public void setBusiParam(HashMap<Integer, String> busiParams)
  {
    this.busiParams = busiParams;
  }

  /**
   * This only regroups the rows; nothing is redrawn or resized until refreshData runs. A null list
   * is stored as given and passed to groupIntoRows.
   */
  public void setPhotoData(List<PhotoCacheData> photoData)
  {
    this.photoData = photoData;
    if (this.adapter != null)
      this.groupedPhotos = this.adapter.groupIntoRows(photoData);
  }

  /** The photos without a shooting time that this view lists (null before setPhotoData). */
  public List<PhotoCacheData> getPhotoList()
  {
    return this.photoData;
  }

  /** The display mode setStatus set (0 without an adapter). */
  public int getStatus()
  {
    return this.adapter != null ? this.adapter.getDisplayMode() : 0;
  }

  public int getPhotoCount()
  {
    int i = 0;
    if (this.adapter != null)
      i = this.adapter.getNoShootTimeCount();
    return i;
  }

  /**
   * The album and count parameters reach the adapter before notifyDataSetChanged, so the rebuilt
   * rows see them. The height pass comes last because it measures rows from the updated adapter.
   */
  public void refreshData()
  {
    if (this.adapter != null)
    {
      this.adapter.setAlbum(this.albumData);
      this.adapter.setCountInfo(this.busiParams);
      this.adapter.notifyDataSetChanged();
      setListViewHeightBasedOnChildren();
    }
  }

  public List<PhotoCacheData[]> getGroupedPhotos()
  {
    return this.groupedPhotos;
  }

  /**
   * 8 and 0 are View.GONE and View.VISIBLE, so a hidden list takes no space in the layout.
   */
  public void setListVisible(boolean paramBoolean)
  {
    if (this.listView != null)
    {
      ListView localListView = this.listView;
      int i = 8;
      if (paramBoolean)
        i = 0;
      localListView.setVisibility(i);
    }
  }

  /**
   * Returns the adapter's display mode, the same value getStatus gives, or 0 when there is no
   * adapter.
   */
  public int getItemTotal()
  {
    int i = 0;
    if (this.adapter != null)
      i = this.adapter.getDisplayMode();
    return i;
  }

  /**
   * Regrouping uses the stored photoData so that rows follow the new mode; refreshData then
   * redraws and resizes the list.
   */
  public void setStatus(int paramInt)
  {
    if (this.adapter != null)
    {
      this.adapter.setDisplayMode(paramInt);
      this.groupedPhotos = this.adapter.groupIntoRows(this.photoData);
      refreshData();
    }
  }

  public void setListViewHeightBasedOnChildren()
  {
    if ((this.listView == null) || (this.adapter == null))
      return;
    // Only the first two rows are measured; every row after the first is assumed to be as tall as the second.
    int k = this.adapter.getCount();
    int j = 0;
    int m = 0;
    for (int i = 0; i < k; i++)
    {
      View localView = this.adapter.getView(i, null, this.listView);
      // measure(0, 0) passes MeasureSpec UNSPECIFIED for both sides, so each row reports its
      // natural height. getView gets no convertView, so each row is built fresh just to be
      // measured.
      localView.measure(0, 0);
      if (i == 0)
        j = localView.getMeasuredHeight();
      if (i == 1)
      {
        m = localView.getMeasuredHeight();
        break;
      }
    }
    int i1 = 0;
    // Example: a first row of 120 px and a second of 100 px with 5 rows give 120 + 100 × 4 = 520
    // px. With one row the loop stops after i = 0, m stays 0, and the height is the first row's
    // alone.
    if (this.adapter.getCount() > 0)
      i1 = j + m * (this.adapter.getCount() - 1);
    ViewGroup.LayoutParams localLayoutParams = this.listView.getLayoutParams();
    // Dividers go only between rows: 4 rows at 2 px add 6 px. With zero rows i1 is 0 and no
    // divider is added.
    localLayoutParams.height = (i1 + this.listView.getDividerHeight() * Math.max(0, -1 + this.adapter.getCount()));
    this.listView.setLayoutParams(localLayoutParams);
  }

  class NoShootTimeItemClickListener
    implements AdapterView.OnItemClickListener
  {
    private NoShootTimeItemClickListener()
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
      parent.getItemAtPosition(position);
    }
  }
}
