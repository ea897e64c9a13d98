/*
 * Lays out a flat list of plugin entries as ViewPager pages, each a grid of rows times columns
 * cells filled in list order. instantiateItem takes a page view from the recycle bin or builds a
 * new one, then bindPage fills its cells from the data list. destroyItem detaches the page and
 * returns it to the bin, so pages are reused rather than rebuilt. refreshPage rebinds one attached
 * page in place, and forceRefresh makes a data-set change rebuild every page.
 */
package com.tencent.mobileqq.activity.aio;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.emoticonview.PanelRecycleBin;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

import unnamed.PanelPageView;

public class PanelAdapter extends PagerAdapter {
    public Context context;
    View.OnClickListener clickListener;
    /**
     * Together with rows this sets the cells per page, 5 × 2 = 10 by default.
     */
    int columns = 5;
    ViewGroup container;
    ArrayList data;
    public boolean forceRefresh = false;
    public int iconSize = 0;
    PanelRecycleBin recycleBin = new PanelRecycleBin();
    int rows = 2;

    public ArrayList getData() {
        return this.data;
    }

    public void setData(ArrayList data) {
        this.data = data;
    }

    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public PanelAdapter(Context context2) {
        this.context = context2;
        // The icon size is 40 dp converted to pixels for this context's display metrics.
        this.iconSize = AIOUtils.dp2px(40.0f, this.context.getResources());
    }

    public int getColumns() {
        return this.columns;
    }

    public void setColumns(int columns2) {
        this.columns = columns2;
    }

    public int getRows() {
        return this.rows;
    }

    public void setRows(int rows2) {
        this.rows = rows2;
    }

    public int getCount() {
        if (this.columns == 0 || this.rows == 0 || this.data == null) {
            return 0;
        }
        // This is ceiling division by the cells per page: 11 entries at 10 per page give (11 + 10
        // - 1) / 10 = 2 pages, 10 entries give 1 and an empty list gives 0. The guard above keeps
        // a zero divisor out.
        return ((this.data.size() + (this.columns * this.rows)) - 1) / (this.columns * this.rows);
    }

    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        if (this.forceRefresh) {
            // POSITION_NONE: makes the pager recreate every page
            return -2;
        }
        return super.getItemPosition(object);
    }

    public Object instantiateItem(View container2, int position) {
        if (QLog.isColorLevel()) {
            QLog.d("PanelIconAdapter", 2, "instantiateItem " + position);
        }
        PanelPageView pageView = (PanelPageView) this.recycleBin.getScrapView();
        // The container is kept so refreshPage can later search its children.
        this.container = (ViewGroup) container2;
        if (pageView == null) {
            pageView = new PanelPageView(this, this.context, null);
        }
        pageView.pageIndex = position;
        bindPage(position, pageView);
        // A page is added only when it is not already a child of this container and its position
        // is still within the page count.
        if (pageView.getParent() != container2 && position < getCount()) {
            ((ViewGroup) container2).addView(pageView);
        }
        return pageView;
    }

    public void destroyItem(View container2, int position, Object object) {
        PanelPageView pageView = (PanelPageView) object;
        ((ViewGroup) container2).removeView(pageView);
        // The page is reset before it goes into the bin, so a later instantiateItem can take it
        // back for another position.
        pageView.reset();
        this.recycleBin.addScrapView((View) object);
    }

    public void refreshPage(int position) {
        if (this.container != null && position >= 0) {
            // Only pages currently attached are searched, and the first child whose pageIndex
            // matches is rebound. A page that is not attached gets its data when it is next
            // instantiated.
            for (int i = 0; i < this.container.getChildCount(); i++) {
                PanelPageView pageView = (PanelPageView) this.container.getChildAt(i);
                if (pageView != null && position == pageView.pageIndex) {
                    bindPage(position, pageView);
                    return;
                }
            }
        }
    }

    private void bindPage(int position, PanelPageView pageView) {
        // This is the first data index on the page, e.g. page 2 of a 5 × 2 grid starts at 20.
        int basePos = this.columns * this.rows * position;
        pageView.pageIndex = position;
        int count = 0;
        for (int i = 0; i < this.rows; i++) {
            // The page must hold one LinearLayout per row, each item view tagged with a
            // ViewHolder.
            LinearLayout layout = (LinearLayout) pageView.getChildAt(i);
            int childCount = layout.getChildCount();
            // only every second child of a row is an item view
            for (int j = 0; j < childCount; j += 2) {
                View itemView = layout.getChildAt(j);
                PanelAdapter.ViewHolder holder = (PanelAdapter.ViewHolder) itemView.getTag();
                // count keeps running across rows, so row 1 continues where row 0 stopped.
                int index = basePos + count;
                if (index < this.data.size()) {
                    // Every element in data is expected to be a PlusPanel.PluginData.
                    PlusPanel.PluginData data2 = (PlusPanel.PluginData) this.data.get(index);
                    holder.icon.setBackgroundDrawable(data2.icon);
                    holder.title.setText(data2.name);
                    if (data2.showBadge) {
                        holder.badge.setVisibility(View.VISIBLE);
                    } else {
                        holder.badge.setVisibility(View.GONE);
                    }
                    holder.id = data2.id;
                    itemView.setEnabled(true);
                    itemView.setContentDescription(data2.contentDescription);
                    itemView.setOnClickListener(this.clickListener);
                } else {
                    holder.icon.setBackgroundDrawable(null);
                    holder.title.setText(null);
                    holder.badge.setVisibility(View.GONE);
                    holder.id = 0;
                    itemView.setContentDescription(null);
                    itemView.setOnClickListener(null);
                    itemView.setEnabled(false);
                }
                count++;
            }
        }
    }

    /** Views of one panel entry; the entry view carries it as its tag. */
    public static class ViewHolder {
        public ImageView icon;
        public TextView title;
        public ImageView badge;
        /** Id of the entry shown (PlusPanel.PluginData.id), 0 for an empty cell. */
        public int id;
    }
}
