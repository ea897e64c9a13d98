/*
 * Builds the feed-detail section that shows a feed's like and visitor lists. The constructor
 * inflates a VisitAndPraiseListView, installs it as the container's view and hands it the click
 * listener. onDataBound clears that view, then binds the like info and the visitor info when each
 * one is present, and keeps both in fields. show, hide and isShown set and read the container
 * view's visibility.
 */
package com.syteria.module.feedcomponent.detail;

import android.content.Context;
import android.view.LayoutInflater;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.VisitAndPraiseListView;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.detail.AbsFeedDetailUiContainer;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellLikeInfo;
import com.syteria.proxy.feedcomponent.model.CellVisitorInfo;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import mqq.app.MobileQQ;

public class FeedDetailVisitAndLikeInfo extends AbsFeedDetailUiContainer {
    protected VisitAndPraiseListView visitAndPraiseListView;
    public OnFeedElementClickListener elementClickListener;
    CellLikeInfo likeInfo;
    CellVisitorInfo visitorInfo;

    public FeedDetailVisitAndLikeInfo(Context context, OnFeedElementClickListener feedElementClickListener) {
        super(context);
        // References a class from another dex so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.elementClickListener = feedElementClickListener;
        // initView must run before bindClickListener, because bindClickListener uses the list view
        // that initView inflates.
        initView();
        bindClickListener();
    }

    private void initView() {
        this.visitAndPraiseListView = (VisitAndPraiseListView) LayoutInflater.from(getContext()).inflate(FeedResources.getAttrResId(1668), null);
        setView(this.visitAndPraiseListView);
    }

    private void bindClickListener() {
        this.visitAndPraiseListView.setOnFeedElementClickListener(this.elementClickListener);
    }

    public void hide() {
        // The values 8 and 0 are Android's View.GONE and View.VISIBLE constants.
        setViewVisibility(8);
    }

    public void show() {
        setViewVisibility(0);
    }

    public boolean isShown() {
        // Only VISIBLE counts as shown, so both INVISIBLE and GONE make this return false.
        return getViewVisibility() == 0;
    }

    @Override
    public void onDataBound(BusinessFeedData businessFeedData) {
        // reset runs before the null check, so null data leaves the view reset with nothing bound.
        this.visitAndPraiseListView.reset();
        if (businessFeedData != null) {
            if (businessFeedData.getLikeInfoV2() != null) {
                // The like info is bound with focus false and login state 0, and the result of
                // bindLikeInfo is ignored.
                updateLikeInfo(businessFeedData.getLikeInfoV2(), false, 0);
            }
            if (businessFeedData.getVisitorInfo() != null) {
                updateVisitorInfo(businessFeedData.getVisitorInfo());
            }
            // This requests a new layout pass for the list view after its data has changed.
            this.visitAndPraiseListView.forceLayout();
        }
    }

    /**
     * The like info is stored before it is bound, and the method returns whatever bindLikeInfo
     * reports.
     */
    private boolean updateLikeInfo(CellLikeInfo cellLikeInfo, boolean focus, int likeKeyLoginState) {
        this.likeInfo = cellLikeInfo;
        return this.visitAndPraiseListView.bindLikeInfo(cellLikeInfo, focus, likeKeyLoginState);
    }

    private void updateVisitorInfo(CellVisitorInfo cellVisitorInfo) {
        this.visitorInfo = cellVisitorInfo;
        this.visitAndPraiseListView.bindVisitorInfo(cellVisitorInfo);
    }
}
