/*
 * Container that shows a PraiseListView on the detail page. The constructor inflates the list,
 * sets it as the view, and only then gives it the caller's click listener, because the list must
 * exist before a listener can be set. bindData resets the list and binds the feed's like info and
 * red bonus when each is present. hide, show and isHidden all work on the container's view
 * visibility.
 */
package com.syteria.module.feedcomponent.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.PraiseListView;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.detail.AbsFeedDetailUiContainer;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellLikeInfo;
import com.syteria.proxy.feedcomponent.model.CellRedBonus;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import mqq.app.MobileQQ;

public class FeedDetailPraiseListView extends AbsFeedDetailUiContainer {
    public OnFeedElementClickListener clickListener;
    protected PraiseListView praiseListView;
    CellLikeInfo likeInfo;
    CellRedBonus redBonus;

    public FeedDetailPraiseListView(Context context, OnFeedElementClickListener clickListener) {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
        this.clickListener = clickListener;
        initView();
        bindClickListener();
    }

    private void initView() {
        praiseListView = (PraiseListView) LayoutInflater.from(getContext()).inflate(FeedResources.getAttrResId(1668), null);
        setView(praiseListView);
    }

    private void bindClickListener() {
        praiseListView.setOnFeedElementClickListener(this.clickListener);
    }

    public void hide() {
        setViewVisibility(View.GONE);
    }

    public void show() {
        setViewVisibility(View.VISIBLE);
    }

    /**
     * Both INVISIBLE and GONE count as hidden.
     */
    public boolean isHidden() {
        return getViewVisibility() != View.VISIBLE;
    }

    public void bindData(BusinessFeedData data) {
        // Null data skips even the reset. Like info is always bound with digest mode off and a
        // like stat of 0, and the boolean results of both binds are ignored. likeInfo and redBonus
        // keep their earlier values when the new feed lacks that cell.
        if (data != null) {
            praiseListView.reset();
            if (data.getLikeInfoV2() != null)
                setLikeInfo(data.getLikeInfoV2(), false, 0);
            if (data.getCellRedBonus() != null)
                setRedBonus(data.getCellRedBonus());
            praiseListView.forceLayout();
        }
    }

    private boolean setLikeInfo(CellLikeInfo likeInfo, boolean isDigestMode, int likeStat) {
        this.likeInfo = likeInfo;
        return praiseListView.bindLikeInfo(likeInfo, isDigestMode, likeStat);
    }

    private boolean setRedBonus(CellRedBonus redBonus) {
        this.redBonus = redBonus;
        return praiseListView.bindRedBonus(redBonus);
    }
}
