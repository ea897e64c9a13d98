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

import unnamed.CategoryItemClickListener;
import unnamed.CategoryViewHolder;

public class QZoneCoverStoreSecondTabActivity$CoverCategoryAdapter extends BaseAdapter
{
  private ArrayList items;
  private LayoutInflater inflater;
  public WeakReference contextRef;
  public CoverCacheData cacheData;

  public QZoneCoverStoreSecondTabActivity$CoverCategoryAdapter(WeakReference paramWeakReference)
  {
    this.contextRef = paramWeakReference;
    // The inflater is set only if the context is still alive at construction. Otherwise getView
    // later depends on the context check to avoid using a null inflater.
    if (this.contextRef.get() != null)
      this.inflater = LayoutInflater.from((Context)this.contextRef.get());
  }

  public void setCacheData(CoverCacheData paramCoverCacheData) {
    this.cacheData = paramCoverCacheData;
  }

  public void setItems(ArrayList paramArrayList) {
    this.items = paramArrayList;
  }

  @Override
  public int getCount() {
    return this.items != null ? this.items.size() : 0;
  }

  @Override
  public Object getItem(int paramInt) {
    return this.items != null ? this.items.get(paramInt) : null;
  }

  @Override
  public long getItemId(int paramInt) {
    // The position serves as the row id, and 0 is returned when no list is set.
    return this.items != null ? paramInt : 0L;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    // Once the referenced context has been collected, this returns null instead of a row view.
    if (this.contextRef.get() == null) {
      paramView = null;
    } else {
      CategoryViewHolder localCategoryViewHolder;
      if (paramView == null) {
        localCategoryViewHolder = new CategoryViewHolder(this);
        paramView = this.inflater.inflate(2130903847, null);
        localCategoryViewHolder.titleView = ((TextView)paramView.findViewById(2131299388));
        localCategoryViewHolder.gridView = ((ExtendGridView)paramView.findViewById(2131299389));
        localCategoryViewHolder.topDivider = paramView.findViewById(2131299390);
        localCategoryViewHolder.bottomDivider = paramView.findViewById(2131299391);
        paramView.setTag(localCategoryViewHolder);
      } else {
        localCategoryViewHolder = (CategoryViewHolder)paramView.getTag();
      }
      CoverCaregoryCacheData localCoverCaregoryCacheData = (CoverCaregoryCacheData)getItem(paramInt);
      localCategoryViewHolder.titleView.setText(localCoverCaregoryCacheData.name);
      // The grid is hidden when the category has no covers or a display count of zero or less. The
      // title is still shown in that case.
      if ((localCoverCaregoryCacheData.covers == null) || (localCoverCaregoryCacheData.covers.size() <= 0) || (localCoverCaregoryCacheData.displayCount <= 0)) {
    	  localCategoryViewHolder.gridView.setVisibility(8);
      } else {
        localCategoryViewHolder.gridView.setVisibility(0);
        // more covers exist than are shown in this category
        boolean bool = (localCoverCaregoryCacheData.totalCount > localCoverCaregoryCacheData.displayCount) || ((localCoverCaregoryCacheData.covers != null) && (localCoverCaregoryCacheData.covers.size() < localCoverCaregoryCacheData.totalCount));
        // The inner grid adapter is created only once per recycled row view and then reused.
        // Per-row values (uin, has-more, total count, data) are reset on every bind, but cover
        // options and cache data stay from the first bind.
        QZoneCoverListAdapter localQZoneCoverListAdapter = (QZoneCoverListAdapter)localCategoryViewHolder.gridView.getAdapter();
        if (localQZoneCoverListAdapter == null) {
          localQZoneCoverListAdapter = new QZoneCoverListAdapter(this.inflater, localCategoryViewHolder.gridView);
          localQZoneCoverListAdapter.setCoverOptions(((QZoneCoverStoreSecondTabActivity)this.contextRef.get()).coverOptions);
          localQZoneCoverListAdapter.setCoverCacheData(this.cacheData);
          localCategoryViewHolder.gridView.setAdapter(localQZoneCoverListAdapter);
        }
        localQZoneCoverListAdapter.setUin(LoginData.getInstance().getUin());
        localQZoneCoverListAdapter.setHasMore(bool);
        localQZoneCoverListAdapter.setTotalCount(localCoverCaregoryCacheData.totalCount);
        // A new click listener is attached on each bind so clicks refer to the category currently
        // bound to this row.
        localCategoryViewHolder.gridView.setOnItemClickListener(new CategoryItemClickListener(this,localQZoneCoverListAdapter, localCoverCaregoryCacheData));

        localQZoneCoverListAdapter.setData(localCoverCaregoryCacheData.covers, localCoverCaregoryCacheData.displayCount);
        localQZoneCoverListAdapter.notifyDataSetChanged();
      }

      // Only the last row hides both dividers and zeroes the grid's bottom margin. Other rows
      // never restore that margin, so a recycled view that was once last keeps a zero margin.
      if (paramInt == getCount() - 1) {
        localCategoryViewHolder.topDivider.setVisibility(8);
        localCategoryViewHolder.bottomDivider.setVisibility(8);
        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)localCategoryViewHolder.gridView.getLayoutParams();
        localLayoutParams.bottomMargin = 0;
        localCategoryViewHolder.gridView.setLayoutParams(localLayoutParams);
      } else {
        localCategoryViewHolder.topDivider.setVisibility(0);
        localCategoryViewHolder.bottomDivider.setVisibility(0);
      }
    }
    return paramView;
  }

}
