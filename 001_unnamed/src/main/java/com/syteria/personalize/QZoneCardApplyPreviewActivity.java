/*
 * Shows a feed-style preview list. On create it marks itself running, builds the list with a
 * QZoneCardPreviewAdapter, reads the stored last refresh time and posts a CardPreviewLoadTask to
 * the "RealTime_HandlerThread". Feeds that arrive through updateFeedList or onFeedsLoaded are
 * handed to the adapter's setData. On destroy it releases the adapter and the feed service, when
 * each is present, then clears isRunning and hands over to the base class.
 */
package com.syteria.personalize;

import android.os.Bundle;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.feed.business.service.QZoneBaseFeedService;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.tencent.widget.AbsListView;

import java.util.List;

import unnamed.CardPreviewLoadTask;
import com.syteria.R;

public class QZoneCardApplyPreviewActivity extends QZoneBaseFeedActivity {

	public static final int REQUEST_CODE = 207;
	
	private static final int PAGE_SIZE = 200;
	
	public long lastRefreshTime;
	/** True from onCreate until onDestroy, while the preview can take loaded feeds. */
	public boolean isRunning;
	private QZoneFeedService feedService;
	
	private static final String TAG = QZoneCardApplyPreviewActivity.class.getSimpleName(); 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isRunning = true;
		initViews();
		initFeedData();
		// Posted last, once isRunning is set and the adapter exists.
		QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new CardPreviewLoadTask(this));
	}

	
	/** The time of the last refresh of this page, as stored for the account. */
	private void initFeedData() {
		this.lastRefreshTime = getLastUpdateTime();
	}

	protected void initViews() {
		setContentView(R.layout.qz_activity_card_feed_preview);
		// The list view can be used only after initListView, which runs once the layout is set;
		// the adapter is then attached to its refreshable inner view.
		initListView();
		listView.setEmptyEnabled(false);
		adapter = new QZoneCardPreviewAdapter(this);
		listView.getRefreshableView().setAdapter(adapter);
		setLeftButtonText(R.string.back);
	}

	protected void onFeedScrollChanged(int oldScrollX, int oldScrollY, int scrollX, int scrollY) {
	}

	@Override
	public void onFeedScroll(AbsListView view, int scrollState, int lastVisibleIndex, int totalItemCount) {
	}

	@Override
	public void onRefreshStart() {
		super.onRefreshStart();
	}

	@Override
	public void doGetMore2() {
		super.doGetMore2();
	}

	@Override
	protected boolean isRefreshEnabled() {
		return true;
	}

	@Override
	public String getFeedPageName() {
		return "key_home_page_refresh_last_timestamp";
	}

	@Override
	public QZoneBaseFeedService getBaseFeedService() {
		return feedService;
	}
	
	public void onFeedsLoaded(List feeds, boolean fromCache) {
		((QZoneCardPreviewAdapter)adapter).setData(feeds);
	}

	@Override
	public void updateFeedList(List<BusinessFeedData> feeds, boolean isRefresh) {
		// The refresh flag is not used, and every update is passed on with fromCache set to false.
		onFeedsLoaded(feeds, false);
	}

	@Override
	public void onDestroy() {
		if (adapter != null) {
			((QZoneCardPreviewAdapter) adapter).release();
		}
		if (feedService != null) {
			feedService.release();
		}
		// Cleared after both releases and before the base teardown.
		isRunning = false;
		super.onDestroy();
	};
	
}
