/*
 * Feed view that inflates a layout holding a title view and a paged list of recommended friends.
 * setRecommendData hands the list the recommended feeds, reports them as exposed, and sets the
 * header's "more" flag from whether the list is on its last page. loadMoreFriends and
 * clearRecommend advance the list by one page. The click listener, alpha and black-area flag are
 * pushed down to both children. Many AbsFeedView callbacks are left empty, so binding through them
 * has no effect; data arrives only through setRecommendData.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;
import com.syteria.proxy.feedcomponent.ui.OnFeedEventListener;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.RecommendFriendsClickListener;

public class VerticalRecommendFriendsFeedView extends AbsFeedView {
	private FeedVerticalRecommendFriendsTitleView titleView;
	private FeedVerticalRecommendFriendsList friendsList;
	private BusinessFeedData recommendFeedData;
	/**
	 * Count passed to the list together with the recommended feeds on every setRecommendData call.
	 */
	private static final int visibleFriendCount = 3;
	/**
	 * -1 until setFeedPosition runs; this value is sent with every exposure report.
	 */
	private int feedPosition = -1;
	public OnFeedElementClickListener elementClickListener;
	private boolean needFillBlackArea;
	private int alpha = 255;

	/**
	 * Built as a field initializer, so it already exists when the constructor body hands it to the
	 * title view.
	 */
	protected SubAreaShell.OnAreaClickListener areaClickListener = new RecommendFriendsClickListener(
			this);

	/**
	 * Returns the same value as getFeedPosition.
	 */
	public static int positionOf(VerticalRecommendFriendsFeedView v) {
		return v.feedPosition;
	}

	public VerticalRecommendFriendsFeedView(Context c) {
		super(c);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		state = 3;
		setOrientation(VERTICAL);
		int verticalPadding = FeedUIHelper.dpToPx(10);
		// Replaces only the top padding with 10 dp and keeps the other three sides.
		setPadding(getPaddingLeft(), verticalPadding, getPaddingRight(),
				getPaddingBottom());

		LayoutInflater inflater = LayoutInflater.from(c);
		int res = FeedResources.getAttrResId(1666);
		// Inflates into this view itself, which must happen before the findViewById lookups below.
		// If the title view is missing, the listener call on it throws NullPointerException.
		inflater.inflate(res, this);

		setBackgroundColor(Color.TRANSPARENT);

		int resourceId = FeedResources.getViewId(2328);
		titleView = (FeedVerticalRecommendFriendsTitleView) findViewById(resourceId);
		titleView.setOnAreaClickListener(areaClickListener);

		int resourceId2 = FeedResources.getViewId(2329);
		friendsList = (FeedVerticalRecommendFriendsList) findViewById(resourceId2);
	}

	public void refresh() {
		if (titleView != null) {
			titleView.layoutChildren();
		}
		if (friendsList != null) {
			friendsList.refreshAreas();
		}
		invalidate();
	}

	public void setRecommendData(BusinessFeedData feedData) {
		// A null feed, or one without recommended feeds, leaves the view and its previous data
		// unchanged.
		if (feedData != null && feedData.getRecBusinessFeedDatas() != null) {
			this.recommendFeedData = feedData;

			if (friendsList != null) {
				friendsList.setData(visibleFriendCount,
						feedData.getRecBusinessFeedDatas(), this.recommendFeedData);
				// Reported after setData, so the ids come from the newly set page.
				reportExpose();
			}
			if (titleView != null) {
				// The header flag is true only while the list has pages left. It is false when the
				// list is absent.
				if (friendsList != null && !friendsList.isLastPage()) {
					titleView.setRecommendHeader(feedData, true);
				} else {
					titleView.setRecommendHeader(feedData, false);
				}
			}
			// Lays out the title, refreshes the list areas, then invalidates.
			this.refresh();
		}
	}

	@Override
	public void setHasRecommHeader(boolean hasRecom) {

	}

	@Override
	public void updateFeedData(BusinessFeedData feed) {

	}

	@Override
	public void bindFeedDataAt(BusinessFeedData feedData, long tl,
			boolean weibochk) {

	}

	@Override
	public boolean isShowing() {

		return false;
	}

	@Override
	public boolean isLoading() {

		return false;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public void setHasSearchSeparator(boolean has) {

	}

	@Override
	public void setPrompt(boolean b, String d) {

	}

	@Override
	public void setNeedFillBlackArea(boolean need) {
		this.needFillBlackArea = need;

		if (titleView != null) {
			titleView.setNeedFillBlackArea(need);
		}
		if (friendsList != null) {
			friendsList.setNeedFillBlackArea(need);
		}
	}

	@Override
	public void setFeedData(BusinessFeedData data) {

	}

	public void clearRecommend() {
		// No null checks here, so both children must exist. When the last page is reached, the
		// action button is hidden and the title is laid out again, but no exposure is reported.
		friendsList.nextPage();
		if (friendsList.isLastPage()) {
			titleView.setShowActionButton(false);
			titleView.layoutChildren();
		}
	}

	/**
	 * "More friends": the list turns to its next page of friends, the header keeps its "more"
	 * mark while pages remain, and the new page is reported as exposed.
	 */
	public void loadMoreFriends() {
		if (friendsList == null) {
			return;
		}
		friendsList.nextPage();
		// Needs data stored by an earlier setRecommendData; without it the header keeps its
		// previous state.
		if (titleView != null && recommendFeedData != null) {
			titleView.setRecommendHeader(recommendFeedData, !friendsList.isLastPage());
		}
		reportExpose();
	}

	public void reportExpose() {
		// Without a listener or list, nothing is reported, and a null id list also skips the
		// report.
		if (elementClickListener == null || friendsList == null) {
			return;
		}
		ArrayList<String> ids = friendsList.getBusiIds();
		if (ids != null) {
			elementClickListener.onClick(this,
					FeedElement.FEED_RECOMMEND_FRIENDS_EXPOSE_REPORT,
					feedPosition, ids);
		}
	}

	@Override
	public void setOnFeedElementClickListener(OnFeedElementClickListener l) {
		this.elementClickListener = l;
		// Stored before the children are checked, so reportExpose can use the listener even if a
		// child is missing.
		if (titleView != null) {
			titleView.setOnFeedElementClickListener(elementClickListener);
		}
		if (friendsList != null) {
			friendsList.setOnFeedElementClickListener(elementClickListener);
		}
	}

	@Override
	public void setAlpha(int alpha) {
		this.alpha = alpha;

		if (titleView != null) {
			// Alpha reaches the children through setTrans.
			titleView.setTrans(alpha);
		}
		if (friendsList != null) {
			friendsList.setTrans(alpha);
		}
	}

	@Override
	public void onRelease() {

	}

	@Override
	public void onDetach() {

	}

	@Override
	public void setFeedPosition(int u) {
		feedPosition = u;
	}

	public int getFeedPosition() {
		return feedPosition;
	}

	@Override
	public void bindFeedDataWithPosition(BusinessFeedData data, int position) {

	}

	@Override
	public void setOnFeedEventListener(OnFeedEventListener l) {
	
		
	}

}
