/*
 * Turns a list of feed records into views for an Android list-like container, giving each item a
 * fixed width and margins that depend on where it sits. setFeeds or setFeedsWithListener replace
 * the backing list and the context used to obtain views. getView then reuses or obtains a
 * preloaded feed view, adjusts its layout params and padding, binds the record through the feed
 * component UI proxy, and attaches position tags and the click listener. feedPosition is passed to
 * every view as its outer position, and nothing in this class assigns it.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.IFeedComponentUI;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

public class FeedContainerAdapter extends BaseAdapter {

    protected final List<BusinessFeedData> feedList = new ArrayList<BusinessFeedData>();
    protected int feedPosition;
    private Context context;

    protected OnFeedElementClickListener clickListener;

    /**
     * The print runs only when the flag is set, so normal construction has no output.
     */
    public FeedContainerAdapter() {
        // Class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }

    @Override
    public Object getItem(int position) {
        return getFeed(position);
    }

    public void setFeeds(List feeds, Context context) {
        setFeedsWithListener(feeds, context, null);
    }
    /**
     * A null listener keeps the previously set clickListener instead of clearing it. The records
     * are copied into feedList, so later changes to the caller's list do not reach the adapter
     * until the next call.
     */
    public void setFeedsWithListener(List feeds, Context context, OnFeedElementClickListener listener) {
    	if(listener != null)
    		clickListener = listener;
    	
        feedList.clear();
        this.context = context;
        if (feeds != null)
            feedList.addAll(feeds);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return feedList == null ? 0 : feedList.size();
    }

    public BusinessFeedData getFeed(int position) {
        // Returns null for any position at or past the end; with three records, position 3 fails
        // the check because 3 < 4, so it returns null.
        return (feedList == null || feedList.size() < position + 1) ? null : feedList.get(position);
    }

    public int getFeedPosition() {
        return feedPosition;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BusinessFeedData feedData = getFeed(position);
		if(feedData != null){
			AbsFeedView feedView;
			if(convertView == null){
				feedView = ViewLoader.getInstance().obtainPreloadedFeedView(context, false);
			}else{
				// The cast relies on recycled views having come from this adapter.
				feedView = (AbsFeedView) convertView;
			}
			
			boolean layoutParamUpdated = false;
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) feedView.getLayoutParams();
			if(layoutParams == null){
				layoutParams = new LinearLayout.LayoutParams(AreaManager.leftTextWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParamUpdated = true;
			}else{
				layoutParams.width = AreaManager.leftTextWidth;
				layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			}
			// The first item gets a left margin of SIZE_SCALED_10. The last gets a left margin of
			// SIZE_SCALED_5 and a right margin of SIZE_SCALED_10. The rest get SIZE_SCALED_5 on
			// the left only. With a single record, position 0 takes the first branch, so it gets
			// no right margin.
			if(position == 0){
				if(layoutParams.leftMargin != AreaManager.SIZE_SCALED_10){
					layoutParams.setMargins(AreaManager.SIZE_SCALED_10, 0, 0, 0);
					layoutParamUpdated = true;
				}
			}else if(position == (feedList.size()-1)){
				if(layoutParams.leftMargin != AreaManager.SIZE_SCALED_5 || layoutParams.rightMargin != AreaManager.SIZE_SCALED_10){
					layoutParams.setMargins(AreaManager.SIZE_SCALED_5, 0, AreaManager.SIZE_SCALED_10, 0);
					layoutParamUpdated = true;
				}
			}else{
				if(layoutParams.leftMargin != AreaManager.SIZE_SCALED_5 || layoutParams.rightMargin != 0){
					layoutParams.setMargins(AreaManager.SIZE_SCALED_5, 0, 0, 0);
					layoutParamUpdated = true;
				}
			}
			// setLayoutParams runs only for newly built params or changed margins.
			if(layoutParamUpdated){
				feedView.setLayoutParams(layoutParams);
			}

			if(feedData.getFeedCommInfo().recomType == 7) {
				if (feedView.getPaddingRight() != AreaManager.SIZE_DP_1) {
					feedView.setPadding(feedView.getPaddingLeft(), feedView.getPaddingTop(), feedView.getPaddingRight(), AreaManager.SIZE_DP_1);
				}
			}else{
				if (feedView.getPaddingRight() != AreaManager.SIZE_SCALED_10+AreaManager.SIZE_DP_1) {
				feedView.setPadding(feedView.getPaddingLeft(), feedView.getPaddingTop(), feedView.getPaddingRight(), AreaManager.SIZE_SCALED_10+AreaManager.SIZE_DP_1);
				}
			}


			if(feedData != null){
				// hasCalculate makes preCalculate run at most once per record across rebinds.
				if(feedData != null && !feedData.hasCalculate){
					feedData.preCalculate();
				}
				
				feedView.feedData = feedData;
				FeedComponentProxy.INSTANCE.getUiInterface().bindHeaderFeedData(context, feedView, feedData, false);
			}
			((FeedView) feedView).tagValue = position;
			feedView.setFeedPosition(feedPosition);
			feedView.setTag(FeedResources.getViewId(2247), position);
			feedView.setOnFeedElementClickListener(clickListener);
			// The recommendation-shown notice fires only when the first item is a business
			// recommendation, which requires non-null common info.
			if(position == 0 && feedData.getFeedCommInfo() != null && feedData.getFeedCommInfo().isBizRecomFeeds()){
				FeedEnv.onBizRecomFeedShown(0, feedData);
			}
			return feedView;
		}
		// With no record at this position, the recycled view, possibly null, is returned
		// unchanged.
		return convertView;
	}
}
