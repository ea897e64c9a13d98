package com.syteria.module.feedcomponent.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.common.PagerAdapter;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.IFeedComponentUI;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

/**
 * Pager adapter: layouts runs parallel to items, one slot per item, null while that page is not
 * instantiated.
 */
public class FeedScrollContainerArea$FeedContainerViewPager extends PagerAdapter {
    protected int position;
    protected OnFeedElementClickListener clickListener;
    protected ArrayList layouts;
    final FeedScrollContainerArea area;
    protected final List items;

    public FeedScrollContainerArea$FeedContainerViewPager(FeedScrollContainerArea area) {
        this.area = area;
        if (NotDoVerifyClasses.enabled) {
            MobileQQ.class.getName();
        }
        items = new ArrayList();
        initLayouts();
    }

    public void setItems(List list) {
        updateItems(list, null);
    }

    /**
     * A null listener keeps the previous one. Slots are rebuilt only when the count changes; with
     * an equal count, existing pages are kept and are not rebound here.
     */
    public void updateItems(List list, OnFeedElementClickListener listener) {
        if (listener != null) {
            clickListener = listener;
        }
        int oldCount = getCount();
        items.clear();
        items.addAll(list);
        if (oldCount != getCount()) {//不等时，需要重新构建整数包
            initLayouts();
            notifyDataSetChanged();
        }

    }

    public int getPosition() {
        return position;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup viewPager, int position) {
        // Pages are built once and reused until destroyItem clears their slot.
        if (layouts.get(position) == null) {//只在需要时初始化item
            View feedView = createItemView(position);
            LinearLayout layout = new LinearLayout(area.context);
            layout.addView(feedView);
            viewPager.addView(layout);
            layouts.set(position, layout);
            // Binding comes after the slot is filled because bindItem finds the view through
            // getViewAt.
            bindItem(position);
        }
        return layouts.get(position);
    }

    private View createItemView(int position) {
        AbsFeedView feedView = ViewLoader.getInstance().obtainFeedView(area.context, false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a single item, position 0 wins, so it gets only the leading edge margin.
        if (position == 0) {
            lp.setMargins(AreaManager.scrollEdgeMargin, 0, 0, 0);
        } else if (position == items.size() - 1) {
            lp.setMargins(0, 0, AreaManager.scrollEdgeMargin, 0);
        } else {
            lp.setMargins(AreaManager.scrollItemMargin, 0, AreaManager.scrollItemMargin, 0);
        }
        feedView.setLayoutParams(lp);

        // The view may come from the ViewLoader pool, so any previously bound data is dropped.
        feedView.boundFeedData = null;
        ((FeedView) feedView).index = position;
        feedView.setFeedPosition(this.position);
        feedView.setTag(FeedResources.getViewId(2302), position);
        feedView.setAlpha(area.alpha);
        return feedView;
    }


    private void bindItem(int position) {
        // Positions outside the item list are ignored.
        if (items == null || items.size() == 0 || position < 0 || position >= items.size())
            return;
        BusinessFeedData data = (BusinessFeedData) items.get(position);
        AbsFeedView feedView = (AbsFeedView) getViewAt(position);
        // A null item leaves the view unbound but still sets its index, position and listener.
        if (data != null) {
            if (!data.hasCalculate) {
                data.preCalculate();
            }
            feedView.boundFeedData = data;
            ((IFeedComponentUI) FeedComponentProxy.ui.get()).bindFeedData(GlobalEnv.getContext(), feedView, data, false);
        }
        ((FeedView) feedView).index = position;
        feedView.setFeedPosition(this.position);
        feedView.setTag(FeedResources.getViewId(2302), position);
        feedView.setOnFeedElementClickListener(clickListener);//因为可能feedview需要复用，所以在每次bind时同时更新click
    }


    public View getViewAt(int position) {
        if (layouts == null || position >= layouts.size() || position < 0 || layouts.get(position) == null) {
            return null;
        }
        LinearLayout layout = (LinearLayout) layouts.get(position);
        return layout.getChildAt(0);
    }

    public BusinessFeedData getItem(int position) {
        // Returns null when position is at or past the end of the list.
        if ((items != null) && (items.size() >= position + 1)) {
            BusinessFeedData data = (BusinessFeedData) items.get(position);
            return data;
        }
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        LinearLayout layout = (LinearLayout) object;
        View feedView = layout.getChildAt(0);
        if (feedView != null && feedView instanceof FeedView) {
            ViewLoader.getInstance().recycleFeedView((FeedView) feedView);
        }
        layout.removeAllViews();
        container.removeView(layout);
        // Slots may have been rebuilt with fewer entries before this page is destroyed.
        if (position < layouts.size()) {
            layouts.set(position, null);
        }
    }

    @Override
    public float getPageWidth(int position) {
        return FeedScrollContainerArea.pageOffset;
    }

    /**
     * Replaces the old slot list with one null slot per current item.
     */
    private void initLayouts() {
        layouts = new ArrayList();
        int count = getCount();
        for (int i = 0; i < count; i++) {
            layouts.add(null);
        }
    }
}
