/*
 * Wraps the visit-and-praise list inside a feed view. setFeedView looks up the list in the feed
 * view, and the other methods pass data, the click listener and the position on to it. praiseList
 * is assigned only in setFeedView, so that call must come before any bind, update, recycle or
 * listener call. bindFeedData stores the feed and returns whatever the list's bindInterest
 * reports, and doUpdate shows the list only while feed data is held.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.RecycleableWrapper;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import mqq.app.MobileQQ;
import com.syteria.R;

public class FeedInterest extends FeedViewSection implements RecycleableWrapper {

    protected VisitAndPraiseListView praiseList;//点赞与访问组件
    private BusinessFeedData feedData;

    public FeedInterest(Context context, FeedView feedView) {
        super(context, feedView);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        initialize();
    }

    private void initialize() {
    }

    @Override
    public void setFeedView(FeedView feedView) {
        this.praiseList = (VisitAndPraiseListView) feedView.findViewById(R.id.feed_id_vplist);
    }

    @Override
    protected void doUpdate() {
        if(feedData == null) {
            praiseList.setVisibility(View.GONE);
        } else {
            praiseList.setVisibility(View.VISIBLE);
            praiseList.forceLayout();
        }
    }

    public boolean bindFeedData(BusinessFeedData feedData) {
        this.feedData = feedData;
        // feedData must not be null here, because getCellInterest is called on it. clearFeedData
        // is the way to drop the feed, after which doUpdate hides the list.
        return praiseList.bindInterest(feedData, feedData.getCellInterest());
    }

    @Override
    public void recycle() {
        feedData = null;
        praiseList.reset();
    }

    @Override
    public void setClickListener(OnFeedElementClickListener listener) {
        super.setClickListener(listener);
        praiseList.setOnFeedElementClickListener(listener);
    }

    @Override
    public void setPosition(int position) {
        super.setPosition(position);
        praiseList.setFeedPosition(position, feedView.containerPosition);
    }

    public void clearFeedData() {
        feedData = null;
    }
}
