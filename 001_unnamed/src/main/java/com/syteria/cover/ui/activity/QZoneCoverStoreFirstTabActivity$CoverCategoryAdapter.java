package com.syteria.cover.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.widget.ExtendGridView;

import cooperation.qzone.model.CoverCacheData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.CoverCategoryViewHolder;
import unnamed.CoverListItemClickListener;

public class QZoneCoverStoreFirstTabActivity$CoverCategoryAdapter
  extends BaseAdapter
{
  public CoverCacheData coverData;
  private ArrayList<CoverCaregoryCacheData> categories;
  public WeakReference activityRef;
  private LayoutInflater inflater;
  
  /**
   * The inflater is created only if the activity is alive at construction time.
   */
  public QZoneCoverStoreFirstTabActivity$CoverCategoryAdapter(WeakReference paramWeakReference)
  {
    this.activityRef = paramWeakReference;
    if (this.activityRef.get() != null) {
      this.inflater = LayoutInflater.from((Context)this.activityRef.get());
    }
  }
  
  public void setCoverData(CoverCacheData paramCoverCacheData)
  {
    this.coverData = paramCoverCacheData;
  }
  
  public void setCategories(ArrayList<CoverCaregoryCacheData> paramArrayList)
  {
    this.categories = paramArrayList;
  }
  
  @Override
  public int getCount()
  {
    return this.categories != null ? this.categories.size() : 0;
  }
  
  @Override
  public Object getItem(int paramInt)
  {
    return this.categories != null ? this.categories.get(paramInt) : null;
  }
  
  @Override
  public long getItemId(int paramInt)
  {
    // The position serves as the id, so ids are not stable across data changes.
    return this.categories != null ? paramInt : 0L;
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // With the activity gone this returns null instead of a row view.
    if (this.activityRef.get() == null) {
      return null;
    }
    CoverCategoryViewHolder holder;
    if (paramView == null)
    {
      holder = new CoverCategoryViewHolder(this);
      paramView = this.inflater.inflate(2130903847, null);
      holder.titleView = ((TextView)paramView.findViewById(2131299388));
      holder.gridView = ((ExtendGridView)paramView.findViewById(2131299389));
      holder.topDivider = paramView.findViewById(2131299390);
      holder.bottomDivider = paramView.findViewById(2131299391);
      paramView.setTag(holder);
    }
    else
    {
      holder = (CoverCategoryViewHolder)paramView.getTag();
    }
    // getItem returns null when categories is unset, but getCount is then 0, so this is not
    // reached.
    CoverCaregoryCacheData localCoverCaregoryCacheData = (CoverCaregoryCacheData)getItem(paramInt);
    holder.titleView.setText(localCoverCaregoryCacheData.categoryName);
    // The grid shows only when the category has covers and a positive pageSize; otherwise it is
    // hidden.
    if ((localCoverCaregoryCacheData.covers != null) && (localCoverCaregoryCacheData.covers.size() > 0) && (localCoverCaregoryCacheData.pageSize > 0))
    {
      // Example: totalCount 30 with pageSize 9 shows "more"; totalCount 9 with 9 covers loaded
      // does not.
      holder.gridView.setVisibility(0);
      // "more" is shown when the category holds more covers than are loaded or displayed
      boolean bool = (localCoverCaregoryCacheData.totalCount > localCoverCaregoryCacheData.pageSize) || ((localCoverCaregoryCacheData.covers != null) && (localCoverCaregoryCacheData.covers.size() < localCoverCaregoryCacheData.totalCount));
      // The grid adapter lives with the recycled row view, so it is built once per inflated row
      // and then reused for whichever category that row shows next.
      QZoneCoverListAdapter localQZoneCoverListAdapter = (QZoneCoverListAdapter)holder.gridView.getAdapter();
      if (localQZoneCoverListAdapter == null)
      {
        localQZoneCoverListAdapter = new QZoneCoverListAdapter(this.inflater, holder.gridView);
        // Selected cover and total count are set only when the grid adapter is created, so a
        // recycled row keeps the values it got first.
        localQZoneCoverListAdapter.setCoverStore(((QZoneCoverStoreFirstTabActivity)this.activityRef.get()).coverStore);
        localQZoneCoverListAdapter.setSelectedCover(this.coverData);
        localQZoneCoverListAdapter.setTotalCount(localCoverCaregoryCacheData.totalCount);
        holder.gridView.setAdapter(localQZoneCoverListAdapter);
      }
      // Uin, "more" flag, click listener and covers are reset on every bind because a recycled row
      // may show a different category.
      localQZoneCoverListAdapter.setUin(LoginData.getInstance().getUin());
      localQZoneCoverListAdapter.setShowMore(bool);
      holder.gridView.setOnItemClickListener(new CoverListItemClickListener(this, localQZoneCoverListAdapter, localCoverCaregoryCacheData));
      localQZoneCoverListAdapter.setCovers(localCoverCaregoryCacheData.covers, localCoverCaregoryCacheData.pageSize);
      localQZoneCoverListAdapter.notifyDataSetChanged();
    }
    else
    {
      holder.gridView.setVisibility(8);
    }
    // The last row drops both dividers and its bottom margin; other rows show the dividers again,
    // but the margin set to 0 here is never restored on reuse.
    if (paramInt == getCount() - 1)
    {
      holder.topDivider.setVisibility(8);
      holder.bottomDivider.setVisibility(8);
      LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)holder.gridView.getLayoutParams();
      localLayoutParams.bottomMargin = 0;
      holder.gridView.setLayoutParams(localLayoutParams);
    }
    else
    {
      holder.topDivider.setVisibility(0);
      holder.bottomDivider.setVisibility(0);
    }
    return paramView;
  }
}
