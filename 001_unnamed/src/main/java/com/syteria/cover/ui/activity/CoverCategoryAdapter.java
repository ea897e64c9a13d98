/*
 * Shows a vertical list in which each row is one cover category: a title, a grid of that
 * category's covers and two dividers. Callers hand over the category list with setCategories and
 * the current cover with setCoverData; getView then casts each entry to CoverCaregoryCacheData. It
 * builds or reuses a QZoneCoverListAdapter for the row's grid. Grid clicks go to a
 * CategoryItemClickListener built with this adapter, which reads the tab, current cover and tab
 * name through the static getters. release drops the tab reference when the screen is done with
 * the list.
 */
package com.syteria.cover.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.config.BaseConfig;
import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.widget.ExtendGridView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.CoverCacheData;

import java.util.ArrayList;

import unnamed.CategoryItemClickListener;
import unnamed.CategoryViewHolder;

public class CoverCategoryAdapter extends BaseAdapter {

    private QZoneCoverStoreBaseTab tab;
    private LayoutInflater inflater;
    private ArrayList categories;
    private CoverCacheData coverData;
    private String tabName = "Tab_1";
    /** Bottom margin of the grid as inflated from the row layout. */
    private int gridBottomMargin;

    /** The store tab this list belongs to (also the context that opens the more-covers screen). */
    public static QZoneCoverStoreBaseTab getTab(CoverCategoryAdapter adapter) {
        return adapter.tab;
    }

    /** The cover currently set, passed on to the more-covers screen. */
    public static CoverCacheData getCoverData(CoverCategoryAdapter adapter) {
        return adapter.coverData;
    }

    public static String getTabName(CoverCategoryAdapter adapter) {
        return adapter.tabName;
    }


    /**
     * The tab also serves as the Context for the inflater, so it must be a live Context when the
     * adapter is built.
     */
    public CoverCategoryAdapter(QZoneCoverStoreBaseTab tab, String tabName) {
        this.tab = tab;
        this.tabName = tabName;
        inflater = LayoutInflater.from(this.tab);
    }

    /**
     * Only grid adapters created after this call receive the cover, because an existing grid
     * adapter is given the cover just once, when it is created in getView.
     */
    public void setCoverData(CoverCacheData coverData) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPtF75qmrpgM9QGeKWFIpKlfcLPdYYrH48EtqIlWKDRwNfJBzo1ZqA4+f7wd7yvXNEj2U2yg2cp4XA==", 0);
        this.coverData = coverData;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the list after swapping
     * categories.
     */
    public void setCategories(ArrayList categories) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPtF75qmrpgM9QGeKWFIpKlfcLPdYYrH48FW/gRNEQVNypp1Asq1f+TJnivA/P4xVL0=", 0);
        this.categories = categories;
    }

    @Override
    public int getCount() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPtF75qmrpgM9QGeKWFIpKlfH3+ALR+pfikHBDYs9JUw254rwPz+MVS9", 0);
        // A null list shows as an empty list rather than failing.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPtF75qmrpgM9QGeKWFIpKlfH3+ALR+pfils2OokfIs8xzek9CUA2W9D", 0);
        return categories == null ? null : categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPtF75qmrpgM9QGeKWFIpKlfH3+ALR+pfikCJBZ8qG0lhMP+sF54ZEwg", 0);
        // The row id is simply the position.
        return categories == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPtF75qmrpgM9QGeKWFIpKlfH3+ALR+pfimitzN0q97Dvwg3ROpIOE8cgjhSCuURTljJKOUMsNiUSQ==", 0);
        CategoryViewHolder holder = null;
        if (convertView == null) {
            holder = new CategoryViewHolder(this);
            convertView = inflater.inflate(2130903728, null);
            holder.titleView = (TextView) convertView.findViewById(2131233602);
            holder.gridView = (ExtendGridView) convertView.findViewById(2131233603);
            // Read only when a row is first inflated, before any row has been altered, so it keeps
            // the layout's own margin and the restore branch below can undo the zero set on a
            // recycled last row.
            gridBottomMargin = ((android.widget.LinearLayout.LayoutParams) holder.gridView.getLayoutParams()).bottomMargin;
            holder.divider = convertView.findViewById(2131233604);
            holder.dividerBottom = convertView.findViewById(2131233605);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }

        // getView is only called for positions below getCount, so categories is not null here.
        final CoverCaregoryCacheData data = (CoverCaregoryCacheData) getItem(position);
        holder.titleView.setText(data.name);
        // A category with no items, or with showCount of zero, collapses its grid and shows only
        // the title.
        boolean hasData = (data.items != null && data.items.size() > 0 && data.showCount > 0);
        if (hasData) {
            holder.gridView.setVisibility(View.VISIBLE);

            // For example, totalCount 12 with showCount 6 gives true, and totalCount 6 with
            // showCount 6 but only 4 items loaded also gives true; the grid adapter uses this to
            // offer the rest.
            boolean hasMore = data.totalCount > data.showCount || (data.items != null && data.items.size() < data.totalCount);

            // A recycled row keeps its grid adapter, so one grid adapter per row view is reused
            // across categories.
            QZoneCoverListAdapter adp = (QZoneCoverListAdapter) holder.gridView.getAdapter();
            if (adp == null) {
                adp = new QZoneCoverListAdapter(inflater, holder.gridView);
                adp.setCornerScale(BaseConfig.getDensity());
                adp.setCoverData(coverData);
                holder.gridView.setAdapter(adp);
            }
            // Re-read on every bind so a login or logout shows up when rows are redrawn.
            adp.setEnabled(LoginData.getInstance().isLoggedIn());
            adp.setShowAll(hasMore);
            adp.setTabName(data.categoryid);
            adp.setTotalCount(data.totalCount);

            // A new listener on every bind, because a recycled grid may now hold a different
            // category.
            holder.gridView.setOnItemClickListener(new CategoryItemClickListener(this, adp, data));
            adp.setCoverItems(data.items, data.showCount);// 只取前showCount个放置数据
            adp.notifyDataSetChanged();
        } else {
            holder.gridView.setVisibility(View.GONE);
        }

        // Only the last row hides both dividers and drops the grid's bottom margin to 0; other rows
        // get the inflated margin back.
        if (position == (getCount() - 1)) {
            holder.divider.setVisibility(View.GONE);
            holder.dividerBottom.setVisibility(View.GONE);
            // 最后一项去掉底部间距
            android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) holder.gridView.getLayoutParams();
            params.bottomMargin = 0;
            holder.gridView.setLayoutParams(params);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
            holder.dividerBottom.setVisibility(View.VISIBLE);
            android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) holder.gridView.getLayoutParams();
            params.bottomMargin = gridBottomMargin;
            holder.gridView.setLayoutParams(params);
        }

        return convertView;

    }

    /**
     * After this the static getTab returns null; the inflater made from the tab is still held.
     */
    public void release() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPtF75qmrpgM9QGeKWFIpKlfxaJrktsy/PAR9eKljd0/scxRscquykUN", 0);
        if (tab != null) {
            tab = null;
        }
    }

}
