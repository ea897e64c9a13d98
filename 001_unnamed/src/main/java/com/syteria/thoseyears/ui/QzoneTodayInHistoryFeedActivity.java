/*
 * Shows a feed list screen built on the shared base feed activity. onCreate inflates the layout,
 * header and footer, attaches a TodayInHistoryAdapter to the inherited listView, then posts a
 * BackgroundLoadTask to a shared handler thread. Results come back through updateFeedList, which
 * hands the list to the adapter, and through onFeedResultHandled, which sets the footer message.
 * Operations and comments on a list item first tag its operation info with key 54 set to "tih",
 * then let the base class handle them. The setting button opens a browser page with the login sid
 * and uin filled in, registering a SettingReceiver on first use that onDestroy unregisters.
 */
package com.syteria.thoseyears.ui;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.business.service.QZoneBaseFeedService;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.util.QZLog;
import com.syteria.widget.QZonePullToRefreshListView;
import com.syteria.widget.model.ReplyData;
import com.syteria.widget.RapidCommentExpressionInfo;
import com.syteria.proxy.feedcomponent.model.ClickedComment;
import com.syteria.feed.utils.QZoneFeedUtil;
import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackgroundLoadTask;
import unnamed.TodayInHistoryAdapter;
import unnamed.DetailClickListener;
import unnamed.SettingReceiver;
import unnamed.OpenWebClickListener;
import com.syteria.R;

public class QzoneTodayInHistoryFeedActivity extends QZoneBaseFeedActivity {
	private String TAG = QzoneTodayInHistoryFeedActivity.class.getSimpleName();
	/**
	 * The {sid} and {uin} placeholders are replaced in openSettingPage before the page opens.
	 */
	public static final String TIH_SETTING_URL = "https://m.social.example/iphone/app/daysOfThoseYears.html?sid={sid}&uin={uin}&_wv=3";
	/**
	 * Intent action that the SettingReceiver registered in registerSettingReceiver listens for.
	 */
	public static final String ACTION_SWITCH_TIH_SETTING = "aciton_switch_tih_setting";
	/**
	 * Stays null until the first openSettingPage call with a non-empty sid; once non-null it has
	 * been registered.
	 */
	BroadcastReceiver settingReceiver = null;

	private View dateLayout;
	private TextView dateTextView;
	private Button settingButton;
	private QZoneFeedService feedService;

	// Accessors used by the helper classes in the unnamed package
	public static QZoneFeedService accessFeedService(QzoneTodayInHistoryFeedActivity activity) {
		return activity.feedService;
	}

	public static QZonePullToRefreshListView accessFeedListView(QzoneTodayInHistoryFeedActivity activity) {
		return activity.listView;
	}

	/**
	 * Gives helpers access to the private openSettingPage; its empty URL and empty sid checks
	 * still apply.
	 */
	public static void accessOpenSettingPage(QzoneTodayInHistoryFeedActivity activity, String settingUrl) {
		activity.openSettingPage(settingUrl);
	}

	public static String getLogTag(QzoneTodayInHistoryFeedActivity activity) {
		return activity.TAG;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must exist before setupFeedList, which attaches the adapter to listView.
		initViews();
		setupFeedList();
		// Posted last so that feedService, the adapter and listView are already assigned when the
		// task receives this activity.
		startBackgroundTask();
	}

	@Override
	public void onDestroy() {
		// The cast holds because setupFeedList stores a TodayInHistoryAdapter here; the null check
		// covers a destroy before setupFeedList ran.
		if (adapter != null) {
			((TodayInHistoryAdapter) adapter).clear();
		}
		// Releases the receiver before super.onDestroy; it does nothing when the settings page was
		// never opened.
		unregisterSettingReceiver();
		super.onDestroy();
	}

	@Override
	public void onFeedResultHandled(QZoneResult rel) {
		if (rel != null) {
			// All three branches pass the same string resource, so the footer text does not depend
			// on the result or on a null result.
			if (rel.isSuccess() && (rel.getCode() == 0)) {
				showFooterMessage(2131430907);
			} else {
				showFooterMessage(2131430907);
			}
		} else {
			showFooterMessage(2131430907);
		}

	}

	/**
	 * isRefresh is not used; every call passes the whole list to the adapter's setData.
	 */
	@Override
	public void updateFeedList(List<BusinessFeedData> data, boolean isRefresh) {
		//处理Feed列表数据
		((TodayInHistoryAdapter) adapter).setData(data);
	}

	private void setupFeedList() {
		// Assigned before the observers and list are set up, and returned by getBaseFeedService.
		feedService = QZoneFeedService.getInstance();
		registerEventObservers();
		initListView();

		// The adapter is stored in the inherited field and must be a TodayInHistoryAdapter, since other
		// methods cast it.
		adapter = new TodayInHistoryAdapter(this, this);
		listView.getRefreshableView().setAdapter(adapter);
	}

	private void startBackgroundTask() {
		QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new BackgroundLoadTask(this));
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initViews() {
		// setContentView must run before the findViewById calls below, which look up views in this
		// layout.
		setContentView(R.layout.tih_feed_list_layout);
		setupHeader();
		setTitle(R.string.title_tih_feed);
		initFooterView(getWindow().getDecorView());

		dateLayout = findViewById(R.id.tih_date_layout);
		dateTextView = (TextView) findViewById(R.id.tih_date_month_day);
		settingButton = (Button) findViewById(R.id.tih_date_setting_btn);
		settingButton.setOnClickListener(new OpenWebClickListener(this));
	}

	/**
	 * replyPosition and useEditor are not used; the panel is opened from the feed data alone, with
	 * this activity passed for both listener arguments.
	 */
	protected void startReply(BusinessFeedData data, int replyPosition, boolean useEditor) {
		// this page always passes 4 instead of the given value
		// (the base feed screen opens its comment panel in the feed's own mode)
		QZoneFeedUtil.openCommentPanel(data, this, this);
	}

	@Override
	public int handleOperationAction(BusinessFeedData feed, int position, int source, Object... obj) {
		// The item is read from the list by position, not taken from the feed argument, and is
		// tagged before super handles the action; a null item at that position would throw here.
		BusinessFeedData feedData = (BusinessFeedData) listView.getRefreshableView().getItemAtPosition(position);
		feedData.getOperationInfo().busiParam.put(54, "tih");
		return super.handleOperationAction(feed, position, source, obj);
	}

	@Override
	public void sendComment(String content, int position, ClickedComment replyComment, String expressionTips, String expressionTipsKey, boolean isPrivateComment, boolean isRapidComment, RapidCommentExpressionInfo expressionInfo, ArrayList<String> imageList) {
		BusinessFeedData feedData = null;
		// A failed lookup is caught and printed and leaves feedData null, in which case the
		// comment is not tagged and super is never called.
		try {
			feedData = (BusinessFeedData) listView.getRefreshableView().getItemAtPosition(position);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (feedData != null) {
			feedData.getOperationInfo().busiParam.put(54, "tih");
			super.sendComment(content, position, replyComment, expressionTips, expressionTipsKey, isPrivateComment, isRapidComment, expressionInfo, imageList);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			// Request code 100 with RESULT_OK closes this page; any other code or result leaves it
			// open.
			case 100:
				if (resultCode == RESULT_OK) {
					// 当前页面在当天的历史页面的时候，就关闭本页面。
					finish();
				}
				break;

			default:
				break;
		}
	}

	protected boolean isCustomFeedPage() {
		return true;
	}

	private void setupHeader() {
		// rightButton comes from the base activity; it is made visible, then given its text and a
		// DetailClickListener.
		rightButton.setVisibility(View.VISIBLE);
		setRightButtonEnabled(R.string.btn_switch_text, new DetailClickListener(this), true);
	}

	private void openSettingPage(String settingUrl) {
		// An empty URL does nothing; an empty sid logs and returns before any receiver is
		// registered or page opened.
		if (!TextUtils.isEmpty(settingUrl)) {
			String sid = LoginData.getInstance().getSid();
			long uin = LoginData.getInstance().getUin();
			if (TextUtils.isEmpty(sid)) {
				QZLog.d(TAG, "SID is empty!");
				return;
			} else {
				// Example: with uin 10001, "uin={uin}" becomes "uin=10001", and each {sid} becomes
				// the session id.
				settingUrl = settingUrl.replace("{sid}", sid).replace("{uin}", String.valueOf(uin));
			}

			// the session id is masked so it does not end up in the log
			QZLog.info(TAG, "jump TIH Setting URL:" + settingUrl.replace(sid, "***"));
			// The receiver is registered once and kept for later openings, so repeated clicks do
			// not register it again.
			if (settingReceiver == null)
				registerSettingReceiver();
			// The browser activity receives the filled URL under "url" and a "fromQZone" flag set
			// to true.
			Intent intentQZoneThoseYearsSetting = new Intent(BaseApplication.getContext(), QQBrowserActivity.class);
			intentQZoneThoseYearsSetting.putExtra("url", settingUrl);
			intentQZoneThoseYearsSetting.putExtra("fromQZone", true);
			startActivity(intentQZoneThoseYearsSetting);
		}
	}

	private void registerSettingReceiver() {
		settingReceiver = new SettingReceiver(this);
		IntentFilter filter = new IntentFilter(QzoneTodayInHistoryFeedActivity.ACTION_SWITCH_TIH_SETTING);

		this.registerReceiver(settingReceiver, filter);
	}

	private void unregisterSettingReceiver() {
		// Exceptions from unregisterReceiver are caught and printed so onDestroy still reaches
		// super.onDestroy.
		try {
			if (settingReceiver != null) {
				unregisterReceiver(settingReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public QZoneFeedService getBaseFeedService() {
		return feedService;
	}

	@Override
	public String getFeedPageName() {
		return "key_thi_feed_refresh_last_timestamp";
	}
}
