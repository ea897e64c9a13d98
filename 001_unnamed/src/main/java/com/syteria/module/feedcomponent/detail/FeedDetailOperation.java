/*
 * Wraps a FeedOperation action bar for the detail page. The constructor inflates the bar's layout,
 * builds the FeedOperation on it with the caller's listener, and sets it as this container's view.
 * onDataBound does a full rebind in this order: reset, mode, enabled actions, liked state,
 * bindData, four info cells, then update. updateActions refreshes only the mode, the enabled
 * actions and the liked state, and onDestroy recycles the bar.
 */
package com.syteria.module.feedcomponent.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedOperation;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.detail.AbsFeedDetailUiContainer;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import mqq.app.MobileQQ;

/**
 * 详情页的赞、评论等操作按钮
 * */
public class FeedDetailOperation extends AbsFeedDetailUiContainer {
    FeedOperation operation;
    OnFeedElementClickListener clickListener;

    public FeedDetailOperation(Context context, OnFeedElementClickListener clickListener) {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
        this.clickListener = clickListener;
        initOperation();
    }

    /**
     * FeedOperation is created with the listener before the root view is set, so it is
     * ready once shown.
     */
    private void initOperation() {
        View operationView = LayoutInflater.from(getContext()).inflate(FeedResources.getAttrResId(1669), null);
        operation = new FeedOperation(getContext(), operationView, null);
        // the operation bar has a single style, so there is no style to pick here
        operation.setOnFeedElementClickListener(this.clickListener);
        setView(operationView);
    }

    @Override
    public void onDataBound(BusinessFeedData data) {
        // Null data leaves the bar as it was. reset runs before the setters so no state from an
        // earlier feed carries over.
        if (data != null) {
            operation.reset();
            operation.setMode(data.getLocalInfo().realState);
            // 推广feed不展示赞和评论按钮
            if (data.getFeedCommInfo().isQbossPurchaseFeeds() || (data.getRecommAction() != null && data.isNewAdvStyle())) {
                // Feeds matched by the promotion check have forward switched off as well as like
                // and comment.
                operation.setLikeEnabled(false);
                operation.setCommentEnabled(false);
                operation.setForwardEnabled(false);
            } else {
                // Every other feed takes each action's state from its local info.
                operation.setLikeEnabled(data.getLocalInfo().canLike());
                operation.setCommentEnabled(data.getLocalInfo().canComment());
                operation.setForwardEnabled(data.getLocalInfo().canForward());
            }
            // A feed without like info shows as not liked.
            operation.setPraiseSelected(data.getLikeInfoV2() == null ? false : data.getLikeInfoV2().liked);
            // the operation bar has no "more" button to switch off

            operation.bindData(data);

            // Each of the four cells prefers the original feed's value when the feed has original
            // info and that info holds the cell; otherwise the feed's own cell is used. For
            // example, a forward whose original has no LbsInfoV2 gets data.getLbsInfoV2().
            if (data.getOriginalInfo() != null && data.getOriginalInfo().getPermissionInfoV2() != null)
                operation.setPermissionInfo(data.getOriginalInfo().getPermissionInfoV2());
            else
                operation.setPermissionInfo(data.getPermissionInfoV2());

            if (data.getOriginalInfo() != null && data.getOriginalInfo().getReferInfoV2() != null)
                operation.setReferInfo(data.getOriginalInfo().getReferInfoV2());
            else
                operation.setReferInfo(data.getReferInfoV2());
            if (data.getOriginalInfo() != null && data.getOriginalInfo().getLbsInfoV2() != null)
                operation.setLbsInfo(data.getOriginalInfo().getLbsInfoV2());
            else
                operation.setLbsInfo(data.getLbsInfoV2());
            if (data.getOriginalInfo() != null && data.getOriginalInfo().getRemarkInfoV2() != null)
                operation.setRemarkInfo(data.getOriginalInfo().getRemarkInfoV2());
            else
                operation.setRemarkInfo(data.getRemarkInfoV2());
            // update runs last, after every setter above has been applied.
            operation.update();
        }
    }

    /**
     * Unlike onDataBound, data must not be null here. The bar is neither reset nor given the info
     * cells, and the method ends with operation.updateActions rather than update.
     */
    public void updateActions(BusinessFeedData data) {
        operation.setMode(data.getLocalInfo().realState);

        // 推广feed不展示赞和评论按钮
        if (data.getFeedCommInfo().isQbossPurchaseFeeds() || (data.getRecommAction() != null && data.isNewAdvStyle())) {
            operation.setLikeEnabled(false);
            operation.setCommentEnabled(false);
            operation.setForwardEnabled(false);
        } else {
            operation.setLikeEnabled(data.getLocalInfo().canLike());
            operation.setCommentEnabled(data.getLocalInfo().canComment());
            operation.setForwardEnabled(data.getLocalInfo().canForward());
        }

        operation.setPraiseSelected(data.getLikeInfoV2() != null ? data.getLikeInfoV2().liked : false);

        operation.updateActions(data);
    }

    @Override
    public void onDestroy() {
        operation.recycle();
    }
}
