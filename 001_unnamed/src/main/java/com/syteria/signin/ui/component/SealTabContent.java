package com.syteria.signin.ui.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syteria.signin.business.model.SealGroup;
import com.syteria.signin.ui.activity.SealIconAdapter;

import java.util.List;

/**
 * The content of one tab of the seal picker: the seals of the tab's group in pages of icons, or —
 * for a group the user may not use yet — the guide to becoming a VIP (or getting the privilege),
 * or an empty note when the tab has no group.
 */
public class SealTabContent extends FrameLayout {
    private final SealGridViewPager gridViewPager;
    private final SealGuideView guideView;
    private final TextView emptyView;
    private SealIconAdapter adapter;

    public SealTabContent(Context context) {
        super(context);
        gridViewPager = new SealGridViewPager(context);
        guideView = new SealGuideView(context);
        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText(context.getString(com.syteria.R.string.seal_tab_empty));
        addView(gridViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(guideView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showEmpty();
    }

    /** The adapter of the seal icons. */
    public void setGridViewPagerAdapter(SealIconAdapter adapter) {
        this.adapter = adapter;
        gridViewPager.setAdapter(adapter);
    }

    public void setOnOpenQzoneVipButtonClickListener(SealGuideView.OnOpenQzoneVipButtonClickListener listener) {
        guideView.setOnOpenQzoneVipButtonClickListener(listener);
    }

    /** The group shown and its seals. */
    public void setSealGroup(SealGroup group, List seals) {
        if (adapter != null) {
            adapter.setGroup(group);
            adapter.setItems(seals);
            adapter.notifyDataSetChanged();
        }
    }

    public void showSeals() {
        gridViewPager.setVisibility(View.VISIBLE);
        guideView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    /** The guide to the group: to becoming a VIP (vipGuide) or to getting the privilege. */
    public void showGuide(boolean vipGuide, SealGroup group) {
        guideView.bindGroup(vipGuide, group);
        gridViewPager.setVisibility(View.GONE);
        guideView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    public void showEmpty() {
        gridViewPager.setVisibility(View.GONE);
        guideView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
