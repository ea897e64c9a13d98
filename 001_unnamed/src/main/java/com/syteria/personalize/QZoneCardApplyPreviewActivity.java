package com.syteria.personalize;

import android.os.Bundle;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.feed.business.service.QZoneBaseFeedService;
import com.syteria.feed.business.service.QZoneFeedService;
import com.tencent.widget.AbsListView;

import java.util.List;

import unnamed.CardPreviewLoadTask;
import com.syteria.R;

public class QZoneCardApplyPreviewActivity extends QZoneBaseFeedActivity {

	public static final int REQUEST_CODE = 207;
	
	private static final int PAGE_SIZE = 200;
	
	public long lastRefreshTime;
	private QZoneFeedService feedService;
	
	private static final String TAG = QZoneCardApplyPreviewActivity.class.getSimpleName(); 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isRunning = true;
		initViews();
		initFeedData();
		// Card preview data loads on the realtime handler thread so onCreate does not block.
		QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new CardPreviewLoadTask(this));
	}

	
	protected void initViews() {
		setContentView(R.layout.qz_activity_card_feed_preview);
		initFeedListView();
		// The built-in empty view stays off, so an empty list shows nothing.
		feedListView.setEmptyEnabled(false);
		feedAdapter = new QZoneCardPreviewAdapter(this);
		feedListView.getListView().setAdapter(feedAdapter);
		setLeftButtonText(R.string.back);
	}

	@Override
	protected void onFeedScrollChanged(int oldScrollX, int oldScrollY, int scrollX, int scrollY) {
	}

	@Override
	protected void onFeedListScroll(AbsListView view, int scrollState, int lastVisibleIndex, int totalItemCount) {
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
	}

	@Override
	protected void onLoadMore() {
		super.onLoadMore();
	}

	@Override
	protected boolean isRefreshEnabled() {
		return true;
	}

	@Override
	protected String getRefreshTimestampKey() {
		// Shares its refresh timestamp key with the home feed, so a refresh on either screen moves
		// the same stored time.
		return "key_home_page_refresh_last_timestamp";
	}

	@Override
	protected QZoneBaseFeedService getFeedService() {
		// Never assigned here, so this returns null unless something else sets it.
		return feedService;
	}
	
	@Override
	public void onFeedsLoaded(List feeds, boolean fromCache) {
		((QZoneCardPreviewAdapter)feedAdapter).setData(feeds);
	}

	@Override
	public void onDestroy() {
		// Release the adapter and service before clearing isRunning and calling super, so
		// callbacks still see the screen as running while they release.
		if (feedAdapter != null) {
			((QZoneCardPreviewAdapter) feedAdapter).release();
		}
		if (feedService != null) {
			feedService.release();
		}
		isRunning = false;
		super.onDestroy();
	};
	
}
