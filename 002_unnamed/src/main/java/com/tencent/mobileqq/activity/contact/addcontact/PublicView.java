/*
 * A contact-search subview that lists public and enterprise accounts from
 * PublicAccountDataManager. It adds a non-selectable "more" header that hands off to the host's
 * search, and pull-to-refresh that starts a new location request. onShow runs in a fixed order:
 * inflate, build views, register the observer (removed again in onDetach), show the stored list,
 * then start locating. A location request posts a timeout to PublicViewHandler after 3000 ms.
 * onLocationTimeout sends a null location to PublicAccountHandler unless isLocating has become
 * true by then. Account rows and the header both route clicks through onClick.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.biz.eqq.EnterpriseDetailActivity;
import com.tencent.biz.pubaccount.AccountDetailActivity;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.PublicAccountDataManager;
import com.tencent.mobileqq.app.PublicAccountHandler;
import com.tencent.mobileqq.app.PublicAccountObserver;
import com.tencent.mobileqq.app.soso.SosoInterface;
import com.tencent.mobileqq.statistics.ReportController;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.widget.PullRefreshHeader;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.AbsListView;
import com.tencent.widget.ListView;
import com.tencent.widget.OverScrollViewListener;
import com.tencent.widget.XListView;

import java.util.ArrayList;

import mqq.app.AppActivity;

import unnamed.LocationCallback;
import unnamed.AccountObserver;
import unnamed.AccountAdapter;
import unnamed.PublicViewHandler;
import unnamed.AccountViewHolder;

/**
 * 公众号和企业搜索
 *
 */
public class PublicView extends ContactBaseView implements View.OnClickListener, OverScrollViewListener {
	private static final String TAG = "PublicView";
	private static final int TYPE_ENTERPRISE = 1;// 企业

	/**
	 * Message codes posted to PublicViewHandler: MSG_RETRY_LOAD 1000 ms after an offline refresh,
	 * MSG_LOCATION_TIMEOUT 3000 ms after each location request.
	 */
	private static final int MSG_RETRY_LOAD = 2;
	private static final int MSG_SHOW_PROGRESS = 3;
	private static final int MSG_LOCATION_TIMEOUT = 4;

	/** 搜索subview */
	public XListView listView;
	private PullRefreshHeader refreshHeader;
	private TextView moreTextView;
	/**
	 * Raw list that loadAccounts(true) replaces wholesale with the manager's list, so it can
	 * become null.
	 */
	private ArrayList accounts = new ArrayList();

	private AccountAdapter adapter;

	private ProgressBar progressBar;

	private PublicViewHandler handler = new PublicViewHandler(this);

	/**
	 * Set only when colour-level logging is on, so the load time logged in loadAccounts is
	 * measured from onShow only in that case.
	 */
	private long startTimeMillis = 0;
	public boolean isLocating = false;

	public PublicView(IAddContactContext context) {
		super(context);
	}

	/**
	 * Added in onShow and removed in onDetach; the two calls must stay paired.
	 */
	private PublicAccountObserver accountObserver = new AccountObserver(this);

	@Override
	protected void onShow() {
		if (QLog.isColorLevel()) {
			startTimeMillis = System.currentTimeMillis();
		}
		super.onShow();
		setContentView(R.layout.public_list_view);
		// Must follow setContentView, because initViews looks up views in public_list_view.
		initViews();
		((BaseActivity) activity).addObserver(accountObserver);
		// The stored list is shown first, before the location request that refreshes it starts.
		loadAccounts(true);

		startLocating();
	}

	@Override
	protected void onDetach() {
		((BaseActivity) activity).removeObserver(accountObserver);
		super.onDetach();
	}

	/** 初始化子视图 */
	private void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.last_progress);
		listView = (XListView) findViewById(R.id.list);
		LayoutInflater inflater = LayoutInflater.from(activity);
		View moreLayout = inflater.inflate(R.layout.public_acc_more_search, listView, false);
		moreTextView = (TextView) moreLayout.findViewById(R.id.TextView01);
		// One padding value sizes several things: the text's left padding, half of it on the
		// right, the footer padding, and the divider height (padding / 2).
		int padding = getResources().getDimensionPixelSize(R.dimen.contact_seartch_item_padding);
		moreTextView.setPadding(padding, 0, padding / 2, 0);
		Drawable drawableRight = getResources().getDrawable(R.drawable.contact_search_go);
		drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
		moreTextView.setCompoundDrawables(null, null, drawableRight, null);

		// 跳转到搜索
		moreTextView.setFocusable(false);
		moreTextView.setCursorVisible(false);
		moreTextView.setOnClickListener(this);
		// The "more" row is added as a header with isSelectable false, so list selection skips it.
		listView.addHeaderView(moreLayout, null, false);
		FrameLayout footer = new FrameLayout(activity);
		footer.setPadding(padding, 0, padding, padding);
		View line = new View(activity);
		line.setBackgroundResource(R.drawable.about_qq_item_dot_selector);
		// A width of -1 is MATCH_PARENT, so the divider spans the footer at half the padding in
		// height.
		footer.addView(line, new FrameLayout.LayoutParams(-1, padding / 2));
		footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		listView.addFooterView(footer, null, false);

		refreshHeader = (PullRefreshHeader) inflater.inflate(R.layout.refresh_header, listView, false);
		// This header drives the onOverScroll* callbacks below, which switch its pull, release and
		// refreshing states.
		listView.setOverScrollHeader(refreshHeader);
		listView.setOverScrollListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.TextView01:

			context.onSearchClick();

			ReportController.reportClickEvent(app, "CliOper", "", "", "0X8004BEC", "0X8004BEC", 3, 0, "", "", "", "");
			break;

		case R.id.accountlayout:
			// Account rows are expected to carry an AccountViewHolder as their tag; the detail
			// page is opened from its account fields.
			AccountViewHolder holder = (AccountViewHolder) v.getTag();
			openDetail(activity, holder.account.mSource, holder.account.mEqqNameAccount,
					String.valueOf(holder.account.mPublicuin), holder.account.mPublicname);
			break;
		}
	}

	/**
	 * 打开公众号和企业号详情页
	 * <p>
	 *
	 * @param contex
	 *            上下文对象
	 * @param sourse
	 *            帐号类型
	 * @param eqqName
	 *            企业号名称
	 * @param publicUin
	 *            公众号UIN号
	 * @param publicName
	 *            公众号名称
	 */
	public static void openDetail(Context contex, int sourse, String eqqName, String publicUin, String publicName) {
		// Source 1 opens the enterprise page keyed by eqqName, and source 20 opens the account
		// page keyed by publicUin and publicName; any other source starts nothing.
		if (sourse == TYPE_ENTERPRISE) {
			Intent intent = new Intent(contex, EnterpriseDetailActivity.class);
			intent.putExtra("uin", eqqName);
			contex.startActivity(intent);
		} else if (sourse == 20) {
			Intent intent = new Intent(contex, AccountDetailActivity.class);
			intent.putExtra("uin", publicUin);
			intent.putExtra("uinname", publicName);
			contex.startActivity(intent);

		}

	}

	public void showProgressBar() {
		progressBar.setVisibility(View.VISIBLE);
	}

	private void hideProgressBar() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public int getHeaderHeight() {
		return getResources().getDimensionPixelSize(R.dimen.header_default_height);
	}

	public void sendLocation(SosoInterface.SosoLbsInfo sosoLbsInfo) {
		((PublicAccountHandler) app.getBusinessHandler(10)).sendLocation(sosoLbsInfo);
	}

	private void requestLocation() {
		if (QLog.isColorLevel()) {
			QLog.d(TAG, 2, "getCurrentLocation(): BEGIN");
		}

		// The result is delivered to LocationCallback, which holds this view.
		SosoInterface.startLocation(new LocationCallback(this, 1, true, 0L, false, false, "PublicView"));

		isLocating = false;

		// A timeout is queued 3000 ms after every request, including repeated pull-to-refresh
		// requests.
		handler.sendEmptyMessageDelayed(MSG_LOCATION_TIMEOUT, 3000);

		if (QLog.isColorLevel()) {
			QLog.d(TAG, 2, "getCurrentLocation(): END");
		}
	}

	public void onLocationTimeout() {
		// no location arrived in time, request without it
		if (!isLocating) {
			sendLocation(null);
		}
	}

	private void startLocating() {
		requestLocation();
	}

	/**
	 * Returns false after showing a network error toast when offline; otherwise it starts a
	 * location request and returns true.
	 */
	public boolean refreshIfOnline() {
		boolean flag = true;
		if (NetworkUtil.isNetworkAvailable(activity)) {
			startLocating();
		} else {
			showErrorToast(1, R.string.publicaccount_error_net);
			flag = false;
		}
		return flag;
	}

	/**
	 * When flag is true the list is re-read from the data manager; when false the current list is
	 * just re-rendered.
	 */
	public void loadAccounts(boolean flag) {
		if (flag) {
			//从DB读出上次的结果先显示
			if (accounts != null && accounts.size() > 0)
				;
			accounts = ((PublicAccountDataManager) app.getManager(54)).getAccountList();
		}

		// A null or empty list keeps the progress bar visible; a list with items hides it.
		if (accounts == null || accounts.size() == 0)
			showProgressBar();
		else {
			long timeUsed = System.currentTimeMillis() - startTimeMillis;
			if (QLog.isColorLevel()) {
				QLog.i(TAG, 2, "PublicView onCreate used(milliseconds):" + timeUsed);
			}
			hideProgressBar();
		}

		// The adapter is created once and later calls only notify it, so it must read its data
		// through this view rather than a copy.
		if (adapter == null) {
			adapter = new AccountAdapter(this, activity, app, listView);

		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onOverScrollStart(int headerId, View view, ListView listView) {
		refreshHeader.showPullToRefresh(0L);
	}

	@Override
	public void onOverScrollMove(int headerId, View view, ListView listView) {
		refreshHeader.showReleaseToRefresh(0L);
	}

	@Override
	public boolean onOverScrollRelease(int headerId, View view, ListView listView) {
		refreshHeader.showRefreshing(0L);
		// When offline, a retry message is posted 1000 ms later; returning true consumes the
		// release either way.
		if (!refreshIfOnline())
			handler.sendEmptyMessageDelayed(MSG_RETRY_LOAD, 1000);
		return true;
	}

	@Override
	public void onOverScrollIdle(int headerId, View view, ListView listView) {

	}

	public void showErrorToast(int toastType, int resId) {
		// The toast is shown only while the activity is resumed; the casts require the activity to
		// be both an AppActivity and a BaseActivity.
		if (((AppActivity) activity).isResume()) {
			QQToast
					.makeText(activity, toastType, getResources().getString(resId), 0)
					.show(((BaseActivity) activity).getTitleBarHeight());
		}
	}
}
