package com.syteria.cover.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.widget.ExtendGridView;

import cooperation.qzone.model.CoverCacheData;

import java.util.ArrayList;

import unnamed.CoverGridItemClickListener;
import unnamed.CoverCategoryViewHolder;

/**
 * Lists cover categories, each with a title and a grid of covers; a null list counts as empty.
 */
public class QZoneCoverSettingActivity$CoverCategoryAdapter extends BaseAdapter
{
  public final QZoneCoverSettingActivity activity;
  public CoverCacheData currentCover;
  private ArrayList coverCategories;
  private LayoutInflater inflater;

  public QZoneCoverSettingActivity$CoverCategoryAdapter(QZoneCoverSettingActivity paramActivity, Context paramContext)
  {
    this.activity = paramActivity;
    this.inflater = LayoutInflater.from(paramContext);
  }

  public void setCurrentCover(CoverCacheData paramCoverCacheData)
  {
    this.currentCover = paramCoverCacheData;
  }

  public void setCategories(ArrayList paramArrayList)
  {
    this.coverCategories = paramArrayList;
  }

  @Override
  public int getCount()
  {
    return this.coverCategories != null ? this.coverCategories.size() : 0;
  }

  @Override
  public Object getItem(int paramInt)
  {
    return this.coverCategories != null ? this.coverCategories.get(paramInt) : null;
  }

  @Override
  public long getItemId(int paramInt)
  {
    // Position is used as the id, so ids are not stable when the list changes.
    return this.coverCategories != null ? paramInt : 0L;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    CoverCategoryViewHolder localViewHolder;
    if (paramView == null)
    {
      localViewHolder = new CoverCategoryViewHolder(this);
      paramView = this.inflater.inflate(2130903653, null);
      localViewHolder.titleView = ((TextView)paramView.findViewById(2131298691));
      localViewHolder.coverGrid = ((ExtendGridView)paramView.findViewById(2131298692));
      localViewHolder.dividerView = paramView.findViewById(2131298693);
      localViewHolder.bottomDividerView = paramView.findViewById(2131298694);
      paramView.setTag(localViewHolder);
    }
    else
    {
      localViewHolder = (CoverCategoryViewHolder)paramView.getTag();
    }
    CoverCaregoryCacheData localCoverCaregoryCacheData = (CoverCaregoryCacheData)getItem(paramInt);
    localViewHolder.titleView.setText(localCoverCaregoryCacheData.categoryName);
    // The grid is hidden when a category has no items or showCount is 0 or less.
    if ((localCoverCaregoryCacheData.coverItems != null) && (localCoverCaregoryCacheData.coverItems.size() > 0) && (localCoverCaregoryCacheData.showCount > 0))
    {
      localViewHolder.coverGrid.setVisibility(0);
      // more covers exist than are shown in this category
      boolean bool = (localCoverCaregoryCacheData.totalCount > localCoverCaregoryCacheData.showCount) || ((localCoverCaregoryCacheData.coverItems != null) && (localCoverCaregoryCacheData.coverItems.size() < localCoverCaregoryCacheData.totalCount));
      QZoneCoverListAdapter localQZoneCoverListAdapter = (QZoneCoverListAdapter)localViewHolder.coverGrid.getAdapter();
      // The grid adapter is built once per recycled view; its handler and current cover are fixed
      // then, while VIP state, covers and the click listener are reset on every bind.
      if (localQZoneCoverListAdapter == null)
      {
        localQZoneCoverListAdapter = new QZoneCoverListAdapter(this.inflater, localViewHolder.coverGrid);
        localQZoneCoverListAdapter.setItemHandler(this.activity.itemHandler);
        localQZoneCoverListAdapter.setCurrentCover(this.currentCover);
        localViewHolder.coverGrid.setAdapter(localQZoneCoverListAdapter);
      }
      localQZoneCoverListAdapter.setVip(LoginData.getInstance().isVip());
      localQZoneCoverListAdapter.setShowMore(bool);
      localViewHolder.coverGrid.setOnItemClickListener(new CoverGridItemClickListener(this, localQZoneCoverListAdapter, localCoverCaregoryCacheData));
      localQZoneCoverListAdapter.setCovers(localCoverCaregoryCacheData.coverItems, localCoverCaregoryCacheData.showCount);
      localQZoneCoverListAdapter.notifyDataSetChanged();
    }
    else
    {
      localViewHolder.coverGrid.setVisibility(8);
    }
    // The last row hides both dividers so no line shows under the final category.
    if (paramInt == getCount() - 1)
    {
      localViewHolder.dividerView.setVisibility(4);
      localViewHolder.bottomDividerView.setVisibility(4);
    }
    else
    {
      localViewHolder.dividerView.setVisibility(0);
      localViewHolder.bottomDividerView.setVisibility(0);
    }
    return paramView;
  }
}
