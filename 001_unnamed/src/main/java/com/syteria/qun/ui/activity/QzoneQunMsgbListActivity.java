/*
 * Shows a second feed list for one qun, whose id comes from saved instance state when present and
 * otherwise from the "key_qun_id" intent extra. onCreate sets up the list with an empty view and
 * pull-to-refresh and attaches a QzoneQunMsgbListAdapter. It then creates a feed service for the
 * numeric id and posts QunMsgListLoadTask to a named handler thread. The id is saved in
 * onSaveInstanceState so a recreated activity opens the same qun, and onDestroy releases adapter
 * and service.
 */
package com.syteria.qun.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.feed.business.service.QZoneBaseFeedService;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.qun.business.service.QzoneQunFeedsService;
import com.syteria.util.JumpDetailUtil;
import com.tencent.mobileqq.R;

import java.util.List;

import unnamed.QunMsgListLoadTask;

public class QzoneQunMsgbListActivity extends QZoneBaseFeedActivity
{
	private QzoneQunFeedsService feedsService;
	private String currentQunId;
	public static final String QUN_ID_KEY = "key_qun_id";
	
	public static QzoneQunFeedsService getFeedsService(QzoneQunMsgbListActivity paramQzoneQunMsgbListActivity)
	  {
	    return paramQzoneQunMsgbListActivity.feedsService;
	  }
	
	public static void delayedRefresh(QzoneQunMsgbListActivity activity, long delayMs)
	{
		activity.postRefreshDelayed(delayMs);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		restoreQunId(savedInstanceState);
		initViews();
		initFeeds();
	}

	private void restoreQunId(Bundle paramBundle)
	{
		Intent intent = getIntent();
		// A saved id wins. An empty or missing one falls back to the intent extra, which may be
		// null and then makes Long.valueOf in initFeeds throw NumberFormatException.
		if ((paramBundle != null) && (paramBundle.containsKey("key_qun_id")))
			this.currentQunId = paramBundle.getString("key_qun_id");
		if (TextUtils.isEmpty(this.currentQunId))
			this.currentQunId = intent.getStringExtra("key_qun_id");
	}

	private void initViews()
	{
		setContentView(2130904291);
		setTitle(2131365308);
		initActionBar();
		initListView();
		setEmptyView(findViewById(R.id.rs_no_content));
		setRefreshEnabled(true);
		this.adapter = new QzoneQunMsgbListAdapter(this);
		this.listView.getRefreshableView().setAdapter(this.adapter);
	}

	private void initFeeds()
	{
		// createService is used here, where the feed screen calls getActiveService. Observers are
		// registered before the load task is posted.
		this.feedsService = QzoneQunFeedsService.createService(Long.valueOf(this.currentQunId).longValue());
		registerEventObservers();
		QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new QunMsgListLoadTask(this));
	}

	@Override
	public void onDestroy()
	{
		if (this.adapter != null)
		((QzoneQunMsgbListAdapter)this.adapter).release();
		if (this.feedsService != null)
		this.feedsService.release();
		super.onDestroy();
		}

		@Override
		public void handleFeedClickAction(BusinessFeedData feedData, int position, boolean isDoubleTap, Object... params){
		// The album id comes from the original info, while ugcKey and busiParam come from the feed
		// itself; a feed without original picture info does nothing on click.
		if ((feedData != null)
				&& (feedData.getOriginalInfoSafe() != null)
				&& (feedData.getOriginalInfoSafe().getPictureInfo() != null)){
				JumpDetailUtil.startQunDetailWithName(this, this.currentQunId, feedData.getOriginalInfoSafe().getPictureInfo().albumId, feedData.getFeedCommInfo().ugcKey, feedData.getOperationInfo().busiParam, null);
				}
	}
	
	@Override
	public  void onRestoreInstanceState(Bundle savedInstanceState){
		  super.onRestoreInstanceState(savedInstanceState); 
		  // Android calls this after onCreate, so it overwrites the id restoreQunId already read,
		  // while the service keeps the id it was created with.
		  this.currentQunId = savedInstanceState.getString("key_qun_id");
		  
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState){
	  super.onSaveInstanceState(outState); 
	  outState.putString("key_qun_id", this.currentQunId);
	  
	}
	
	protected boolean showsTitleBar() {
		  return true;
	}

	@Override
	public QZoneBaseFeedService getBaseFeedService() {
		return feedsService;
	}

	@Override
	public void updateFeedList(List<BusinessFeedData> feedItems, boolean keepLatest) {
		 ((QzoneQunMsgbListAdapter)this.adapter).setData(feedItems);
	}

	@Override
	public String getFeedPageName() {
		// Returns a key different from the feed screen's, so each screen uses its own string.
		return "key_qun_msg_list_refresh_last_timestamp";
	}
}
